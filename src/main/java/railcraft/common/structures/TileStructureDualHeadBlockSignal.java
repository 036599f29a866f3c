/*
 * Keeps a second aspect beside the block signal's own state, refreshed on the host and carried to
 * clients inside the packet data. On the host each run of b() calls super.b() first, then polls
 * getController() and keeps the controller's aspect, or BLINK_RED when none is linked. Only the
 * receiver state goes into the compound; the received aspect is not saved and is rebuilt from the
 * controller on the next host run.
 */
package railcraft.common.structures;

import railcraft.common.RailcraftUtils;

import unnamed.ik;

/**
 * A block signal with a second head that shows the aspect its controller sends. It has no screen,
 * so its trigger aspects go unused.
 */
public class TileStructureDualHeadBlockSignal extends TileStructureBlockSignal implements ISignalReceiver {

	private EnumSignalAspect receivedAspect = EnumSignalAspect.BLINK_RED;
	private final ReceiverState receiver = new ReceiverState(this);

	public TileStructureDualHeadBlockSignal() {
		super(EnumStructure.DUAL_HEAD_BLOCK_SIGNAL);
	}

	/**
	 * The aspect of the second head: the controller's, or BLINK_RED without one.
	 */
	public EnumSignalAspect getReceivedAspect() {
		return receivedAspect;
	}

	@Override
	public void b() {
		super.b();
		if (RailcraftUtils.gameIsNotHost()) {
			return;
		}
		ISignalController controller = getController();
		EnumSignalAspect newAspect = controller != null ? controller.getControllerAspect() : EnumSignalAspect.BLINK_RED;
		// c_2.j is called only when the aspect actually changes, not on every run.
		if (newAspect != receivedAspect) {
			receivedAspect = newAspect;
			c_2.j(d, e, f);
		}
	}

	@Override
	public ReceiverState getReceiverState() {
		return receiver;
	}

	@Override
	public String getDescription() {
		return "Dual-Head Block Signal at " + d + ", " + e + ", " + f;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		receiver.writeToNBT(nbttagcompound);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		receiver.readFromNBT(nbttagcompound);
	}

	@Override
	protected int[] getPacketData() {
		int[] data = super.getPacketData();
		// The base array is copied into one that is a slot longer and the aspect id goes last, so
		// the base layout stays as it is.
		int[] newData = new int[data.length + 1];
		System.arraycopy(data, 0, newData, 0, data.length);
		newData[data.length] = receivedAspect.getId();
		return newData;
	}

	@Override
	protected void readPacketData(int[] data) {
		super.readPacketData(data);
		receivedAspect = EnumSignalAspect.fromId(data[5]);
	}
}
