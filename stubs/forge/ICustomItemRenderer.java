// Stand-in for Forge's item renderer interface.
package forge;

import unnamed.acr;

public interface ICustomItemRenderer {

    void renderInventory(acr renderblocks, int itemID, int meta);
}
