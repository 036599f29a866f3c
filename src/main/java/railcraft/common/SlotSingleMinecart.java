/*
 * A slot that returns 1 from a() and accepts only non-null stacks whose item is an aex.
 */
package railcraft.common;

import unnamed.aex;
import unnamed.de;
import unnamed.dk;
import unnamed.vv;

/**
 * A slot that holds one cart item.
 */
public class SlotSingleMinecart extends vv {

    public SlotSingleMinecart(de inventory, int slot, int x, int y) {
        super(inventory, slot, x, y);
    }

    public int a() {
        return 1;
    }

    public boolean a(dk stack) {
        return stack != null && stack.a() instanceof aex;
    }
}
