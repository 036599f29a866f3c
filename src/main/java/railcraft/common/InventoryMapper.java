/*
 * Presents a window of another inventory's slots by adding start to every slot index; every other
 * call goes straight to the wrapped inventory unchanged.
 */
package railcraft.common;

import unnamed.de;
import unnamed.dk;
import unnamed.vi;

/**
 * Shows size slots of another inventory, starting at start.
 */
public class InventoryMapper implements de {

    private final de inv;
    private final int start;
    private final int size;

    public InventoryMapper(de inv, int start, int size) {
        this.inv = inv;
        this.start = start;
        this.size = size;
    }

    public int c() {
        return size;
    }

    public dk d(int slot) {
        // Example: with start 2, slot 1 here reads slot 3 of the wrapped inventory; only slots 0
        // to size - 1 belong to the window.
        return inv.d(start + slot);
    }

    public dk a(int slot, int amount) {
        return inv.a(start + slot, amount);
    }

    public void a(int slot, dk stack) {
        inv.a(start + slot, stack);
    }

    public String d() {
        return inv.d();
    }

    public int e() {
        return inv.e();
    }

    public void h() {
        inv.h();
    }

    public boolean b_(vi player) {
        return inv.b_(player);
    }

    public void j() {
        inv.j();
    }

    public void k() {
        inv.k();
    }
}
