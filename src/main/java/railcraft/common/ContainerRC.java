/*
 * Base for the mod's containers, giving all of them the same layout for the player's inventory
 * below their own slots.
 */
package railcraft.common;

import unnamed.pj;
import unnamed.vv;
import unnamed.x;

/**
 * A container shown over the player's inventory.
 */
public abstract class ContainerRC extends pj {

    /**
     * Adds the player's inventory slots 9 to 35 in three rows from top, then the hotbar under them.
     */
    protected void addPlayerSlots(x inventory, int top) {
        // Example: i = 10 is inventory slot 19, drawn at x 26, y top + 18.
        for (int i = 0; i < 27; i++)
            a(new vv(inventory, i + 9, 8 + i % 9 * 18, top + i / 9 * 18));
        for (int i = 0; i < 9; i++)
            a(new vv(inventory, i, 8 + i * 18, top + 58));
    }
}
