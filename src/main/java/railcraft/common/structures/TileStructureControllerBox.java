/*
 * Signal controller box tile. Each host tick it checks power at its own position and picks the
 * aspect to send, and the paired receiver reads that aspect back through getControllerAspect.
 * Pairing stores only the receiver's position and clears the link on whichever receiver was paired
 * before. The powered aspect, set through its screen, is saved with the receiver position; packets
 * carry the current and powered aspects.
 */
package railcraft.common.structures;

import railcraft.common.RailcraftUtils;

import unnamed.bq;
import unnamed.gt;
import unnamed.ik;
import unnamed.ry;
import unnamed.vi;

/**
 * Sends its poweredAspect to its paired receiver while redstone-powered, GREEN otherwise, and
 * shows the aspect it sends, or BLINK_YELLOW while being paired.
 */
public class TileStructureControllerBox extends TileStructureBox implements ISignalController {

	/**
	 * How far a receiver may be, in blocks.
	 */
	private static final int RANGE = 16;
	/**
	 * Public and read fresh on every tick, so a change takes effect on the next host tick.
	 */
	public EnumSignalAspect poweredAspect = EnumSignalAspect.RED;
	/**
	 * receiverY of -1 marks no receiver.
	 */
	private int receiverX, receiverY = -1, receiverZ;
	private boolean pairing;

	public TileStructureControllerBox() {
		super(EnumStructure.BOX_CONTROLLER);
	}

	@Override
	public boolean blockActivated(ry world, int x, int y, int z, vi player) {
		RailcraftUtils.openControllerBoxGUI(player, this);
		return true;
	}

	@Override
	public void b() {
		if (RailcraftUtils.gameIsNotHost()) {
			return;
		}
		// Either of the two world checks counts as powered.
		boolean powered = c_2.u(d, e, f) || c_2.v(d, e, f);
		// Example: with poweredAspect YELLOW, a powered box sends YELLOW, and once unpowered it
		// sends GREEN.
		EnumSignalAspect newAspect = powered ? poweredAspect : EnumSignalAspect.GREEN;
		// aspect is the inherited field that getControllerAspect returns; c_2.j runs only on a
		// change.
		if (newAspect != aspect) {
			aspect = newAspect;
			c_2.j(d, e, f);
		}
	}

	@Override
	public EnumSignalAspect getControllerAspect() {
		return aspect;
	}

	@Override
	public boolean connectToBoxAt(int i, int j, int k, int side) {
		bq tile = c_2.b(i, j, k);
		return tile instanceof IStructureBox || tile instanceof IStructurePost;
	}

	/**
	 * Shows BLINK_YELLOW while a tuner pairs it, as a block signal does; the aspect sent stays.
	 */
	@Override
	public EnumSignalAspect getBoxSignalAspect() {
		return pairing ? EnumSignalAspect.BLINK_YELLOW : aspect;
	}

	@Override
	public void startReceiverPairing() {
		pairing = true;
		// Pairing doesn't change aspect, so b() would never call c_2.j for it; the call is made
		// here instead, as it is in endReceiverPairing.
		c_2.j(d, e, f);
	}

	@Override
	public void endReceiverPairing() {
		pairing = false;
		c_2.j(d, e, f);
	}

	/**
	 * Pairs when the receiver is in range; the receiver and controller paired before are freed.
	 */
	@Override
	public boolean attemptToPairWithReceiver(ISignalReceiver receiver) {
		// Out of range, nothing changes and false is returned.
		if (!RailcraftUtils.isControllerInRangeOfReceiver(this, receiver, RANGE)) {
			return false;
		}
		bq old = receiverY < 0 ? null : c_2.b(receiverX, receiverY, receiverZ);
		// Compared by identity, so pairing again with the same receiver keeps its link.
		if (old instanceof ISignalReceiver && old != receiver) {
			((ISignalReceiver) old).clearPairedController();
		}
		// The receiver frees its previous controller unless that controller is this box.
		receiver.setController(this);
		receiverX = receiver.getX();
		receiverY = receiver.getY();
		receiverZ = receiver.getZ();
		return true;
	}

	@Override
	public void clearPairedReceiver() {
		// Only Y is reset, the unpaired mark; X and Z keep their old values.
		receiverY = -1;
	}

	@Override
	public String getDescription() {
		return "Signal Controller Box at " + d + ", " + e + ", " + f;
	}

	@Override
	public int getDimension() {
		return c_2.dimension;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		// Stored by id; fromId throws when an unknown id is read back.
		nbttagcompound.a("poweredAspect", poweredAspect.getId());
		nbttagcompound.a("receiverX", receiverX);
		nbttagcompound.a("receiverY", receiverY);
		nbttagcompound.a("receiverZ", receiverZ);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		poweredAspect = EnumSignalAspect.fromId(nbttagcompound.e("poweredAspect"));
		receiverX = nbttagcompound.e("receiverX");
		receiverY = nbttagcompound.e("receiverY");
		receiverZ = nbttagcompound.e("receiverZ");
	}

	@Override
	public gt getDescriptionPacket() {
		// Order must match the handler below: current aspect first, then powered aspect.
		return BlockStructure.getTileEntityPacket(this, aspect.getId(), poweredAspect.getId());
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		// The client tile is rebuilt from the packet, so the receiver position and pairing flag
		// there stay at their defaults.
		TileStructureControllerBox tile = new TileStructureControllerBox();
		tile.aspect = EnumSignalAspect.fromId(ints[0]);
		tile.poweredAspect = EnumSignalAspect.fromId(ints[1]);
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
