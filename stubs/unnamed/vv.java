// Stand-in for the game's inventory slot: one slot of an inventory, placed on a screen.
package unnamed;

public class vv {

    public final de inventory;
    public final int slotIndex;

    /** The slot shows at x, y on the screen. */
    public vv(de inventory, int index, int x, int y) {
        // The game keeps x and y as the slot's display position, while this stub ignores them.
        this.inventory = inventory;
        slotIndex = index;
    }

    /** getSlotStackLimit */
    public int a() {
        return inventory.e();
    }

    /** isItemValid */
    public boolean a(dk stack) {
        return true;
    }

    /** getStack */
    public dk b() {
        return inventory.d(slotIndex);
    }

    /** getHasStack */
    public boolean c() {
        return b() != null;
    }

    /** putStack */
    public void c(dk stack) {
        inventory.a(slotIndex, stack);
        d();
    }

    /** onSlotChanged */
    public void d() {
        inventory.h();
    }

    /** onPickupFromSlot */
    public void b(dk stack) {
        d();
    }

    /** decrStackSize */
    public dk a(int count) {
        return inventory.a(slotIndex, count);
    }
}
