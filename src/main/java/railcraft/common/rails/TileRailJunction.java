/*
 * Picks a junction rail's shape for each cart from the way that cart is moving, so the rail never
 * keeps one fixed shape, and it can't form slopes.
 */
package railcraft.common.rails;

import unnamed.kq;
import unnamed.ry;
import unnamed.vm;

/**
 * A crossing: a cart follows the axis it moves along, so it goes straight through either way.
 */
public class TileRailJunction extends TileRail implements IRailJunction {

    public TileRailJunction() {
        this(EnumRail.JUNCTION);
    }

    public TileRailJunction(EnumRail railType) {
        super(railType);
    }

    @Override
    public int getBasicRailMetadata(kq world, vm cart, int x, int y, int z) {
        // With no cart to judge by, world.d's value for the position is returned as it is.
        if (cart == null)
            return world.d(x, y, z);
        // The larger of |v| and |x| picks the axis; a tie, such as a stopped cart with both at 0,
        // falls to NORTH_SOUTH.
        if (Math.abs(cart.v) > Math.abs(cart.x))
            return EnumRailMeta.EAST_WEST.getValue();
        return EnumRailMeta.NORTH_SOUTH.getValue();
    }

    @Override
    public boolean canMakeSlopes(ry world, int x, int y, int z) {
        return false;
    }
}
