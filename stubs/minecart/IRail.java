// Stand-in for the minecart layer's rail hooks: what a rail block tells the carts on it.
package minecart;

import unnamed.kq;
import unnamed.ry;
import unnamed.vm;

public interface IRail {

    /** The rail's direction metadata (0..9) as the cart should follow it. */
    int getBasicRailMetadata(kq world, vm cart, int x, int y, int z);

    float getRailMaxSpeed(ry world, vm cart, int x, int y, int z);

    boolean isFlexibleRail(ry world, int x, int y, int z);

    boolean canMakeSlopes(ry world, int x, int y, int z);

    /** Called every tick a cart is on the rail. */
    void onMinecartPass(ry world, vm cart, int x, int y, int z);
}
