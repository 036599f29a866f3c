package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * A booster of the high-speed rails: powered it speeds carts up, flagging them "HighSpeed" once
 * past the normal cap; unpowered it stops them.
 */
public class TileRailSpeedBoost extends TileRailSpeed {

    public TileRailSpeedBoost() {
        super(EnumRail.SPEED_BOOST);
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
        } else
            stopCart(cart);
    }
}
