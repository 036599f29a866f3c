/*
 * Block signal tile. On the host it works out its aspect every tick from its pairing state and
 * from whether a cart is between its rail and its partner's rail. Pairing is two-way:
 * attemptToPair points the two signals at each other, setPair frees any partner being replaced,
 * and removal unpairs the partner. Positions are stored instead of references, so every lookup
 * goes through the world and copes with a partner that has gone. NBT keeps facing, rail and pair
 * positions, and the description packet adds the aspect.
 */
package railcraft.common.structures;

import java.util.logging.Level;

import railcraft.common.RailcraftUtils;

import unnamed.ModLoader;
import unnamed.afr;
import unnamed.bq;
import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;

/**
 * A block signal watching the rail beside it. Paired with another by the surveyor, it shows RED
 * while a cart is on the rails between the two and GREEN otherwise; unpaired it blinks red, and
 * while being paired it blinks yellow.
 */
public class TileStructureBlockSignal extends TileStructure implements ISignalBlockPair,
		ISignalTile, IStructurePost {

	private int facing = 2;
	/**
	 * Blinks red, the unpaired look, until the first host tick sets the aspect.
	 */
	private EnumSignalAspect aspect = EnumSignalAspect.BLINK_RED;
	private boolean pairing;
	/**
	 * Set by locateRail; isCartInBlock reads the values as they stand.
	 */
	private int railX, railY = -1, railZ;
	/**
	 * pairY of -1 means unpaired; getPair checks Y alone.
	 */
	private int pairX, pairY = -1, pairZ;

	public TileStructureBlockSignal() {
		super(EnumStructure.BLOCK_SIGNAL);
	}

	protected TileStructureBlockSignal(EnumStructure structure) {
		super(structure);
	}

	public int getFacing() {
		return facing;
	}

	public EnumSignalAspect getSignalAspect() {
		return aspect;
	}

	@Override
	public void onBlockPlacedBy(ry world, int x, int y, int z, nq entityliving) {
		facing = RailcraftUtils.getFacingPlaced(world, x, y, z, entityliving).getValue();
		world.j(x, y, z);
	}

	@Override
	public void onBlockRemoval(ry world, int x, int y, int z) {
		// Only the partner is told, and it drops its link to this signal.
		ISignalBlockPair pair = getPair();
		if (pair != null) {
			pair.setPair(null);
		}
	}

	@Override
	public boolean connectToBlockAt(int i, int j, int k, int side) {
		return TileStructurePost.connectsTo(c_2, i, j, k, side);
	}

	@Override
	public int getLightValue() {
		// Every aspect except OFF gives the same light value, 5.
		return aspect == EnumSignalAspect.OFF ? 0 : 5;
	}

	@Override
	public boolean canUpdate() {
		return true;
	}

	@Override
	public void b() {
		// Clients keep the aspect that arrived in the description packet and never work it out
		// themselves.
		if (RailcraftUtils.gameIsNotHost()) {
			return;
		}
		// Pairing mode wins over an existing pair. With neither, or with a pair whose tile has
		// gone, the signal blinks red.
		EnumSignalAspect newAspect = EnumSignalAspect.BLINK_RED;
		ISignalBlockPair pair = getPair();
		if (pairing) {
			newAspect = EnumSignalAspect.BLINK_YELLOW;
		} else if (pair != null) {
			newAspect = isCartInBlock(pair) ? EnumSignalAspect.RED : EnumSignalAspect.GREEN;
		}
		// c_2.j runs only when the aspect changes, not on every tick.
		if (newAspect != aspect) {
			aspect = newAspect;
			debug("aspect changed to " + aspect);
			c_2.j(d, e, f);
		}
	}

	/**
	 * Whether a cart is on the rails from this signal's rail to its pair's.
	 */
	private boolean isCartInBlock(ISignalBlockPair pair) {
		// A box spanning both rails, with each maximum raised by 1 to take in the far block.
		// Example: rails at (10, 64, 5) and (20, 64, 5) give x 10..21, y 64..65, z 5..6.
		int x1 = Math.min(railX, pair.getRailX());
		int y1 = Math.min(railY, pair.getRailY());
		int z1 = Math.min(railZ, pair.getRailZ());
		int x2 = Math.max(railX, pair.getRailX()) + 1;
		int y2 = Math.max(railY, pair.getRailY()) + 1;
		int z2 = Math.max(railZ, pair.getRailZ()) + 1;
		return !RailcraftUtils.getMinecartsIn(c_2, x1, y1, z1, x2, y2, z2).isEmpty();
	}

	/**
	 * Looks for a rail beside the signal at its level and one and two below, then right below it.
	 */
	@Override
	public void locateRail() {
		// Reset first, so a failed search leaves -1 instead of an old rail.
		railY = -1;
		// Levels run from the signal's own height down to two below, and the search stops once
		// railY is set.
		for (int y = e; y >= e - 2 && railY < 0; y--) {
			for (int side = 2; side < 6; side++) {
				int x = RailcraftUtils.getXOnSide(d, side);
				int z = RailcraftUtils.getZOnSide(f, side);
				if (afr.g(c_2, x, y, z)) {
					railX = x;
					railY = y;
					railZ = z;
					return;
				}
			}
			// The block below is tried only at the two lower levels, since y == e is the signal
			// itself, and only after all four sides at that level have missed. This match sets
			// railY, so the loop condition ends the search without a return.
			if (y < e && afr.g(c_2, d, y, f)) {
				railX = d;
				railY = y;
				railZ = f;
			}
		}
	}

	@Override
	public int getRailX() {
		return railX;
	}

	@Override
	public int getRailY() {
		return railY;
	}

	@Override
	public int getRailZ() {
		return railZ;
	}

	@Override
	public void startSignalBlockPairing() {
		pairing = true;
	}

	@Override
	public void endSignalBlockPairing() {
		pairing = false;
	}

	@Override
	public boolean attemptToPair(ISignalBlockPair other) {
		// If the section check fails, neither signal changes.
		if (!RailcraftUtils.isSignalBlockSectionValid(c_2, this, other)) {
			return false;
		}
		// Each side is set, and each frees any partner it had before.
		setPair(other);
		other.setPair(this);
		return true;
	}

	/**
	 * A new pair frees the old one; null unpairs.
	 */
	@Override
	public void setPair(ISignalBlockPair other) {
		ISignalBlockPair old = getPair();
		// Unpairing leaves the old partner alone; calling back into it here would have the two
		// signals unpair each other endlessly.
		if (other == null) {
			pairY = -1;
			debug("unpaired");
		} else {
			pairX = other.getX();
			pairY = other.getY();
			pairZ = other.getZ();
			debug("paired with " + other.getDescription());
			// The old partner is freed only when it differs, so pairing again with the same signal
			// keeps the link; its setPair(null) doesn't call back.
			if (old != null && old != other) {
				old.setPair(null);
			}
		}
		c_2.j(d, e, f);
	}

	/**
	 * The signal at the paired position, or null.
	 */
	private ISignalBlockPair getPair() {
		if (pairY < 0) {
			return null;
		}
		bq tile = c_2.b(pairX, pairY, pairZ);
		// Null when the tile there has gone or is no longer a signal.
		return tile instanceof ISignalBlockPair ? (ISignalBlockPair) tile : null;
	}

	private void debug(String msg) {
		if (mod_Railcraft.printSignalBlockDebug) {
			// Logged only while mod_Railcraft.printSignalBlockDebug is set.
			ModLoader.getLogger().log(Level.INFO, "{0}: {1}", new Object[]{getDescription(), msg});
		}
	}

	@Override
	public String getDescription() {
		return "Block Signal at " + d + ", " + e + ", " + f;
	}

	@Override
	public int getDimension() {
		return c_2.dimension;
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("facing", facing);
		nbttagcompound.a("railX", railX);
		nbttagcompound.a("railY", railY);
		nbttagcompound.a("railZ", railZ);
		nbttagcompound.a("pairX", pairX);
		nbttagcompound.a("pairY", pairY);
		nbttagcompound.a("pairZ", pairZ);
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		facing = nbttagcompound.e("facing");
		railX = nbttagcompound.e("railX");
		railY = nbttagcompound.e("railY");
		railZ = nbttagcompound.e("railZ");
		pairX = nbttagcompound.e("pairX");
		pairY = nbttagcompound.e("pairY");
		pairZ = nbttagcompound.e("pairZ");
	}

	@Override
	public gt getDescriptionPacket() {
		return BlockStructure.getTileEntityPacket(this, getPacketData());
	}

	/**
	 * Facing, aspect and pair position.
	 */
	protected int[] getPacketData() {
		// readPacketData reads these same five indices in this order; the rail position is not
		// sent.
		return new int[]{facing, aspect.getId(), pairX, pairY, pairZ};
	}

	protected void readPacketData(int[] data) {
		facing = data[0];
		aspect = EnumSignalAspect.fromId(data[1]);
		pairX = data[2];
		pairY = data[3];
		pairZ = data[4];
	}

	/**
	 * Also serves the dual-head signal: the tile is made for the structure at the position.
	 */
	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		// If the metadata names a structure whose tile isn't a TileStructureBlockSignal, the cast
		// throws ClassCastException.
		TileStructureBlockSignal tile = (TileStructureBlockSignal) EnumStructure.fromId(world.d(x, y, z)).getBlockEntity();
		tile.readPacketData(ints);
		world.a(x, y, z, tile);
		world.j(x, y, z);
	}
}
