/*
 * Wood post: the shared post shape and connections, with no state of its own.
 */
package railcraft.common.structures;

public class TileStructureWoodPost extends TileStructurePost {

	public TileStructureWoodPost() {
		super(EnumStructure.WOOD_POST);
	}
}
