/*
 * Pairing and trigger data that a receiver tile owns and saves through writeToNBT and readFromNBT.
 */
package railcraft.common.structures;

import unnamed.bq;
import unnamed.ik;

/**
 * What a receiver tile keeps for ISignalReceiver: its paired controller's position and the
 * aspects it acts on, one bit per aspect id.
 */
public class ReceiverState {

	final bq tile;
	/**
	 * controllerY starts at -1, the unpaired mark; X and Z start at 0 and are unused until
	 * pairing.
	 */
	int controllerX, controllerY = -1, controllerZ;
	/**
	 * By default the receiver acts on RED alone.
	 */
	int triggers = 1 << EnumSignalAspect.RED.getId();

	ReceiverState(bq tile) {
		this.tile = tile;
	}

	void writeToNBT(ik nbttagcompound) {
		nbttagcompound.a("triggers", triggers);
		nbttagcompound.a("controllerX", controllerX);
		nbttagcompound.a("controllerY", controllerY);
		nbttagcompound.a("controllerZ", controllerZ);
	}

	void readFromNBT(ik nbttagcompound) {
		// Reads the same four keys that writeToNBT writes, so the two methods must change
		// together.
		triggers = nbttagcompound.e("triggers");
		controllerX = nbttagcompound.e("controllerX");
		controllerY = nbttagcompound.e("controllerY");
		controllerZ = nbttagcompound.e("controllerZ");
	}
}
