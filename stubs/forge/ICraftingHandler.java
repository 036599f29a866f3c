// Stand-in for Forge's handler told of each item taken from a crafting grid.
package forge;

import unnamed.de;
import unnamed.dk;
import unnamed.vi;

public interface ICraftingHandler {

    void onTakenFromCrafting(vi player, dk stack, de craftMatrix);
}
