/*
 * Concrete structure tile that is solid on every side and sends no description packet.
 */
package railcraft.common.structures;

import unnamed.gt;
import unnamed.ry;

public class TileStructureConcreteBlock extends TileStructure {

	public TileStructureConcreteBlock() {
		super(EnumStructure.CONCRETE_BLOCK);
	}

	@Override
	public boolean isBlockSolidOnSide(ry world, int x, int y, int z, int side) {
		return true;
	}

	@Override
	public gt getDescriptionPacket() {
		// Returns null: this tile has no state to send.
		return null;
	}
	
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
        // The packet arrays are ignored; a fresh tile is built and passed to world.a, then world.j
        // is called at that position.
        TileStructureConcreteBlock tile = new TileStructureConcreteBlock();
        world.a(x, y, z, tile);
        world.j(x, y, z);
	}
}
