// Stand-in for the game's inventory interface.
package unnamed;

public interface de {

    /** getSizeInventory */
    int c();

    /** getStackInSlot */
    dk d(int slot);

    /** decrStackSize */
    dk a(int slot, int count);

    /** setInventorySlotContents */
    void a(int slot, dk stack);

    /** getInvName */
    String d();

    /** getInventoryStackLimit */
    default int e() {
        return 64;
    }

    /** onInventoryChanged */
    default void h() {
    }

    /** isUseableByPlayer */
    default boolean b_(vi player) {
        return true;
    }

    /** openChest */
    default void j() {
    }

    /** closeChest */
    default void k() {
    }

    /** decrStackSize over an array of slots: the whole stack when count covers it, else a split. */
    static dk take(dk[] slots, int slot, int count) {
        if (slots[slot] == null) {
            return null;
        }
        if (slots[slot].a > count) {
            return slots[slot].a(count);
        }
        dk stack = slots[slot];
        slots[slot] = null;
        return stack;
    }

    /** Saves the filled slots as the list "Items", each stack tagged with its slot number. */
    static void writeSlots(ik tag, dk[] slots) {
        yi items = new yi();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                ik item = new ik();
                item.a("Slot", (byte) slot);
                items.a(slots[slot].b(item));
            }
        }
        tag.a("Items", items);
    }

    /** Loads the stacks saved by writeSlots into their slots. */
    static void readSlots(ik tag, dk[] slots) {
        yi items = tag.l("Items");
        for (int n = 0; n < items.c(); n++) {
            ik item = (ik) items.a(n);
            slots[item.c("Slot") & 255] = dk.a(item);
        }
    }
}
