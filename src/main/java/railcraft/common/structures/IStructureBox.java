/*
 * A box's kind, the aspect it shows, and whether it joins a neighbour on a given side.
 */
package railcraft.common.structures;

/**
 * A signal box, drawn with bars to the boxes beside it.
 */
public interface IStructureBox {

	public abstract EnumStructure getStructureType();

	public abstract boolean connectToBoxAt(int i, int j, int k, int side);

	public abstract EnumSignalAspect getBoxSignalAspect();
}
