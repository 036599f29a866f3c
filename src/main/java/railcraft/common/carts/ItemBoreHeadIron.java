/*
 * Sets up the iron bore head item: icon index 27, name "boreHeadIron", and a stack size of one.
 */
package railcraft.common.carts;

import railcraft.common.ItemRC;

/**
 * The iron bore head. Each block the bore mines wears it by one.
 */
public class ItemBoreHeadIron extends ItemRC {

    public ItemBoreHeadIron(int id) {
        super(id);
        g(27);
        a("boreHeadIron");
        h(1);
        // ItemBoreHeadDiamond passes four times this value, 6000.
        i(1500);
    }
}
