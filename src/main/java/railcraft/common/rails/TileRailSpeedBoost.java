/*
 * Powered boost rail for high-speed track. Its protected constructor also makes it the base of the
 * transition rail, which uses a different unpowered branch.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * A booster of the high-speed rails: powered it speeds carts up, flagging them "HighSpeed" once
 * past the normal cap. Unpowered, the booster stops carts, while the transition rail brings
 * high-speed carts down to normal speed and clears their flag.
 */
public class TileRailSpeedBoost extends TileRailSpeed {

    public TileRailSpeedBoost() {
        this(EnumRail.SPEED_BOOST);
    }

    /**
     * Lets the transition rail pass its own EnumRail while sharing onMinecartPass.
     */
    protected TileRailSpeedBoost(EnumRail railType) {
        super(railType);
    }

    @Override
    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return false;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        if (isPowered(world, x, y, z)) {
            boostCart(world, cart, x, y, z, BOOST);
            // Runs after the boost, so it sees the cart's new speed.
            testCartSpeed(cart);
        } else if (getRailType() == EnumRail.SPEED_TRANSITION) {
            cart.putCustomBooleanVariable("HighSpeed", false);
            super.onMinecartPass(world, cart, x, y, z);
        } else
            stopCart(cart);
    }
}
