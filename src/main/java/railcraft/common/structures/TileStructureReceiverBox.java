/*
 * On the host each run of b() reads the controller's aspect, falling back to BLINK_RED, and works
 * out whether it is a trigger aspect. The stored aspect and the powered flag change together, and
 * the two c_2.j calls follow only when either differs. isPoweringTo answers from the stored
 * aspect, so it follows the last update. The aspect and the trigger mask go out in the description
 * packet in that order, and handleTileEntityPacket reads them back from ints[0] and ints[1].
 */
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

	private final ReceiverState receiver = new ReceiverState(this);
	private boolean powered;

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
		boolean power = isTriggerAspect(newAspect);
		// Comparing power as well as aspect catches a change of the chosen triggers on the screen
		// while the aspect stays the same.
		if (newAspect != aspect || power != powered) {
			aspect = newAspect;
			powered = power;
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
		// Unlike a post, a box joins only other boxes and posts, never a solid block face.
		return tile instanceof IStructureBox || tile instanceof IStructurePost;
	}

	@Override
	public ReceiverState getReceiverState() {
		return receiver;
	}

	@Override
	public String getDescription() {
		return "Signal Receiver Box at " + d + ", " + e + ", " + f;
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
	public gt getDescriptionPacket() {
		return BlockStructure.getTileEntityPacket(this, aspect.getId(), receiver.triggers);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileStructureReceiverBox tile = new TileStructureReceiverBox();
		tile.aspect = EnumSignalAspect.fromId(ints[0]);
		tile.receiver.triggers = ints[1];
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
