/*
 * Slot that accepts a stack only when TileCokeOven has a recipe for its id and i() value, with a()
 * fixed at 64.
 */
package railcraft.common.utility;

import unnamed.de;
import unnamed.dk;
import unnamed.vv;

public class SlotCokeOven extends vv {

    public SlotCokeOven(de iinventory, int i, int j, int k) {
        super(iinventory, i, j, k);
	}

    @Override
    public int a() {
        return 64;
    }

	public boolean a(dk itemstack){
        return canPlaceItem(itemstack);
	}

    /**
     * Static so the same rule can be applied without a slot; a null stack is refused.
     */
    public static boolean canPlaceItem(dk itemstack) {
        if (itemstack == null || TileCokeOven.getRecipe(itemstack.c, itemstack.i()) == null) {
            return false;
        }
        return true;
    }
}
