// Stand-in for the game's crafting recipe.
package unnamed;

/**
 * Lacks the game's getCraftingResult and getRecipeSize.
 */
public interface ue {

    /** getRecipeOutput */
    dk a();

    /** Whether the square crafting grid (9 slots for 3x3, 4 for 2x2) holds this recipe. */
    boolean matches(de grid);
}
