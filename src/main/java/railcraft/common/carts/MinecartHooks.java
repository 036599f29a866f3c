/*
 * Puts the minecart config flags into effect for every cart. Drops and collisions are chosen per
 * call from the static mod_Railcraft fields, so a config change applies to the next cart that
 * breaks or collides.
 */
package railcraft.common.carts;

import java.util.Arrays;
import java.util.List;

import minecart.IMinecartCollisionHandler;
import minecart.IMinecartHooks;

import unnamed.dk;
import unnamed.ia;
import unnamed.ih;
import unnamed.mod_Railcraft;
import unnamed.vm;

/**
 * The minecart layer's hooks, acting on every cart by the config tweaks: what a broken cart drops
 * (tweaks.minecarts.breakOnDrop) and whether carts collide with dropped items
 * (tweaks.minecarts.collideWithItems, or tweaks.minecarts.highspeed.collideWithItems for carts
 * flagged "HighSpeed").
 */
public class MinecartHooks implements IMinecartHooks, IMinecartCollisionHandler {

    @Override
    public List<dk> getMinecartDrops(vm cart) {
        if (mod_Railcraft.minecartBreakOnDrop)
            return cart.getItemsDropped();
        // This is a fixed-size list holding the cart's single item.
        return Arrays.asList(cart.getCartItem());
    }

    @Override
    public void onEntityCollision(vm cart, ia other) {
        // Only ih entities are filtered. Every other entity always reaches applyEntityCollision.
        if (other instanceof ih) {
            // Carts flagged "HighSpeed" read the separate high-speed flag. All other carts read
            // the general one.
            boolean collide = cart.getCustomBooleanVariable("HighSpeed") ? mod_Railcraft.minecartCollideWithItemsHighSpeed : mod_Railcraft.minecartCollideWithItems;
            if (!collide)
                return;
        }
        cart.applyEntityCollision(other);
    }
}
