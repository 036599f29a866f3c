/*
 * Acts as one shared block for all advanced rails. Almost every hook looks up the TileRail at the
 * position and forwards to it, and falls back to a fixed answer or the superclass when no TileRail
 * is there. The block itself handles only two things: breaking when the support below is gone, and
 * dropping the type's item. It also builds the description packet that the tile classes send.
 */
package railcraft.common.rails;

import forge.ITextureProvider;

import java.util.Random;

import railcraft.common.ICrowbarTarget;
import railcraft.common.RailcraftUtils;

import unnamed.Packet230ModLoader;
import unnamed.afr;
import unnamed.bq;
import unnamed.dk;
import unnamed.ih;
import unnamed.kq;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

/**
 * One rail block for every advanced rail type. The metadata is the rail's direction, as for the
 * game's rails; the type and the rail hooks are the tile's at each position.
 */
public class BlockRailAdvanced extends afr implements ITiledRailBlock, ITextureProvider, ICrowbarTarget {

    private final int renderId;

    public BlockRailAdvanced(int id, int texture, int renderId) {
        super(id, texture, false);
        this.renderId = renderId;
        c(0.7F);
    }

    @Override
    public String getTextureFile() {
        return "/textures/railcraft.png";
    }

    public int getRenderType() {
        return renderId;
    }

    /**
     * The description packet of a rail tile: its type's id, then data.
     */
    public static Packet230ModLoader getRailTileEntityPacket(TileRail tile, int... data) {
        // The type id always takes slot 0, and the extra values follow in order. For example, a
        // holding rail remembering dirX 1 and dirZ 0 sends {1, 1, 0}.
        int[] ints = new int[1 + data.length];
        ints[0] = tile.getRailType().getId();
        System.arraycopy(data, 0, ints, 1, data.length);
        return RailcraftUtils.getTileEntityPacket(tile, RailcraftUtils.TILE_ENTITY_ID_RAIL, ints);
    }

    /**
     * This returns null both when there is no tile entity and when the tile is of another class,
     * so every caller must handle null.
     */
    private static TileRail getTile(kq world, int x, int y, int z) {
        bq tile = world.b(x, y, z);
        return tile instanceof TileRail ? (TileRail) tile : null;
    }

    @Override
    public int a(kq world, int x, int y, int z, int side) {
        TileRail tile = getTile(world, x, y, z);
        if (tile == null) {
            // Without a tile, the block's own bL is used.
            return bL;
        }
        tile.requestUpdate();
        return tile.getBlockTexture(world, x, y, z, side);
    }

    @Override
    public int getBasicRailMetadata(kq world, vm cart, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        // Without a tile, the raw value from world.d is returned unchanged.
        return tile != null ? tile.getBasicRailMetadata(world, cart, x, y, z) : world.d(x, y, z);
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        return tile != null ? tile.getRailMaxSpeed(world, cart, x, y, z) : super.getRailMaxSpeed(world, cart, x, y, z);
    }

    @Override
    public boolean isFlexibleRail(ry world, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        // With no tile the rail counts as not flexible but may make slopes, matching TileRail's
        // defaults.
        return tile != null && tile.isFlexibleRail(world, x, y, z);
    }

    @Override
    public boolean canMakeSlopes(ry world, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        return tile == null || tile.canMakeSlopes(world, x, y, z);
    }

    @Override
    public void onMinecartPass(ry world, vm cart, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        if (tile != null)
            tile.onMinecartPass(world, cart, x, y, z);
    }

    @Override
    public void b(ry world, int x, int y, int z, int side) {
        TileRail tile = getTile(world, x, y, z);
        if (tile != null)
            tile.onBlockPlaced(world, x, y, z, side);
    }

    /**
     * Without a block under it to stand on, the rail breaks.
     */
    @Override
    public void a(ry world, int x, int y, int z, int id) {
        // When nothing solid supports the rail from below, the block is set to 0 and the method
        // returns, so the tile's neighbour hook never runs for a rail that is being removed.
        if (!world.isBlockSolidOnSide(x, y - 1, z, 1)) {
            world.setBlockWithNotify(x, y, z, 0);
            return;
        }
        TileRail tile = getTile(world, x, y, z);
        if (tile != null)
            tile.onNeighborBlockChange(world, x, y, z, id);
    }

    @Override
    public boolean a(ry world, int x, int y, int z, vi player) {
        TileRail tile = getTile(world, x, y, z);
        return tile != null && tile.blockActivated(world, x, y, z, player);
    }

    @Override
    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
        TileRail tile = getTile(world, x, y, z);
        return tile != null && tile.onCrowbarClick(world, x, y, z, side, player);
    }

    /**
     * The item of the tile's type drops here, while the tile is still there; the generic drop
     * gives nothing.
     */
    @Override
    public void d(ry world, int x, int y, int z) {
        TileRail tile = getTile(world, x, y, z);
        if (tile != null) {
            // A type whose item has not been created yet drops nothing. The item spawns at the
            // block's centre.
            if (tile.getRailType().getItem() != null)
                world.a(new ih(world, x + 0.5, y + 0.5, z + 0.5, new dk(tile.getRailType().getItem())));
            // The tile is removed after its type has been read, because getTile would find nothing
            // once it is gone.
            world.removeBlockTileEntity(x, y, z);
        }
        super.d(world, x, y, z);
    }

    @Override
    public int a(int meta, Random random, int fortune) {
        // Every metadata maps to 0, so the only drop is the one d() spawns.
        return 0;
    }
}
