/*
 * Block class shared by every structure. Each world hook fetches the TileStructure at the position
 * and forwards to it, and falls back to a default when the tile is missing or of another kind. The
 * metadata chooses the EnumStructure, which supplies the face texture, the drop id and a fresh
 * tile entity. getTileEntityPacket builds description packets for structure tiles by putting the
 * structure id ahead of the tile's own values.
 */
package railcraft.common.structures;

import forge.ITextureProvider;

import java.util.Random;

import railcraft.common.ItemCrowbar;
import railcraft.common.RailcraftUtils;

import unnamed.ba;
import unnamed.bq;
import unnamed.c;
import unnamed.dk;
import unnamed.gt;
import unnamed.kq;
import unnamed.nq;
import unnamed.p;
import unnamed.ry;
import unnamed.vi;

/**
 * The one block of all structures. Its metadata is the EnumStructure id, and each hook goes to
 * the TileStructure at the position.
 */
public class BlockStructure extends ba implements ITextureProvider, IBlockSignalBlock,
		ISignalReceiverBlock, ISignalControllerBlock {

	/**
	 * Supplied by the caller and returned unchanged by getRenderType.
	 */
	private final int renderId;

	public BlockStructure(int id, p material, int renderId) {
		super(id, material);
		this.renderId = renderId;
		c(2.0F);
		b(10.0F);
		a(f);
	}

	@Override
	public String getTextureFile() {
		return "/textures/railcraft.png";
	}

	@Override
	public int getRenderType() {
		return renderId;
	}

	@Override
	public int a(int side, int md) {
		// Read from the structure constant's current texture state, so a renderer that switches a
		// structure to alternate textures changes this result for every block of that kind.
		return EnumStructure.fromId(md).getBlockTextureFromSide(side);
	}

	/**
	 * The iron post drops its item, with its colour, from TileStructureIronPost.onBlockRemoval.
	 */
	@Override
	public int a(int md, Random rand, int fortune) {
		EnumStructure structure = EnumStructure.fromId(md);
		// 0 is returned for the iron post, and for any kind whose item has not been set yet.
		if (structure == EnumStructure.IRON_POST || structure.getItem() == null) {
			return 0;
		}
		return structure.getItem().bM;
	}

	@Override
	public bq getBlockEntity(int md) {
		return EnumStructure.fromId(md).getBlockEntity();
	}

	@Override
	public bq j_() {
		return null;
	}

	/**
	 * A description packet of a structure tile: the structure id, then the tile's data.
	 */
	public static gt getTileEntityPacket(TileStructure tile, int... data) {
		// Example: structure id 4 with data {2, 0} gives {4, 2, 0}; with no data the array holds
		// only the id.
		int[] newData = new int[1 + data.length];
		newData[0] = tile.getStructureType().getId();
		System.arraycopy(data, 0, newData, 1, data.length);
		return RailcraftUtils.getTileEntityPacket(tile, RailcraftUtils.TILE_ENTITY_ID_STRUCTURE, newData);
	}

	private static TileStructure getTile(kq world, int x, int y, int z) {
		bq tile = world.b(x, y, z);
		// Null for an empty position or a tile of another class; every hook below treats that as
		// having no tile.
		return tile instanceof TileStructure ? (TileStructure) tile : null;
	}

	/**
	 * A sneaking player, or one holding the tuner or the crowbar, uses the item instead.
	 */
	@Override
	public boolean a(ry world, int x, int y, int z, vi player) {
		dk stack = player.aH();
		// && binds tighter than ||, so sneaking alone is enough; otherwise the held stack must be
		// a tuner or a crowbar. Returning false leaves the click to the item.
		if (player.q() || stack != null && (stack.a() instanceof ItemSignalTuner || stack.a() instanceof ItemCrowbar)) {
			return false;
		}
		TileStructure tile = getTile(world, x, y, z);
		// With no tile the click is not handled.
		return tile != null && tile.blockActivated(world, x, y, z, player);
	}

	@Override
	public void b(ry world, int x, int y, int z, int side) {
		TileStructure tile = getTile(world, x, y, z);
		if (tile != null) {
			tile.onBlockPlaced(world, x, y, z, side);
		}
	}

	@Override
	public void a(ry world, int x, int y, int z, nq entity) {
		TileStructure tile = getTile(world, x, y, z);
		if (tile != null) {
			tile.onBlockPlacedBy(world, x, y, z, entity);
		}
	}

	@Override
	public void a(ry world, int x, int y, int z, int blockId) {
		TileStructure tile = getTile(world, x, y, z);
		if (tile != null) {
			tile.onNeighborBlockChange(world, x, y, z, blockId);
		}
	}

	@Override
	public void d(ry world, int x, int y, int z) {
		TileStructure tile = getTile(world, x, y, z);
		if (tile != null) {
			tile.onBlockRemoval(world, x, y, z);
		}
		// The tile is told before super.d runs.
		super.d(world, x, y, z);
	}

	@Override
	public void setBlockBoundsBasedOnState(kq world, int x, int y, int z) {
		TileStructure tile = getTile(world, x, y, z);
		if (tile != null) {
			tile.setBlockBoundsBasedOnState(world, x, y, z);
		}
	}

	@Override
	public c getCollisionBoundingBoxFromPool(ry world, int x, int y, int z) {
		TileStructure tile = getTile(world, x, y, z);
		// With no tile, the superclass's box is used.
		return tile != null ? tile.getCollisionBoundingBoxFromPool(world, x, y, z)
				: super.getCollisionBoundingBoxFromPool(world, x, y, z);
	}

	@Override
	public c getSelectedBoundingBoxFromPool(ry world, int x, int y, int z) {
		TileStructure tile = getTile(world, x, y, z);
		return tile != null ? tile.getSelectedBoundingBoxFromPool(world, x, y, z)
				: super.getSelectedBoundingBoxFromPool(world, x, y, z);
	}

	@Override
	public boolean isBlockNormalCube(ry world, int x, int y, int z) {
		// Always false for every structure; solidity is asked of the tile side by side.
		return false;
	}

	@Override
	public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
		TileStructure tile = getTile(world, x, y, z);
		// With no tile, no side counts as solid.
		return tile != null && tile.isBlockSolidOnSide(world, x, y, z, side);
	}

	@Override
	public boolean g() {
		return true;
	}

	@Override
	public boolean b(kq world, int x, int y, int z, int side) {
		TileStructure tile = getTile(world, x, y, z);
		// Power comes only from the tile; with no tile the answer is false.
		return tile != null && tile.isPoweringTo(world, x, y, z, side);
	}

	@Override
	public int getLightValue(kq world, int x, int y, int z) {
		bq tile = world.b(x, y, z);
		// Any tile that is not an ISignalTile, and an empty position, give 0.
		return tile instanceof ISignalTile ? ((ISignalTile) tile).getLightValue() : 0;
	}
}
