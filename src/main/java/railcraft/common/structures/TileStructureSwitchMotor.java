/*
 * Ties a switch rail to this motor. On the host each run of b() works out one powered state and
 * pushes it to the TileRailSwitch on the facing side, writing to the rail only when it differs.
 * The facing is fixed on placement and saved together with the reversed flag and the receiver
 * state, and reversed changes only on a crowbar click. powered is not saved; it is rebuilt on the
 * next host run and goes to clients packed with reversed into one flags int.
 */
package railcraft.common.structures;

import railcraft.common.RailcraftUtils;
import railcraft.common.rails.TileRailSwitch;

import unnamed.bq;
import unnamed.gt;
import unnamed.ik;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;

/**
 * Throws the switch rail on its facing side while redstone-powered or while its controller sends
 * one of the aspects chosen on its screen. The crowbar reverses it.
 */
public class TileStructureSwitchMotor extends TileStructure implements ISignalReceiver {

	private static final int POWERED_MASK = 1;
	/**
	 * Bits of the flags int: powered alone gives 1, reversed alone 2, both 3.
	 */
	private static final int REVERSED_MASK = 2;
	private int facing = 2;
	private boolean powered;
	private boolean reversed;
	private final ReceiverState receiver = new ReceiverState(this);

	public TileStructureSwitchMotor() {
		super(EnumStructure.SWITCH_MOTOR);
	}

	public int getFacing() {
		return facing;
	}

	public boolean isPowered() {
		return powered;
	}

	public boolean isReversed() {
		return reversed;
	}

	/**
	 * Faces a switch rail beside it, or else the placer.
	 */
	@Override
	public void onBlockPlacedBy(ry world, int x, int y, int z, nq entityliving) {
		facing = RailcraftUtils.getFacingPlaced(world, x, y, z, entityliving).getValue();
		// Sides 2 to 5 are tried in order and the last one holding a switch wins; with none, the
		// placer's facing stays.
		for (int side = 2; side < 6; side++) {
			if (RailcraftUtils.getBlockTileEntityFromSide(world, x, y, z, side) instanceof TileRailSwitch) {
				facing = side;
			}
		}
		world.j(x, y, z);
	}

	@Override
	public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player) {
		reversed = !reversed;
		world.j(x, y, z);
		return true;
	}

	@Override
	public boolean blockActivated(ry world, int x, int y, int z, vi player) {
		RailcraftUtils.openReceiverGUI(player, "Switch Motor", "Throw Switch On:", this);
		return true;
	}

	@Override
	public boolean canUpdate() {
		return true;
	}

	@Override
	public void b() {
		if (RailcraftUtils.gameIsNotHost()) {
			return;
		}
		ISignalController controller = getController();
		// The state is true when either c_2 query at the motor's own position is true, or when a
		// linked controller sends a trigger aspect; with no controller only the two queries count.
		boolean state = c_2.u(d, e, f) || c_2.v(d, e, f)
				|| controller != null && isTriggerAspect(controller.getControllerAspect());
		if (state != powered) {
			powered = state;
			c_2.j(d, e, f);
		}
		bq tile = RailcraftUtils.getBlockTileEntityFromSide(c_2, d, e, f, facing);
		// The rail is checked on every run, not only when powered changes, so a switch that is
		// placed or flipped later is brought back in line.
		if (tile instanceof TileRailSwitch && ((TileRailSwitch) tile).isSwitched() != powered) {
			((TileRailSwitch) tile).setSwitched(powered);
		}
	}

	@Override
	public ReceiverState getReceiverState() {
		return receiver;
	}

	@Override
	public String getDescription() {
		return "Switch Motor at " + d + ", " + e + ", " + f;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("facing", facing);
		nbttagcompound.a("reversed", reversed);
		receiver.writeToNBT(nbttagcompound);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		facing = nbttagcompound.e("facing");
		reversed = nbttagcompound.m("reversed");
		receiver.readFromNBT(nbttagcompound);
	}

	@Override
	public gt getDescriptionPacket() {
		int flags = powered ? POWERED_MASK : 0;
		flags |= reversed ? REVERSED_MASK : 0;
		return BlockStructure.getTileEntityPacket(this, facing, flags, receiver.triggers);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileStructureSwitchMotor tile = new TileStructureSwitchMotor();
		tile.facing = ints[0];
		// ints must follow the getDescriptionPacket order: facing, flags, then the trigger mask.
		tile.powered = (ints[1] & POWERED_MASK) != 0;
		tile.reversed = (ints[1] & REVERSED_MASK) != 0;
		tile.receiver.triggers = ints[2];
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
