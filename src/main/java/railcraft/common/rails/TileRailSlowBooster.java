/*
 * Slow booster rail tile: it always caps carts at the slow rails' speed, and on every pass its
 * power state decides whether it boosts or stops the cart.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * A booster at the slow rails' top speed: powered it speeds carts up, unpowered it stops them.
 */
public class TileRailSlowBooster extends TileRail implements IRailSlow {

    public TileRailSlowBooster() {
        super(EnumRail.SLOW_BOOSTER);
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        // The same cap as TileRailSlow, for every cart.
        return TileRailSlow.MAX_SPEED;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        if (isPowered(world, x, y, z))
            boostCart(world, cart, x, y, z, BOOST);
        else
            stopCart(cart);
    }
}
