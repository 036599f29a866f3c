/*
 * Lets a post decide whether it connects to the block at given coordinates and side.
 */
package railcraft.common.structures;

public interface IStructurePost {
	public abstract boolean connectToBlockAt(int i, int j, int k,
			int side);
}
