/*
 * Maps each cart type to the entity class it builds. ItemCart calls makeCart, which creates that
 * class by reflection with the world and then sets its position.
 */
package railcraft.common.carts;

import unnamed.ry;
import unnamed.vm;

/**
 * The carts the cart items place, each with the entity class it makes.
 */
public enum EnumCart {

    NORMAL(vm.class),
    CHEST(EntityCartChest.class),
    STEAM(EntityCartSteam.class),
    TNT(EntityCartTNT.class),
    TANK(EntityCartTank.class);

    private final Class<? extends vm> cartClass;

    private EnumCart(Class<? extends vm> cartClass) {
        this.cartClass = cartClass;
    }

    /**
     * Makes a cart of this type at the given position (not yet in the world).
     */
    public vm makeCart(ry world, double x, double y, double z) {
        try {
            // Every listed class, vm included, must have a public constructor taking one ry. A
            // missing constructor, or one that throws, comes out as the RuntimeException below.
            vm cart = cartClass.getConstructor(ry.class).newInstance(world);
            cart.setPosition(x, y, z);
            return cart;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
