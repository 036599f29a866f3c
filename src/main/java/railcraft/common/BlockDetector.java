/*
 * Backs every detector kind with one block: metadata picks the tile (tank, advanced or plain
 * TileDetector) and offsets both textures, while the tile's direction and powered fields choose
 * the face texture and the power answers. Placing sets the tile's direction from how it was
 * placed, a crowbar can turn it, and a right-click opens the advanced or tank screen. When the
 * block goes, the neighbours on its direction side are told and any inventory the tile holds is
 * dropped, both before super.d runs.
 */
package railcraft.common;

import forge.ITextureProvider;

import railcraft.common.utility.BlockUtility;

import unnamed.ba;
import unnamed.bq;
import unnamed.de;
import unnamed.dk;
import unnamed.kq;
import unnamed.nq;
import unnamed.p;
import unnamed.ry;
import unnamed.vi;

/**
 * One block for every detector kind, the kind in its metadata: 0 storage, 1 any, 2 empty, 3 mob,
 * 4 powered, 5 player, 6 explosive, 7 animal, 8 tank, 9 advanced.
 */
public class BlockDetector extends ba implements ITextureProvider, ICrowbarTarget {

    /**
     * The facing side shows the kind's face texture, every other side its side texture.
     */
    private static final int TEXTURE_FACE = 224;
    private static final int TEXTURE_SIDE = 240;

    public BlockDetector(int id) {
        // Starts on the side texture; every lookup then adds the metadata to pick the kind.
        super(id, TEXTURE_SIDE, p.e);
        b(4.5F);
        c(2.0F);
        a(f);
    }

    public String getTextureFile() {
        return "/textures/railcraft.png";
    }

    public bq getBlockEntity(int md) {
        // Only kinds 8 and 9 need their own tile classes; every other metadata, values past 9
        // included, gets a plain TileDetector.
        if (md == 8) {
            return new TileDetectorTank();
        }
        if (md == 9) {
            return new TileDetectorAdvanced();
        }
        return new TileDetector();
    }

    public bq j_() {
        return null;
    }

    @Override
    public int a(kq world, int x, int y, int z, int side) {
        bq tile = world.b(x, y, z);
        int md = world.d(x, y, z);
        if (tile instanceof TileDetector) {
            ((TileDetector) tile).requestUpdate();
            if (((TileDetector) tile).direction == side) {
                // Example: a mob detector (md 3) facing side 2 shows 227 on side 2 and 243 on the
                // other five.
                return TEXTURE_FACE + md;
            }
        }
        return TEXTURE_SIDE + md;
    }

    /**
     * In the inventory the face is shown on side 3.
     */
    @Override
    public int a(int side, int md) {
        return (side == 3 ? TEXTURE_FACE : TEXTURE_SIDE) + md;
    }

    protected int a(int md) {
        return md;
    }

    @Override
    public boolean a(ry world, int x, int y, int z, vi player) {
        dk stack = player.aH();
        // With a crowbar held the click is reported unhandled and no screen opens.
        if (stack != null && stack.a() instanceof ItemCrowbar) {
            return false;
        }
        int md = world.d(x, y, z);
        bq tile = world.b(x, y, z);
        if (md == 9 && tile instanceof TileDetectorAdvanced) {
            RailcraftUtils.openAdvancedDetectorGUI(player, (TileDetectorAdvanced) tile);
            return true;
        }
        if (md == 8 && tile instanceof TileDetectorTank) {
            // The tank screen opens only on the host, yet the click counts as handled on clients
            // too.
            if (RailcraftUtils.gameIsHost()) {
                RailcraftUtils.openTankDetectorGUI(player, (TileDetectorTank) tile);
            }
            return true;
        }
        // Kinds other than 8 and 9 have no screen, and a tile of the wrong class opens nothing.
        return false;
    }

    @Override
    public void a(ry world, int x, int y, int z, nq entity) {
        bq tile = world.b(x, y, z);
        if (tile instanceof TileDetector) {
            ((TileDetector) tile).direction = RailcraftUtils.getDirectionPlaced(world, x, y, z, entity).getValue();
        }
    }

    public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
        bq tile = world.b(x, y, z);
        // wrenchSetFacing decides whether this side is allowed; only then is the facing set and
        // the click handled.
        if (tile instanceof TileDetector && ((TileDetector) tile).wrenchSetFacing(player, side)) {
            ((TileDetector) tile).setFacing((short) side);
            return true;
        }
        return false;
    }

    /**
     * Not a normal cube, so the world asks it for its own power; still solid for what attaches.
     */
    @Override
    public boolean isBlockNormalCube(ry world, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public boolean g() {
        return true;
    }

    /**
     * Weak power on every side while a matching cart is beside it.
     */
    @Override
    public boolean b(kq world, int x, int y, int z, int side) {
        bq tile = world.b(x, y, z);
        return tile instanceof TileDetector && ((TileDetector) tile).powered;
    }

    /**
     * Strong power only into the block on the tile's direction side, which asks with the
     * opposite side.
     */
    @Override
    public boolean c(ry world, int x, int y, int z, int side) {
        bq tile = world.b(x, y, z);
        return tile instanceof TileDetector && ((TileDetector) tile).powered
                && RailcraftUtils.getOppositeSide(((TileDetector) tile).direction) == side;
    }

    /**
     * The block on the direction side loses its strong power, so its neighbours are told.
     */
    @Override
    public void d(ry world, int x, int y, int z) {
        bq tile = world.b(x, y, z);
        if (tile instanceof TileDetector) {
            // Tile state is read and the contents dropped while the tile is still there, since
            // super.d comes last.
            RailcraftUtils.notifyBlocksOfNeighborChangeOnSide(world, x, y, z, bM, ((TileDetector) tile).direction);
        }
        if (tile instanceof de) {
            BlockUtility.dropContents(world, x, y, z, (de) tile);
        }
        super.d(world, x, y, z);
    }
}
