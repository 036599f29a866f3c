// Stand-in for the game's player inventory: 36 slots, the first 9 the hotbar.
package unnamed;

public class x implements de {

    /** mainInventory */
    public dk[] a = new dk[36];
    /** currentItem: the selected hotbar slot. */
    public int c;

    /** Puts the stack on matching stacks, then in empty slots; true when all of it went in. */
    public boolean addItemStackToInventory(dk stack) {
        for (int i = 0; i < a.length && stack.a > 0; i++) {
            if (a[i] != null && a[i].a(stack) && a[i].d()) {
                int move = Math.min(stack.a, Math.min(a[i].c(), e()) - a[i].a);
                if (move > 0) {
                    a[i].a += move;
                    stack.a -= move;
                }
            }
        }
        for (int i = 0; i < a.length && stack.a > 0; i++) {
            if (a[i] == null) {
                a[i] = stack.a(stack.a);
            }
        }
        return stack.a == 0;
    }

    /**
     * The game's player inventory also counts four armor slots after these 36, while this stub has
     * none.
     */
    public int c() {
        return a.length;
    }

    public dk d(int slot) {
        return a[slot];
    }

    public dk a(int slot, int count) {
        return de.take(a, slot, count);
    }

    public void a(int slot, dk stack) {
        a[slot] = stack;
    }

    public String d() {
        return "Inventory";
    }
}
