/*
 * Lets a signal tile report an integer light value.
 */
package railcraft.common.structures;

public interface ISignalTile {
	public abstract int getLightValue();
}
