/*
 * Stores one colour int for a post, saves it under the "color" key and sends it as the only int of
 * the description packet. handleTileEntityPacket reads it back from ints[0] into a fresh tile
 * placed at the position, so the packet order and that index must stay in step.
 */
package railcraft.common.structures;

import railcraft.common.RailcraftUtils;

import unnamed.dk;
import unnamed.gt;
import unnamed.ih;
import unnamed.ik;
import unnamed.ry;

/**
 * An iron post with its colour: 0 raw, 1..16 dyed (ItemStructureIronPost.color).
 */
public class TileStructureIronPost extends TileStructurePost {

	public int color;

	public TileStructureIronPost() {
		super(EnumStructure.IRON_POST);
	}

	/**
	 * Drops the post with its colour as damage; the block drops nothing for iron posts, since
	 * the colour is gone by the time the game asks the block.
	 */
	@Override
	public void onBlockRemoval(ry world, int x, int y, int z) {
		if (RailcraftUtils.gameIsHost() && getStructureType().getItem() != null) {
			// The drop spawns at the block centre, offset 0.5 on each axis, and only on the host,
			// so a client never drops a second copy.
			world.a(new ih(world, x + 0.5, y + 0.5, z + 0.5, new dk(getStructureType().getItem(), 1, color)));
		}
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("color", color);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		color = nbttagcompound.e("color");
	}

	@Override
	public gt getDescriptionPacket() {
		return BlockStructure.getTileEntityPacket(this, color);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileStructureIronPost tile = new TileStructureIronPost();
		tile.color = ints[0];
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
