package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * Between normal and high-speed track: powered it speeds carts up to high speed; unpowered it
 * brings high-speed carts down to normal speed and clears their flag.
 */
public class TileRailSpeedTransition extends TileRailSpeed {

    public TileRailSpeedTransition() {
        super(EnumRail.SPEED_TRANSITION);
    }

    @Override
    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return false;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        if (isPowered(world, x, y, z)) {
            boostCart(world, cart, x, y, z, BOOST);
            testCartSpeed(cart);
        } else {
            cart.putCustomBooleanVariable("HighSpeed", false);
            super.onMinecartPass(world, cart, x, y, z);
        }
    }
}
