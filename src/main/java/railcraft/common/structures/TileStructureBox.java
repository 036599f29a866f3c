/*
 * Abstract structure tile with a box shape inset by BOUND on the x and z sides and 0.95 high. It
 * ticks, is not solid on any side, and reports a signal aspect that starts as BLINK_RED.
 */
package railcraft.common.structures;

import unnamed.c;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.ry;

public abstract class TileStructureBox extends TileStructure implements
		IStructureBox {

	/**
	 * Inset taken off each horizontal side, so the box is 1 - 2 * 0.1 = 0.8 wide.
	 */
	private static final float BOUND = 0.1f;
	protected EnumSignalAspect aspect = EnumSignalAspect.BLINK_RED;

	protected TileStructureBox(EnumStructure structure) {
		super(structure);
	}

	@Override
	public void setBlockBoundsBasedOnState(kq world, int x, int y, int z) {
		mod_Railcraft.blockStructure.a(BOUND, 0, BOUND, 1 - BOUND, 0.95f, 1 - BOUND);
	}

	@Override
	public c getCollisionBoundingBoxFromPool(ry world, int x, int y, int z) {
		// The world-space boxes use the same insets as the block bounds, so the collision and
		// selection shapes match the drawn shape.
		return c.b(x + BOUND, y, z + BOUND, x + 1 - BOUND, y + 1 - 0.05f, z + 1 - BOUND);
	}

	@Override
	public c getSelectedBoundingBoxFromPool(ry world, int x, int y, int z) {
		return c.b(x + BOUND, y, z + BOUND, x + 1 - BOUND, y + 1 - 0.05f, z + 1 - BOUND);
	}

	public boolean canUpdate() {
		return true;
	}

	@Override
	public EnumSignalAspect getBoxSignalAspect() {
		return aspect;
	}

	@Override
	public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
		return false;
	}
}
