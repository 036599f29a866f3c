/*
 * Receiver behaviour written once as default methods over the ReceiverState the tile hands out, so
 * a tile supplies only that state and its position. A negative controllerY marks the receiver as
 * unpaired, and triggers holds one bit per aspect id.
 */
package railcraft.common.structures;

import unnamed.bq;

/**
 * Takes the aspect sent by its paired controller. The methods work on the tile's ReceiverState.
 */
public interface ISignalReceiver {

	public abstract ReceiverState getReceiverState();

	public default boolean isPairedWithController() {
		return getReceiverState().controllerY >= 0;
	}

	/**
	 * Null when unpaired or when no controller stands at the paired position.
	 */
	public default ISignalController getController() {
		ReceiverState state = getReceiverState();
		// The controller is looked up afresh on each call from the stored position, so a
		// controller that was removed reads as null even while the position is still kept.
		bq tile = state.controllerY < 0 ? null : state.tile.c_2.b(state.controllerX, state.controllerY, state.controllerZ);
		return tile instanceof ISignalController ? (ISignalController) tile : null;
	}

	/**
	 * The controller paired before is freed.
	 */
	public default void setController(ISignalController controller) {
		ISignalController old = getController();
		// The old controller is freed only when it differs, so pairing again with the same
		// controller doesn't clear its own link.
		if (old != null && old != controller) {
			old.clearPairedReceiver();
		}
		ReceiverState state = getReceiverState();
		state.controllerX = controller.getX();
		state.controllerY = controller.getY();
		state.controllerZ = controller.getZ();
	}

	public default void clearPairedController() {
		// Only Y is reset; X and Z keep their values but are ignored while Y is negative.
		getReceiverState().controllerY = -1;
	}

	/**
	 * Whether the receiver acts while it receives this aspect (chosen on its screen).
	 */
	public default boolean isTriggerAspect(EnumSignalAspect aspect) {
		// Example: RED has id 4, so its bit is 1 << 4 = 16, which is exactly ReceiverState's
		// default triggers value.
		return (getReceiverState().triggers & 1 << aspect.getId()) != 0;
	}

	public default void setTriggerAspect(EnumSignalAspect aspect, boolean trigger) {
		if (trigger) {
			// Setting or clearing one aspect's bit leaves the other bits as they were.
			getReceiverState().triggers |= 1 << aspect.getId();
		} else {
			getReceiverState().triggers &= ~(1 << aspect.getId());
		}
	}

	public abstract String getDescription();

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();
}
