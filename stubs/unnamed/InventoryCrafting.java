// Stand-in for the game's crafting grid with its result slot: the result is that of the first
// recipe the grid holds; taking it tells Forge's crafting handlers, then uses one of each stack.
package unnamed;

import forge.MinecraftForge;

public class InventoryCrafting implements de {

    private final dk[] slots;

    /** A square grid of the given width (2 or 3). */
    public InventoryCrafting(int width) {
        slots = new dk[width * width];
    }

    /** The stack shown in the result slot, or null. */
    public dk getResult() {
        return sl.a().findMatchingRecipe(this);
    }

    /** The player takes the result; null if the grid holds no recipe. */
    public dk takeResult(vi player) {
        dk result = getResult();
        if (result != null) {
            MinecraftForge.onTakenFromCrafting(player, result, this);
            // Each slot only loses one item here, whereas the game's result slot also hands back
            // container items such as the empty bucket.
            for (int slot = 0; slot < slots.length; slot++) {
                a(slot, 1);
            }
        }
        return result;
    }

    public int c() {
        return slots.length;
    }

    public dk d(int slot) {
        return slots[slot];
    }

    public dk a(int slot, int count) {
        return de.take(slots, slot, count);
    }

    public void a(int slot, dk stack) {
        slots[slot] = stack;
    }

    public String d() {
        return "Crafting";
    }
}
