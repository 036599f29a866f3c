/*
 * Abstract base tile for structure blocks that records its EnumStructure. By default its hooks do
 * nothing or return false, and its bounds are a full 1x1x1 cube. It is not solid on any side and
 * powers nothing. Subclasses override these as needed and must supply getDescriptionPacket. getX,
 * getY and getZ expose the tile's d, e and f coordinates.
 */
package railcraft.common.structures;

import railcraft.common.ICrowbarTarget;

import unnamed.bq;
import unnamed.c;
import unnamed.gt;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

public abstract class TileStructure extends bq implements
		ICrowbarTarget {

	private EnumStructure structureType;

	protected TileStructure(EnumStructure structure) {
		structureType = structure;
	}

	public final EnumStructure getStructureType() {
		return structureType;
	}

	@Override
	public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
		return false;
	}
 
	public boolean blockActivated(ry world, int x, int y, int z, vi player) {
		return false;
	}
	
	public void onBlockPlaced(ry world, int x, int y, int z, int side) {
	}

	public void onBlockPlacedBy(ry world, int x, int y, int z, nq entityliving) {
	}

	public void onNeighborBlockChange(ry world, int x, int y, int z, int blockId) {
	}

	public void onBlockRemoval(ry world, int x, int y, int z) {
	}


	public void setBlockBoundsBasedOnState(kq world, int x, int y, int z) {
		// Bounds are set on the single shared mod_Railcraft.blockStructure, in block-local units
		// from 0 to 1.
		mod_Railcraft.blockStructure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}


	public c getCollisionBoundingBoxFromPool(ry world, int x, int y, int z) {
		// Collision and selection boxes are in world coordinates, spanning x..x+1, y..y+1 and
		// z..z+1.
		return c.b(x, y, z, x + 1, y + 1, z + 1);
	}

	public c getSelectedBoundingBoxFromPool(ry world, int x, int y, int z) {
		return c.b(x, y, z, x + 1, y + 1, z + 1);
	}


	public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
		return false;
	}

	public boolean isPoweringTo(kq world, int x, int y, int z, int side) {
		return false;
	}
	
	public abstract gt getDescriptionPacket();

	public yy getBlock() {
		return mod_Railcraft.blockStructure;
	}

	public int getX() {
		return d;
	}

	public int getY() {
		return e;
	}

	public int getZ() {
		return f;
	}
}
