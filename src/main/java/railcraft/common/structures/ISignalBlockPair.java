/*
 * Contract between two block signals. Each signal finds its rail, is put into pairing mode, and is
 * joined to another signal whose stretch of rail passes the check. Afterwards each holds the
 * other's position.
 */
package railcraft.common.structures;

/**
 * A block signal, paired by the surveyor with another one along a stretch of rail.
 */
public interface ISignalBlockPair {

	/**
	 * Must run before the rail coordinates are read.
	 */
	public abstract void locateRail();

	public abstract int getRailX();

	/**
	 * -1 when no rail was found.
	 */
	public abstract int getRailY();

	public abstract int getRailZ();

	/**
	 * Together with endSignalBlockPairing, marks the span during which a signal is being paired.
	 */
	public abstract void startSignalBlockPairing();

	public abstract void endSignalBlockPairing();

	/**
	 * Pairs both signals when the stretch between their rails is valid.
	 */
	public abstract boolean attemptToPair(ISignalBlockPair other);

	public abstract void setPair(ISignalBlockPair other);

	public abstract String getDescription();

	public abstract int getDimension();

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();
}
