/*
 * Acts as one block whose variants are picked by metadata through EnumUtility, which supplies each
 * variant's textures, dropped item and block entity. Most per-position calls take the object
 * world.b returns at the coordinates and, when it is a TileUtility, hand the work to it. Without
 * one, they fall back to the metadata or to a fixed default. On removal, any inventory there is
 * spilled with dropContents, the tile is told, and world.j is called for all six neighbours before
 * the superclass handler runs.
 */
package railcraft.common.utility;

import forge.ITextureProvider;

import java.util.Random;

import railcraft.common.ICrowbarTarget;

import unnamed.acy;
import unnamed.ba;
import unnamed.bq;
import unnamed.de;
import unnamed.dk;
import unnamed.ih;
import unnamed.kq;
import unnamed.nq;
import unnamed.p;
import unnamed.ry;
import unnamed.vi;

public class BlockUtility extends ba
		implements
			ITextureProvider,
			ICrowbarTarget {

	/**
	 * One generator shared by every instance and used only by dropContents; method b takes its own
	 * Random parameter, which hides this field inside it.
	 */
	private static Random random = new Random();

	public BlockUtility(int blockID) {
		super(blockID, 45, p.e);
		b(4.5F);
		c(2.0F);
		a(f);
		l();
		b(true);
	}

	@Override
	public String getTextureFile() {
		return "/textures/railcraft.png";
	}

	/**
	 * Resolves metadata through EnumUtility.fromId, the same lookup the texture, drop and block
	 * entity methods use.
	 */
	public static String getBlockNameFromMetadata(int md) {
		EnumUtility type = EnumUtility.fromId(md);
		return type.getBlockName();
	}

	/**
	 * A TileUtility at the position picks the texture per side itself; without one, the stored
	 * metadata goes to a(side, meta), so the variant's texture for that side is used.
	 */
	@Override
	public int a(kq world, int i, int j, int k, int side) {
		bq tile = world.b(i, j, k);
		if (tile instanceof TileUtility) {
			return ((TileUtility) tile).getBlockTexture(side);
		}
		int meta = world.d(i, j, k);
		return a(side, meta);
	}

	@Override
	public int a(int side, int md) {
		EnumUtility type = EnumUtility.fromId(md);
		return type.getTexture(side);
	}

	/**
	 * Returns the bM of the variant's item, or this block's own bM when EnumUtility gives no item
	 * for that metadata.
	 */
	@Override
	public int a(int md, Random rand, int fortune) {
		EnumUtility utility = EnumUtility.fromId(md);
		acy item = utility.getItem();
		return item != null ? item.bM : bM;
	}

	/**
	 * Activation is left entirely to the TileUtility; with none present the call reports false.
	 */
	public boolean a(ry world, int i, int j, int k, vi entityplayer) {
		bq tile = world.b(i, j, k);
		if (tile instanceof TileUtility) {
			return ((TileUtility) tile).blockActivated(world, i, j, k,
					entityplayer);
		}
		return false;
	}

	/**
	 * The tile's own result is dropped, so this returns false in every case, whether or not a
	 * crowbar target was found.
	 */
	@Override
	public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
		bq t = world.b(x, y, z);
		if (t instanceof ICrowbarTarget) {
			ICrowbarTarget tile = (ICrowbarTarget) t;
			tile.onCrowbarClick(world, x, y, z, side, player);
		}
		return false;
	}

	public void b(ry world, int i, int j, int k, Random random) {
		bq tile = world.b(i, j, k);
		if (tile instanceof TileUtility) {
			((TileUtility) tile).randomDisplayTick(world, random);
		}
	}

	/**
	 * Reports not a normal cube for every position, while isBlockSolidOnSide reports every side
	 * solid.
	 */
	public boolean isBlockNormalCube(ry world, int i, int j, int k) {
		return false;
	}

	@Override
	public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
		return true;
	}

	/**
	 * Returns its argument unchanged, so 3 gives 3.
	 */
	protected int a(int i) {
		return i;
	}

	@Override
	public boolean g() {
		return true;
	}

	/**
	 * Answers from the TileUtility's isPoweringTo for that side, or false with no tile; c reuses
	 * this by casting its world to kq.
	 */
	public boolean b(kq world, int i, int j, int k, int side) {
		bq tile = world.b(i, j, k);
		if (tile instanceof TileUtility) {
			return ((TileUtility) tile).isPoweringTo(side);
		}
		return false;
	}

	public boolean c(ry world, int i, int j, int k, int l) {
		return b((kq) world, i, j, k, l);
	}

	@Override
	public void a(ry world, int i, int j, int k, nq entityliving) {
		bq tile = world.b(i, j, k);
		if (tile instanceof TileUtility) {
			((TileUtility) tile).onBlockPlacedBy(world, i, j, k, entityliving);
		}
	}

	public void a(ry world, int x, int y, int z, int id) {
		bq tile = world.b(x, y, z);
		if (tile instanceof TileUtility) {
			((TileUtility) tile).onNeighborBlockChange(world, x, y, z, id);
		}
	}

	/**
	 * Inventory contents drop before the tile's onBlockRemoval runs, and super.d comes only after
	 * the six neighbour calls; a tile that is both an inventory and a TileUtility gets both steps.
	 */
	@Override
	public void d(ry world, int x, int y, int z) {
		bq tile = world.b(x, y, z);
		if (tile != null) {
			if (tile instanceof de) {
				dropContents(world, x, y, z, (de) tile);
			}
			if (tile instanceof TileUtility) {
				((TileUtility) tile).onBlockRemoval(world, x, y, z);
			}
		}
		world.j(x + 1, y, z, bM);
		world.j(x - 1, y, z, bM);
		world.j(x, y, z + 1, bM);
		world.j(x, y, z - 1, bM);
		world.j(x, y - 1, z, bM);
		world.j(x, y + 1, z, bM);
		super.d(world, x, y, z);
	}

	/** Drops what the inventory's slots hold at x, y, z, as the block does when it is broken. */
	public static void dropContents(ry world, int x, int y, int z, de inv) {
		for (int l = 0; l < inv.c(); l++) {
			dk itemstack = inv.d(l);
			if (itemstack != null) {
				// Each slot's items spawn at one point 0.1 to 0.9 into the block on each axis,
				// since nextFloat is 0 to 1, scaled by 0.8 and shifted by 0.1.
				float offsetX = random.nextFloat() * 0.8F + 0.1F;
				float offsetY = random.nextFloat() * 0.8F + 0.1F;
				float offsetZ = random.nextFloat() * 0.8F + 0.1F;
				while (itemstack.a > 0) {
					// Chunks are 10 to 30 items, with the last capped at what remains; a stack of
					// 64 might leave as 25, 30 and 9 while itemstack.a counts down to 0.
					int count = random.nextInt(21) + 10;
					if (count > itemstack.a) {
						count = itemstack.a;
					}
					itemstack.a -= count;
					ih entityitem = new ih(world,
							(float) x + offsetX, (float) y + offsetY,
							(float) z + offsetZ, new dk(itemstack.c, count,
									itemstack.i()));
					// Each velocity component is Gaussian with standard deviation 0.05, and the w
					// component gets 0.2 added.
					float spread = 0.05F;
					entityitem.v = (float) random.nextGaussian() * spread;
					entityitem.w = (float) random.nextGaussian() * spread + 0.2F;
					entityitem.x = (float) random.nextGaussian() * spread;
					world.a(entityitem);
				}
			}
		}
	}

    /**
     * Picks the block entity by metadata through EnumUtility, whereas j_() returns null.
     */
    public bq getBlockEntity(int md)
    {
        EnumUtility type = EnumUtility.fromId(md);
        return type.getBlockEntity();
    }

	public bq j_() {
		return null;
	}

	/**
	 * Light comes from the TileUtility; a position without one gives 0.
	 */
	public int getLightValue(kq world, int x, int y, int z) {
		bq tile = world.b(x, y, z);
		if (tile instanceof TileUtility) {
			return ((TileUtility) tile).getLightValue();
		}
		return 0;
	}
}
