/*
 * One-way rail tile that turns back any cart moving against its direction.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * Lets carts through the rail's way only; a cart coming the other way is turned back.
 */
public class TileRailOneWay extends TileRailDirectional {

    public TileRailOneWay() {
        super(EnumRail.ONEWAY);
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        // The dot product of (v, x) with the direction is negative only against the way. Example:
        // direction (1, 0) and v = -0.3 gives -0.3, so both are negated; a product of 0 passes.
        if (cart.v * getDirX() + cart.x * getDirZ() < 0) {
            cart.v = -cart.v;
            cart.x = -cart.x;
        }
    }
}
