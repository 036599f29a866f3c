/*
 * A slow rail tile that holds any cart on it to one fixed maximum speed, which the slow junction
 * and slow switch also use. It also picks its texture, reports itself as flexible, and rebuilds
 * itself on the client from a rail id in a packet.
 */
package railcraft.common.rails;

import unnamed.gt;
import unnamed.kq;
import unnamed.ry;
import unnamed.vm;

public class TileRailSlow extends TileRail implements IRailSlow {

    /**
     * Shared limit that TileRailSlowJunction and TileRailSlowSwitch also read, so changing it
     * changes all three.
     */
    public static final float MAX_SPEED = 0.12F;

    public TileRailSlow() {
        super(EnumRail.SLOW);
    }

    @Override
    public int getBlockTexture(kq world, int x, int y, int z, int side) {
        int meta = world.d(x, y, z);
        // The value read into meta picks the texture. At 6 or above, the index is 16 below the
        // rail type's own.
        if (meta >= 6)
            return getRailType().getTextureIndex() - 16;
        return getRailType().getTextureIndex();
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return MAX_SPEED;
    }

    @Override
    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        return true;
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // intData must hold at least one value, the rail id. The cast throws if that id yields a
        // tile of another class.
        EnumRail rail = EnumRail.fromId(intData[0]);
        TileRailSlow tile = (TileRailSlow) rail.getBlockEntity();
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }

    @Override
    public gt getDescriptionPacket() {
        return BlockRailAdvanced.getRailTileEntityPacket(this);
    }
}
