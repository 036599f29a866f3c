package railcraft.common.structures;

/**
 * Takes the aspect sent by its paired controller.
 */
public interface ISignalReceiver {

	public abstract boolean isPairedWithController();

	/**
	 * Null when unpaired or when no controller stands at the paired position.
	 */
	public abstract ISignalController getController();

	public abstract void setController(ISignalController controller);

	public abstract void clearPairedController();

	/**
	 * Whether the receiver acts while it receives this aspect (chosen on its screen).
	 */
	public abstract boolean isTriggerAspect(EnumSignalAspect aspect);

	public abstract void setTriggerAspect(EnumSignalAspect aspect, boolean trigger);

	public abstract String getDescription();

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();
}
