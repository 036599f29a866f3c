package railcraft.common.structures;

import railcraft.common.RailcraftUtils;

import unnamed.bq;
import unnamed.ik;

/**
 * A block signal with a second head that shows the aspect its controller sends.
 */
public class TileStructureDualHeadBlockSignal extends TileStructureBlockSignal implements ISignalReceiver {

	private EnumSignalAspect receivedAspect = EnumSignalAspect.BLINK_RED;
	private int controllerX, controllerY = -1, controllerZ;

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
		if (newAspect != receivedAspect) {
			receivedAspect = newAspect;
			c_2.j(d, e, f);
		}
	}

	@Override
	public boolean isPairedWithController() {
		return controllerY >= 0;
	}

	@Override
	public ISignalController getController() {
		if (controllerY < 0) {
			return null;
		}
		bq tile = c_2.b(controllerX, controllerY, controllerZ);
		return tile instanceof ISignalController ? (ISignalController) tile : null;
	}

	@Override
	public void setController(ISignalController controller) {
		ISignalController old = getController();
		if (old != null && old != controller) {
			old.clearPairedReceiver();
		}
		controllerX = controller.getX();
		controllerY = controller.getY();
		controllerZ = controller.getZ();
	}

	@Override
	public void clearPairedController() {
		controllerY = -1;
	}

	/**
	 * The second head only shows the aspect; nothing is triggered.
	 */
	@Override
	public boolean isTriggerAspect(EnumSignalAspect aspect) {
		return false;
	}

	@Override
	public void setTriggerAspect(EnumSignalAspect aspect, boolean trigger) {
	}

	@Override
	public String getDescription() {
		return "Dual-Head Block Signal at " + d + ", " + e + ", " + f;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("controllerX", controllerX);
		nbttagcompound.a("controllerY", controllerY);
		nbttagcompound.a("controllerZ", controllerZ);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		controllerX = nbttagcompound.e("controllerX");
		controllerY = nbttagcompound.e("controllerY");
		controllerZ = nbttagcompound.e("controllerZ");
	}

	@Override
	protected int[] getPacketData() {
		int[] data = super.getPacketData();
		int[] newData = new int[data.length + 1];
		System.arraycopy(data, 0, newData, 0, data.length);
		newData[data.length] = receivedAspect.getId();
		return newData;
	}

	@Override
	protected void readPacketData(int[] ai) {
		super.readPacketData(ai);
		receivedAspect = EnumSignalAspect.fromId(ai[5]);
	}
}
