// Stand-in for the game's container: the slots behind an inventory screen.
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

    /** transferStackInSlot (shift-click); moves nothing unless a container says how. */
    public dk a(int slot) {
        return null;
    }

    /** mergeItemStack: a container that moves stacks between its slots overrides this. */
    protected boolean a(dk stack, int start, int end, boolean reverse) {
        // Nothing is merged here; the game's base container merges the stack into the slot range
        // itself.
        return false;
    }
}
