/*
 * Adds a fixed push to the cart on every pass: BOOST along the rail's way when powered, or the
 * same amount against it when unpowered.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * Pushes carts the rail's way while powered, the other way while unpowered.
 */
public class TileRailControl extends TileRailDirectional {

    public TileRailControl() {
        super(EnumRail.CONTROL);
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        // For example, on a powered rail along x that is not reversed, each pass adds 0.06 to v
        // and nothing to x.
        double push = isPowered(world, x, y, z) ? BOOST : -BOOST;
        cart.v += getDirX() * push;
        cart.x += getDirZ() * push;
    }
}
