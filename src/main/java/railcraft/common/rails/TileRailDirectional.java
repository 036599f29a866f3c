/*
 * Adds one saved flag to TileRail that reverses the rail's way. The crowbar toggles the flag, and
 * it changes the texture index, the way given by getDirX and getDirZ, the NBT data and the
 * description packet. Subclasses read the way through those two methods to push carts.
 */
package railcraft.common.rails;

import unnamed.gt;
import unnamed.ik;
import unnamed.kq;
import unnamed.ry;
import unnamed.vi;

/**
 * A rail with a way along its axis: toward x+1 or z+1, or the opposite way once the crowbar has
 * reversed it. The reversed rail draws the texture after its type's own.
 */
public abstract class TileRailDirectional extends TileRail {

    /**
     * This starts false, which is the way toward x + 1 or z + 1. It is kept in the "Reversed" NBT
     * tag and packet slot 1.
     */
    private boolean reversed;

    protected TileRailDirectional(EnumRail railType) {
        super(railType);
    }

    @Override
    public int getBlockTexture(kq world, int x, int y, int z, int side) {
        // A reversed rail uses the index one past its type's texture. For BOARDING that is 109
        // instead of 108.
        return getRailType().getTextureIndex() + (reversed ? 1 : 0);
    }

    @Override
    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
        reversed = !reversed;
        world.j(x, y, z);
        return true;
    }

    /**
     * The x part (-1, 0 or 1) of the rail's way.
     */
    protected int getDirX() {
        // Values 1 to 3 are EAST_WEST and the two east and west slopes, so those rails run along
        // x.
        int meta = c_2.d(d, e, f);
        if (meta == 1 || meta == 2 || meta == 3)
            return reversed ? -1 : 1;
        return 0;
    }

    /**
     * The z part (-1, 0 or 1) of the rail's way.
     */
    protected int getDirZ() {
        // Any other value, corners included, counts as along z.
        if (getDirX() != 0)
            return 0;
        return reversed ? -1 : 1;
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        reversed = tag.m("Reversed");
    }

    @Override
    public void a(ik tag) {
        super.a(tag);
        tag.a("Reversed", reversed);
    }

    @Override
    public gt getDescriptionPacket() {
        // Sent as {type id, 1 when reversed, 0 otherwise}.
        return BlockRailAdvanced.getRailTileEntityPacket(this, reversed ? 1 : 0);
    }

    /**
     * intData[0] names the rail type, intData[1] is nonzero when reversed.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        // The cast requires that the packet's type creates a TileRailDirectional. The packet must
        // carry at least two ints.
        TileRailDirectional tile = (TileRailDirectional) EnumRail.fromId(intData[0]).getBlockEntity();
        tile.reversed = intData[1] != 0;
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }
}
