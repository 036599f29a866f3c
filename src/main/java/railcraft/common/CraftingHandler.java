/*
 * Acts when a crafted result is taken: it checks that the grid held exactly one non-empty stack
 * and, if that stack is one of four cart items, gives the player a basic cart, dropping it when
 * the inventory has no room.
 */
package railcraft.common;

import forge.ICraftingHandler;

import unnamed.acy;
import unnamed.de;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.vi;

/**
 * Gives the player a basic cart back when a chest, steam, TNT or tank cart is taken apart in the
 * crafting grid, where it is the grid's only stack.
 */
public class CraftingHandler implements ICraftingHandler {

    public void onTakenFromCrafting(vi player, dk stack, de craftMatrix) {
        acy item = null;
        for (int slot = 0; slot < craftMatrix.c(); slot++) {
            dk input = craftMatrix.d(slot);
            // A second non-empty stack means some other recipe, so nothing is returned; an empty
            // grid leaves item null, which matches no cart.
            if (input != null && item != null) {
                return;
            }
            if (input != null) {
                item = input.a();
            }
        }
        if (item == mod_Railcraft.itemCartChest || item == mod_Railcraft.itemCartSteam
                || item == mod_Railcraft.itemCartTNT || item == mod_Railcraft.itemCartTank) {
            dk cart = new dk(mod_Railcraft.itemCartBasic);
            if (!player.by.addItemStackToInventory(cart)) {
                player.dropPlayerItem(cart);
            }
        }
    }
}
