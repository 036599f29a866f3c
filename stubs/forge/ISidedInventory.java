// Stand-in for Forge's inventory that offers a range of slots to each side.
package forge;

import unnamed.de;

public interface ISidedInventory extends de {

    int getStartInventorySide(int side);

    int getSizeInventorySide(int side);
}
