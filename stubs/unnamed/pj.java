// Stand-in for the game's container: the slots behind an inventory screen, with shift-click moves.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class pj {

    /** inventorySlots */
    public List e = new ArrayList();

    /** addSlot */
    protected vv a(vv slot) {
        e.add(slot);
        return slot;
    }

    /** canInteractWith */
    public abstract boolean a(vi player);

    /** transferStackInSlot (shift-click); moves nothing unless a container says how. */
    public dk a(int slot) {
        return null;
    }

    /**
     * mergeItemStack: puts the stack into slots start..end-1 (backwards when reverse), first onto
     * equal stacks, then into the first empty slot. True if anything moved.
     */
    protected boolean a(dk stack, int start, int end, boolean reverse) {
        boolean changed = false;
        if (stack.d()) {
            for (int n = 0; n < end - start && stack.a > 0; n++) {
                vv slot = (vv) e.get(reverse ? end - 1 - n : start + n);
                dk dest = slot.b();
                if (dest != null && dest.a(stack)) {
                    int move = Math.min(stack.a, stack.c() - dest.a);
                    if (move > 0) {
                        dest.a += move;
                        stack.a -= move;
                        slot.d();
                        changed = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && stack.a > 0; n++) {
            vv slot = (vv) e.get(reverse ? end - 1 - n : start + n);
            if (slot.b() == null) {
                slot.c(stack.k());
                stack.a = 0;
                changed = true;
            }
        }
        return changed;
    }
}
