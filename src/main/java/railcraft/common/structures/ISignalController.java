/*
 * Contract for the sending side of a controller–receiver link: pairing mode, pairing, clearing,
 * and the position used to find it again.
 */
package railcraft.common.structures;

/**
 * Sends an aspect to the one receiver it is paired with.
 */
public interface ISignalController {

	public abstract void startReceiverPairing();

	public abstract void endReceiverPairing();

	/**
	 * Returns whether the pairing was made.
	 */
	public abstract boolean attemptToPairWithReceiver(ISignalReceiver receiver);

	public abstract void clearPairedReceiver();

	/**
	 * The aspect sent to the paired receiver.
	 */
	public abstract EnumSignalAspect getControllerAspect();

	public abstract String getDescription();

	public abstract int getDimension();

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();
}
