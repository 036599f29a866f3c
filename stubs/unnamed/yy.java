// Stand-in for the game's block class and its registry yy.k of all blocks by id.
package unnamed;

import java.util.Random;

/**
 * Keeps every block in k by its id as it is built, and answers most game queries with fixed
 * defaults.
 */
public class yy {

    public static final yy[] k = new yy[256];

    public static final StepSound f = new StepSound();

    // The vanilla blocks the mod names, under their game ids.
    /** Stone, which drops cobblestone. */
    public static final yy t = new yy(1, 1, p.e) {
        public int a(int meta, Random random, int fortune) {
            return w.bM;
        }
    };
    public static final yy w = new yy(4, 16, p.e);
    public static final yy x = new yy(5, 4, p.e);
    public static final yy E = new yy(12, 18, p.e);
    public static final yy J = new yy(17, 20, p.e);
    public static final yy M = new yy(20, 49, p.e);
    public static final yy P = new yy(23, 45, p.e);
    public static final yy T = new afr(27, 179, true);
    public static final yy U = new afr(28, 195, true);
    public static final yy ai = new yy(42, 22, p.e);
    public static final yy ak = new yy(44, 6, p.e);
    public static final yy am = new yy(46, 8, p.e);
    public static final yy ao = new yy(48, 36, p.e);
    public static final yy au = new ba(54, 26, p.e) {
        public bq j_() {
            return new tu();
        }
    };
    public static final yy av = new yy(55, 164, p.p);
    public static final yy ax = new yy(57, 24, p.e);
    public static final yy aB = new yy(61, 45, p.e);
    public static final yy aG = new afr(66, 128, false);
    public static final yy aK = new yy(70, 1, p.p);
    /** The lit redstone torch: weak power to every side, strong power to the block above. */
    public static final yy aQ = new yy(76, 99, p.p) {
        public boolean b(kq world, int x, int y, int z, int side) {
            // It reads no metadata, so it also powers the block it is fixed to, which the game's
            // torch does not.
            return true;
        }

        public boolean c(ry world, int x, int y, int z, int side) {
            return side == 0;
        }
    };
    public static final yy aR = new yy(77, 1, p.p);
    public static final yy aS = new yy(78, 66, p.p);
    public static final yy bm = new yy(98, 54, p.e);
    public static final yy bq = new yy(102, 49, p.e);
    public static final yy bu = new yy(106, 143, p.p);

    /** blockID */
    public final int bM;
    /** blockIndexInTexture */
    public int bL;
    /** blockMaterial */
    public final p bZ;
    /** stepSound */
    public StepSound bX = f;
    public String blockName;
    public double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

    public yy(int id, p material) {
        bM = id;
        bZ = material;
        // A second block built with an id already in k replaces the first here, where the game
        // refuses a taken id and throws.
        k[id] = this;
    }

    public yy(int id, int texture, p material) {
        this(id, material);
        bL = texture;
    }

    /** setBlockName */
    public yy a(String name) {
        blockName = "tile." + name;
        return this;
    }

    /** setResistance; like setHardness, setRequiresSelfNotify and setTickRandomly, not kept. */
    protected yy b(float value) {
        return this;
    }

    /** setHardness */
    protected yy c(float value) {
        return this;
    }

    /** setStepSound */
    protected yy a(StepSound sound) {
        bX = sound;
        return this;
    }

    /** setRequiresSelfNotify */
    protected yy l() {
        return this;
    }

    /** setTickRandomly */
    protected yy b(boolean value) {
        return this;
    }

    /** setBlockBounds */
    public void a(float x1, float y1, float z1, float x2, float y2, float z2) {
        minX = x1;
        minY = y1;
        minZ = z1;
        maxX = x2;
        maxY = y2;
        maxZ = z2;
    }

    /** getBlockTexture for a placed block */
    public int a(kq world, int x, int y, int z, int side) {
        return a(side, world.d(x, y, z));
    }

    /** getBlockTextureFromSideAndMetadata */
    public int a(int side, int meta) {
        return bL;
    }

    /** idDropped */
    public int a(int meta, Random random, int fortune) {
        return bM;
    }

    /** damageDropped */
    protected int a(int meta) {
        return 0;
    }

    /** canProvidePower */
    public boolean g() {
        return false;
    }

    /** isPoweringTo: weak power given to the neighbour on the given side. */
    public boolean b(kq world, int x, int y, int z, int side) {
        return false;
    }

    /** isIndirectlyPoweringTo: strong power, which also powers through the block on that side. */
    public boolean c(ry world, int x, int y, int z, int side) {
        return false;
    }

    /** blockActivated: a player right-clicked the block. */
    public boolean a(ry world, int x, int y, int z, vi player) {
        return false;
    }

    /** onBlockPlaced, with the side of the block it was placed against. */
    public void b(ry world, int x, int y, int z, int side) {
    }

    /** onBlockPlacedBy */
    public void a(ry world, int x, int y, int z, nq entity) {
    }

    /** onNeighborBlockChange */
    public void a(ry world, int x, int y, int z, int neighborId) {
    }

    /** onBlockRemoval: the block at the position is being replaced. */
    public void d(ry world, int x, int y, int z) {
    }

    /** An entity is inside the block's space. */
    public void onEntityCollidedWithBlock(ry world, int x, int y, int z, ia entity) {
    }

    public void onBlockAdded(ry world, int x, int y, int z) {
    }

    public boolean canPlaceBlockAt(ry world, int x, int y, int z) {
        int id = world.a(x, y, z);
        // Only empty space and the blocks aS and bu count as replaceable here, where the game asks
        // the material of the block already there.
        return id == 0 || id == aS.bM || id == bu.bM;
    }

    /** Drops the block's item where it stood, as the game does when a block is broken. */
    public void dropBlockAsItem(ry world, int x, int y, int z, int meta) {
        int id = a(meta, world.rand, 0);
        if (id > 0) {
            // Always drops one item at the exact centre, where the game offsets the item at random
            // and asks how many to drop.
            world.a(new ih(world, x + 0.5, y + 0.5, z + 0.5, new dk(id, 1, a(meta))));
        }
    }

    public boolean isBlockNormalCube(ry world, int x, int y, int z) {
        return bZ.b();
    }

    public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
        return isBlockNormalCube(world, x, y, z);
    }

    public int getLightValue(kq world, int x, int y, int z) {
        return 0;
    }

    /** The model id the block is drawn with; 0 is a plain cube. */
    public int getRenderType() {
        return 0;
    }

    public void setBlockBoundsBasedOnState(kq world, int x, int y, int z) {
    }

    public c getCollisionBoundingBoxFromPool(ry world, int x, int y, int z) {
        return c.b(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    public c getSelectedBoundingBoxFromPool(ry world, int x, int y, int z) {
        return c.b(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }
}
