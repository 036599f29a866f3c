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
    int e();

    /** onInventoryChanged */
    void h();

    /** isUseableByPlayer */
    boolean b_(vi player);

    /** openChest */
    void j();

    /** closeChest */
    void k();
}
