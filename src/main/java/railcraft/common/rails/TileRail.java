/*
 * Provides the base tile for all advanced rails. BlockRailAdvanced forwards its rail hooks here,
 * and subclasses override the hooks they need, using the static helpers for power checks, stopping
 * and boosting. The tile never ticks; it acts only when the block calls it. Its state reaches
 * clients through a description packet whose first int is the type id.
 */
package railcraft.common.rails;

import railcraft.common.ICrowbarTarget;
import railcraft.common.TileEntityRC;

import unnamed.gt;
import unnamed.kq;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

/**
 * The tile of an advanced rail: its type, and the rail hooks BlockRailAdvanced hands to it, with
 * the game rail's defaults.
 */
public class TileRail extends TileEntityRC implements ICrowbarTarget {

    /**
     * Speed a booster adds each tick, along the way the cart goes.
     */
    protected static final double BOOST = 0.06;
    private final EnumRail railType;

    public TileRail(EnumRail railType) {
        this.railType = railType;
    }

    public EnumRail getRailType() {
        return railType;
    }

    public int getBlockTexture(kq world, int x, int y, int z, int side) {
        return railType.getTextureIndex();
    }

    public int getBasicRailMetadata(kq world, vm cart, int x, int y, int z) {
        return world.d(x, y, z);
    }

    /**
     * 0.4 is the speed cap any subtype inherits unless it overrides this method.
     */
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return 0.4F;
    }

    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return false;
    }

    public boolean canMakeSlopes(ry world, int x, int y, int z) {
        return true;
    }

    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
    }

    public void onBlockPlaced(ry world, int x, int y, int z, int side) {
    }

    public void onNeighborBlockChange(ry world, int x, int y, int z, int id) {
    }

    public boolean blockActivated(ry world, int x, int y, int z, vi player) {
        return false;
    }

    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
        return false;
    }

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public gt getDescriptionPacket() {
        // With no extra data, the packet carries only the type id.
        return BlockRailAdvanced.getRailTileEntityPacket(this);
    }

    /**
     * intData[0] names the rail type; a fresh tile of it replaces the one at the position.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // Only the type id is read, so any extra packet data is ignored here. needsUpdate is
        // cleared before the tile replaces the old one at the position.
        TileRail tile = EnumRail.fromId(intData[0]).getBlockEntity();
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }

    protected static boolean isPowered(ry world, int x, int y, int z) {
        return world.v(x, y, z);
    }

    protected static void stopCart(vm cart) {
        cart.v = 0;
        cart.x = 0;
    }

    /**
     * Adds speed along the way the cart goes. A cart at rest is started away from a solid block at
     * one end of the rail, as the game's booster does.
     */
    protected static void boostCart(ry world, vm cart, int x, int y, int z, double boost) {
        // The pair's direction is kept while its length grows. For example, v = 0.3 and x = 0.4
        // give a speed of 0.5, and a boost of 0.06 adds 0.036 to v and 0.048 to x.
        double speed = Math.sqrt(cart.v * cart.v + cart.x * cart.x);
        if (speed > 0.01) {
            cart.v += cart.v / speed * boost;
            cart.x += cart.x / speed * boost;
            return;
        }
        int meta = world.d(x, y, z);
        // Values 1 to 3 are EAST_WEST and the east and west slopes, so the start is along x. Every
        // other value starts along z. The block at the lower coordinate is checked first, and a
        // rail with neither end solid gives no start.
        if (meta == 1 || meta == 2 || meta == 3) {
            if (world.isBlockNormalCube(x - 1, y, z))
                cart.v = boost;
            else if (world.isBlockNormalCube(x + 1, y, z))
                cart.v = -boost;
        } else if (world.isBlockNormalCube(x, y, z - 1))
            cart.x = boost;
        else if (world.isBlockNormalCube(x, y, z + 1))
            cart.x = -boost;
    }
}
