package railcraft.common.structures;

import railcraft.common.RailcraftUtils;

import unnamed.bq;
import unnamed.gt;
import unnamed.ik;
import unnamed.kq;
import unnamed.ry;
import unnamed.vi;

/**
 * Shows the aspect its controller sends (BLINK_RED without one) and gives redstone power while
 * that aspect is one of those chosen on its screen.
 */
public class TileStructureReceiverBox extends TileStructureBox implements ISignalReceiver {

	private int controllerX, controllerY = -1, controllerZ;
	/**
	 * One bit per aspect id.
	 */
	private int triggers = 1 << EnumSignalAspect.RED.getId();

	public TileStructureReceiverBox() {
		super(EnumStructure.BOX_RECEIVER);
	}

	@Override
	public boolean blockActivated(ry world, int x, int y, int z, vi player) {
		RailcraftUtils.openReceiverGUI(player, "Signal Receiver Box", "Redstone Power On:", this);
		return true;
	}

	@Override
	public void b() {
		if (RailcraftUtils.gameIsNotHost()) {
			return;
		}
		ISignalController controller = getController();
		EnumSignalAspect newAspect = controller != null ? controller.getControllerAspect() : EnumSignalAspect.BLINK_RED;
		if (newAspect != aspect) {
			aspect = newAspect;
			c_2.j(d, e, f);
			c_2.j(d, e, f, getBlock().bM);
		}
	}

	@Override
	public boolean isPoweringTo(kq world, int x, int y, int z, int side) {
		return isTriggerAspect(aspect);
	}

	@Override
	public boolean connectToBoxAt(int i, int j, int k, int side) {
		bq tile = c_2.b(i, j, k);
		return tile instanceof IStructureBox || tile instanceof IStructurePost;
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

	@Override
	public boolean isTriggerAspect(EnumSignalAspect aspect) {
		return (triggers & 1 << aspect.getId()) != 0;
	}

	@Override
	public void setTriggerAspect(EnumSignalAspect aspect, boolean trigger) {
		if (trigger) {
			triggers |= 1 << aspect.getId();
		} else {
			triggers &= ~(1 << aspect.getId());
		}
	}

	@Override
	public String getDescription() {
		return "Signal Receiver Box at " + d + ", " + e + ", " + f;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("triggers", triggers);
		nbttagcompound.a("controllerX", controllerX);
		nbttagcompound.a("controllerY", controllerY);
		nbttagcompound.a("controllerZ", controllerZ);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		triggers = nbttagcompound.e("triggers");
		controllerX = nbttagcompound.e("controllerX");
		controllerY = nbttagcompound.e("controllerY");
		controllerZ = nbttagcompound.e("controllerZ");
	}

	@Override
	public gt getDescriptionPacket() {
		return BlockStructure.getTileEntityPacket(this, aspect.getId(), triggers);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ai, float[] af, String[] as) {
		TileStructureReceiverBox tile = new TileStructureReceiverBox();
		tile.aspect = EnumSignalAspect.fromId(ai[0]);
		tile.triggers = ai[1];
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
