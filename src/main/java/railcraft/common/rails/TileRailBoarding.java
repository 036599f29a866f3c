/*
 * Sets each cart's speed on every pass, rather than adding to it, using the rail's way from
 * TileRailDirectional. Powered, the cart leaves at 0.4 along that way; unpowered, it is stopped in
 * place.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

/**
 * Holds every cart while unpowered; powered, sends it off the rail's way.
 */
public class TileRailBoarding extends TileRailDirectional {

    private static final double START_SPEED = 0.4;

    public TileRailBoarding() {
        super(EnumRail.BOARDING);
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        // The way is read fresh on each pass, so a crowbar reversal takes effect on the next cart.
        if (isPowered(world, x, y, z)) {
            cart.v = getDirX() * START_SPEED;
            cart.x = getDirZ() * START_SPEED;
        } else
            stopCart(cart);
    }
}
