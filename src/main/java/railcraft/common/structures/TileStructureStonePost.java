/*
 * Stone post: the shared post shape and connections, with no state of its own.
 */
package railcraft.common.structures;

public class TileStructureStonePost extends TileStructurePost {

	public TileStructureStonePost() {
		super(EnumStructure.STONE_POST);
	}
}
