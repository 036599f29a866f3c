/*
 * Sets up the diamond bore head item: icon index 28, name "boreHeadDiamond", and a stack size of
 * one.
 */
package railcraft.common.carts;

import railcraft.common.ItemRC;

/**
 * The diamond bore head, lasting four times as long as the iron one.
 */
public class ItemBoreHeadDiamond extends ItemRC {

    public ItemBoreHeadDiamond(int id) {
        super(id);
        g(28);
        a("boreHeadDiamond");
        h(1);
        // 6000 is four times the 1500 that ItemBoreHeadIron passes to i.
        i(6000);
    }
}
