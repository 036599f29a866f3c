/*
 * Implements a rail block that clings to a side of a solid neighbour instead of resting on a
 * floor. Placement picks and stores the supporting side, and any neighbour change re-checks that
 * side and drops the block when support is lost. When a cart touches the block, the rail scans its
 * whole column for power and either moves the cart vertically or, at the top of a powered column,
 * moves it onto a rail next to the column.
 */
package railcraft.common.rails;

import forge.ITextureProvider;

import railcraft.common.RailcraftUtils;

import unnamed.afr;
import unnamed.ia;
import unnamed.p;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

/**
 * A rail standing against the side of a solid block, its metadata the side it faces (2 to 5, away
 * from that block). A column of them is a shaft: carts in it are held centred and carried up
 * while the column is powered, down while it is not, and leave at the top onto a rail beside it.
 */
public class BlockRailElevator extends yy implements ITextureProvider {

    private static final int TEXTURE = 126;
    /**
     * SPEED is used both for vertical travel and for the sideways exit speed.
     */
    private static final double SPEED = 0.2;
    private final int renderId;

    public BlockRailElevator(int id, int renderId) {
        super(id, TEXTURE, p.p);
        this.renderId = renderId;
        c(1.05F);
    }

    @Override
    public String getTextureFile() {
        return "/textures/railcraft.png";
    }

    public int getRenderType() {
        return renderId;
    }

    private static boolean isSupportedFrom(ry world, int x, int y, int z, int side) {
        // The block to test sits on the opposite side from the one the rail faces, and its face
        // that points toward the rail must be solid.
        int opposite = RailcraftUtils.getOppositeSide(side);
        return world.isBlockSolidOnSide(RailcraftUtils.getXOnSide(x, opposite), y, RailcraftUtils.getZOnSide(z, opposite), side);
    }

    @Override
    public boolean canPlaceBlockAt(ry world, int x, int y, int z) {
        if (!super.canPlaceBlockAt(world, x, y, z))
            return false;
        // At least one of sides 2 to 5 must offer support. Because of this, placement at b()
        // always finds a side.
        for (int side = 2; side < 6; side++) {
            if (isSupportedFrom(world, x, y, z, side))
                return true;
        }
        return false;
    }

    /**
     * Faces the side it was placed against, or else away from any solid block beside it.
     */
    @Override
    public void b(ry world, int x, int y, int z, int side) {
        // Sides 0 and 1 are never stored. Either of them, or an unsupported side, starts a search
        // from side 2.
        if (side < 2 || !isSupportedFrom(world, x, y, z, side)) {
            side = 2;
            // The loop stops at 5 without testing it. That is still correct, because
            // canPlaceBlockAt has already required support on one of 2 to 5.
            while (side < 5 && !isSupportedFrom(world, x, y, z, side))
                side++;
        }
        world.c(x, y, z, side);
    }

    @Override
    public void a(ry world, int x, int y, int z, int id) {
        // The stored side read by world.d is the side support must come from. Losing that support
        // drops the block as an item and clears it.
        if (!isSupportedFrom(world, x, y, z, world.d(x, y, z))) {
            dropBlockAsItem(world, x, y, z, world.d(x, y, z));
            world.setBlockWithNotify(x, y, z, 0);
        }
    }

    @Override
    public boolean isBlockNormalCube(ry world, int x, int y, int z) {
        return false;
    }

    private boolean isPoweredColumn(ry world, int x, int y, int z) {
        // The upward scan includes y. The downward scan below starts at y - 1, so no block is
        // tested twice. Power anywhere along the unbroken run of this block counts.
        for (int j = y; world.a(x, j, z) == bM; j++) {
            if (world.v(x, j, z))
                return true;
        }
        for (int j = y - 1; world.a(x, j, z) == bM; j--) {
            if (world.v(x, j, z))
                return true;
        }
        return false;
    }

    /**
     * Holds a cart inside centred and moves it along the column; at the top of a powered column it
     * is put on a rail beside it or one above, going away from the shaft.
     */
    @Override
    public void onEntityCollidedWithBlock(ry world, int x, int y, int z, ia entity) {
        if (!(entity instanceof vm))
            return;
        vm cart = (vm) entity;
        RailcraftUtils.resetFallDistance(cart);
        if (cart.riddenByEntity != null)
            RailcraftUtils.resetFallDistance(cart.riddenByEntity);
        boolean up = isPoweredColumn(world, x, y, z);
        // Exits are tried only at the top of a powered column. Sides are tried in order 2 to 5,
        // and on each side the level above is tried before the cart's own level, so the first
        // match wins.
        if (up && world.a(x, y + 1, z) != bM) {
            for (int side = 2; side < 6; side++) {
                int i = RailcraftUtils.getXOnSide(x, side);
                int k = RailcraftUtils.getZOnSide(z, side);
                for (int j = y + 1; j >= y; j--) {
                    if (afr.g(world, i, j, k)) {
                        // (i - x) and (k - z) are each -1, 0 or 1. For example, a rail found at x
                        // + 1 gives v = 0.2 and x = 0, moving the cart away from the shaft.
                        cart.v = (i - x) * SPEED;
                        cart.w = 0;
                        cart.x = (k - z) * SPEED;
                        cart.setPosition(i + 0.5, j + 0.5, k + 0.5);
                        return;
                    }
                }
            }
        }
        // Inside the shaft, both values in the horizontal pair are zeroed and the cart is
        // recentred on the column. The cart keeps its cart.t value, and w is set to 0.2 upward
        // when powered or -0.2 otherwise.
        cart.v = 0;
        cart.x = 0;
        cart.w = up ? SPEED : -SPEED;
        cart.setPosition(x + 0.5, cart.t, z + 0.5);
    }
}
