// Stand-in for the game's world: block ids, metadata, tile entities and entities, with neighbour
// notices and redstone power asked from the blocks, and a tick that runs tiles and entities.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ry implements kq {

    public Random rand = new Random();
    /** The dimension id of this world. */
    public int dimension;
    public final List<ia> entities = new ArrayList<ia>();
    /** Every explosion asked for, as {x, y, z, strength}. */
    public final List<double[]> explosions = new ArrayList<double[]>();
    private final Map<Long, Integer> ids = new HashMap<Long, Integer>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, bq> tiles = new LinkedHashMap<Long, bq>();

    private static long key(int x, int y, int z) {
        return ((long) x & 0xFFFFFFL) << 40 | ((long) y & 0xFFFFL) << 24 | ((long) z & 0xFFFFFFL);
    }

    private static int get(Map<Long, Integer> map, int x, int y, int z) {
        Integer v = map.get(key(x, y, z));
        return v == null ? 0 : v;
    }

    /** getBlockId */
    public int a(int x, int y, int z) {
        return get(ids, x, y, z);
    }

    /** getBlockMetadata */
    public int d(int x, int y, int z) {
        return get(metas, x, y, z);
    }

    /** blockExists: whether the position is inside the world, 128 blocks high. */
    public boolean i(int x, int y, int z) {
        // The game also answers false where the chunk holding x and z is not loaded, while here
        // every x and z counts as present.
        return y >= 0 && y < 128;
    }

    /**
     * Sets id and metadata without notices. The old block's onBlockRemoval and the new block's
     * onBlockAdded run when the id changes. False outside the world or when nothing changed.
     */
    public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta) {
        if (!i(x, y, z)) {
            return false;
        }
        int old = a(x, y, z);
        if (old == id && d(x, y, z) == meta) {
            return false;
        }
        ids.put(key(x, y, z), id);
        metas.put(key(x, y, z), meta);
        if (old != id && yy.k[old] != null) {
            yy.k[old].d(this, x, y, z);
        }
        if (old != id && yy.k[id] != null) {
            yy.k[id].onBlockAdded(this, x, y, z);
        }
        return true;
    }

    /** setBlockAndMetadataWithNotify */
    public boolean d(int x, int y, int z, int id, int meta) {
        if (setBlockAndMetadata(x, y, z, id, meta)) {
            notifyBlockChange(x, y, z, id);
            return true;
        }
        return false;
    }

    public boolean setBlockWithNotify(int x, int y, int z, int id) {
        return d(x, y, z, id, 0);
    }

    /** setBlockMetadataWithNotify */
    public void c(int x, int y, int z, int meta) {
        if (i(x, y, z)) {
            metas.put(key(x, y, z), meta);
            notifyBlockChange(x, y, z, a(x, y, z));
        }
    }

    /** markBlockNeedsUpdate: the game re-sends and redraws the block; nothing to do here. */
    public void j(int x, int y, int z) {
    }

    /** Marks the block for update and tells its six neighbours it changed. */
    public void notifyBlockChange(int x, int y, int z, int id) {
        j(x, y, z);
        j(x, y, z, id);
    }

    /** notifyBlocksOfNeighborChange: calls each neighbour's onNeighborBlockChange. */
    public void j(int x, int y, int z, int id) {
        notifyBlockOfNeighborChange(x - 1, y, z, id);
        notifyBlockOfNeighborChange(x + 1, y, z, id);
        notifyBlockOfNeighborChange(x, y - 1, z, id);
        notifyBlockOfNeighborChange(x, y + 1, z, id);
        notifyBlockOfNeighborChange(x, y, z - 1, id);
        notifyBlockOfNeighborChange(x, y, z + 1, id);
    }

    private void notifyBlockOfNeighborChange(int x, int y, int z, int id) {
        yy block = yy.k[a(x, y, z)];
        if (block != null) {
            block.a(this, x, y, z, id);
        }
    }

    /** canBlockBePlacedAt: the spot is free (or holds snow or vine) and the block accepts it. */
    public boolean a(int id, int x, int y, int z, boolean ignoreEntities, int side) {
        yy block = yy.k[id];
        // The game also requires the spot to hold air or a replaceable block and, unless
        // ignoreEntities is set, to be free of entities, and it asks the block about the side;
        // this stub asks only the block's canPlaceBlockAt and never reads ignoreEntities or side.
        return id > 0 && block != null && block.canPlaceBlockAt(this, x, y, z);
    }

    /** getBlockTileEntity */
    public bq b(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    /** setBlockTileEntity: places the tile and gives it this world and the position. */
    public void a(int x, int y, int z, bq tile) {
        if (tile == null) {
            return;
        }
        tile.c_2 = this;
        tile.d = x;
        tile.e = y;
        tile.f = z;
        tiles.put(key(x, y, z), tile);
    }

    public void removeBlockTileEntity(int x, int y, int z) {
        tiles.remove(key(x, y, z));
    }

    public boolean isBlockNormalCube(int x, int y, int z) {
        yy block = yy.k[a(x, y, z)];
        return block != null && block.isBlockNormalCube(this, x, y, z);
    }

    public boolean isBlockSolidOnSide(int x, int y, int z, int side) {
        yy block = yy.k[a(x, y, z)];
        return block != null && block.isBlockSolidOnSide(this, x, y, z, side);
    }

    /**
     * Strong power from the block at x, y, z to its neighbour on the given side (sides point from
     * the asking block: 0 is the block below it, 1 above, 2 z-1, 3 z+1, 4 x-1, 5 x+1).
     */
    public boolean isBlockProvidingPowerTo(int x, int y, int z, int side) {
        yy block = yy.k[a(x, y, z)];
        return block != null && block.c(this, x, y, z, side);
    }

    /** isBlockGettingPowered: a neighbour gives this block strong power. */
    public boolean u(int x, int y, int z) {
        return isBlockProvidingPowerTo(x, y - 1, z, 0) || isBlockProvidingPowerTo(x, y + 1, z, 1)
                || isBlockProvidingPowerTo(x, y, z - 1, 2) || isBlockProvidingPowerTo(x, y, z + 1, 3)
                || isBlockProvidingPowerTo(x - 1, y, z, 4) || isBlockProvidingPowerTo(x + 1, y, z, 5);
    }

    /** A normal cube passes on the strong power it gets; other blocks give their weak power. */
    public boolean isBlockIndirectlyProvidingPowerTo(int x, int y, int z, int side) {
        if (isBlockNormalCube(x, y, z)) {
            return u(x, y, z);
        }
        yy block = yy.k[a(x, y, z)];
        return block != null && block.b((kq) this, x, y, z, side);
    }

    /** isBlockIndirectlyGettingPowered: any power reaches this block from a neighbour. */
    public boolean v(int x, int y, int z) {
        return u(x, y, z) || isBlockIndirectlyProvidingPowerTo(x, y - 1, z, 0)
                || isBlockIndirectlyProvidingPowerTo(x, y + 1, z, 1)
                || isBlockIndirectlyProvidingPowerTo(x, y, z - 1, 2)
                || isBlockIndirectlyProvidingPowerTo(x, y, z + 1, 3)
                || isBlockIndirectlyProvidingPowerTo(x - 1, y, z, 4)
                || isBlockIndirectlyProvidingPowerTo(x + 1, y, z, 5);
    }

    /** spawnEntityInWorld */
    public boolean a(ia entity) {
        entity.o = this;
        entities.add(entity);
        return true;
    }

    public ia getEntityByID(int id) {
        for (ia entity : entities) {
            if (entity.j == id) {
                return entity;
            }
        }
        return null;
    }

    /** getEntitiesWithinAABB: the living entities of the class whose box meets the given box. */
    public List a(Class type, c box) {
        List list = new ArrayList();
        for (ia entity : entities) {
            if (!entity.isDead && type.isInstance(entity) && entity.boundingBox.intersectsWith(box)) {
                list.add(entity);
            }
        }
        return list;
    }

    /** playSoundEffect: no sound in the stand-in. */
    public void a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    /** Records the explosion; blocks are not destroyed. */
    public void createExplosion(ia source, double x, double y, double z, float strength) {
        // The game's explosion also hurts and pushes nearby entities, while here entities are left
        // untouched.
        explosions.add(new double[]{x, y, z, strength});
    }

    /** Calls the entity-collision hook of each block that the entity's box is inside. */
    private void collideWithBlocks(ia entity) {
        c box = entity.boundingBox;
        for (int x = me.c(box.a); x <= me.c(box.d - 1.0E-3); x++) {
            for (int y = me.c(box.b); y <= me.c(box.e - 1.0E-3); y++) {
                for (int z = me.c(box.c); z <= me.c(box.f - 1.0E-3); z++) {
                    int id = a(x, y, z);
                    if (id > 0 && yy.k[id] != null) {
                        yy.k[id].onEntityCollidedWithBlock(this, x, y, z, entity);
                    }
                }
            }
        }
    }

    /** One game tick: updates the tile entities that want it, then the entities, then drops the dead. */
    public void tick() {
        // The game updates entities before tile entities and runs block collision hooks inside an
        // entity's own movement. Here tiles come first, and the hooks run once after each onUpdate
        // whether or not the entity moved.
        for (bq tile : new ArrayList<bq>(tiles.values())) {
            if (tile.canUpdate() && tiles.get(key(tile.d, tile.e, tile.f)) == tile) {
                tile.b();
            }
        }
        for (ia entity : new ArrayList<ia>(entities)) {
            if (!entity.isDead) {
                entity.R = entity.s;
                entity.S = entity.t;
                entity.T = entity.u;
                entity.B = entity.z;
                entity.onUpdate();
                collideWithBlocks(entity);
            }
        }
        for (int n = entities.size() - 1; n >= 0; n--) {
            if (entities.get(n).isDead) {
                entities.remove(n);
            }
        }
    }
}
