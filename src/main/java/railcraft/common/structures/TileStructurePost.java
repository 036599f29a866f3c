/*
 * Gives every post the same shape and connection test: the collision and selection boxes both span
 * MIN to MAX across and the full block height, so a post is half a block wide. connectsTo works
 * for any world position, so other code can share it; connectToBlockAt only binds it to c_2.
 */
package railcraft.common.structures;

import unnamed.bq;
import unnamed.c;
import unnamed.gt;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.yy;

/**
 * A post: a pillar 4/16 to 12/16 across that connects to the posts, signals and boxes beside it
 * and to the faces of solid blocks.
 */
public abstract class TileStructurePost extends TileStructure implements IStructurePost {

	private static final float MIN = 0.25F;
	private static final float MAX = 0.75F;

	protected TileStructurePost(EnumStructure structure) {
		super(structure);
	}

	/**
	 * side is the face of the block at i, j, k that looks at the post.
	 */
	@Override
	public boolean connectToBlockAt(int i, int j, int k, int side) {
		return connectsTo(c_2, i, j, k, side);
	}

	public static boolean connectsTo(ry world, int i, int j, int k, int side) {
		bq tile = world.b(i, j, k);
		// Posts and boxes connect whatever side is asked.
		if (tile instanceof IStructurePost || tile instanceof IStructureBox) {
			return true;
		}
		yy block = yy.k[world.a(i, j, k)];
		// A null entry in yy.k never connects; otherwise the neighbour's solidity on the given
		// side decides.
		return block != null && block.isBlockSolidOnSide(world, i, j, k, side);
	}

	@Override
	public void setBlockBoundsBasedOnState(kq world, int x, int y, int z) {
		mod_Railcraft.blockStructure.a(MIN, 0.0F, MIN, MAX, 1.0F, MAX);
	}

	@Override
	public c getCollisionBoundingBoxFromPool(ry world, int x, int y, int z) {
		return c.b(x + MIN, y, z + MIN, x + MAX, y + 1, z + MAX);
	}

	@Override
	public c getSelectedBoundingBoxFromPool(ry world, int x, int y, int z) {
		return c.b(x + MIN, y, z + MIN, x + MAX, y + 1, z + MAX);
	}

	/**
	 * Wood and stone posts keep no state the client needs.
	 */
	@Override
	public gt getDescriptionPacket() {
		return null;
	}
}
