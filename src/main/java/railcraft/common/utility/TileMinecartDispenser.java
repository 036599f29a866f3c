/*
 * Keeps up to three minecart items, one per slot, and acts on each rising edge of its power
 * signal. A cart found on the side it faces is moved into the inventory; with no cart there, and
 * once enough b() calls have passed, stored stacks go out to that side. The facing comes from
 * placement, crowbar clicks or setFacing, and it picks which face gets the front texture. powered
 * and timeSinceLastCart are saved with the inventory, but the description packet carries only
 * direction and powered, which handleTileEntityPacket puts into a fresh tile.
 */
package railcraft.common.utility;

import forge.ISidedInventory;

import ic2.api.IWrenchable;

import railcraft.common.ICrowbarTarget;
import railcraft.common.RailcraftUtils;

import unnamed.aex;
import unnamed.dk;
import unnamed.gt;
import unnamed.ih;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

public class TileMinecartDispenser extends TileUtility implements ICrowbarTarget,
		IWrenchable, ISidedInventory {

	/**
	 * Side index the dispenser faces; it selects the front texture, the side checked for a cart
	 * and the block that stacks are sent to.
	 */
	private byte direction;
	private boolean powered;
	/**
	 * Counts b() calls since the last successful aex use; a new tile starts at 0, and the value is
	 * saved under "time".
	 */
	private int timeSinceLastCart;

	public TileMinecartDispenser() {
		// Three slots; since e() returns 1 below, each slot holds a single item.
		super(EnumUtility.MINECART_DISPENSER, "Cart Dispenser", 3);
	}

	@Override
	public int getBlockTexture(int side) {
		// The facing test runs before the switch, so a dispenser facing side 0 or 1 shows texture
		// 3 on that side rather than texture 1.
		if (direction == side)
			return getUtilityType().getTexture(3);
		else
			switch (side) {
			case 0:
			case 1:
				return getUtilityType().getTexture(1);
			default:
				return getUtilityType().getTexture(2);
			}
	}

	@Override
	public boolean onCrowbarClick(ry world, int i, int j, int k, int side,
			vi player){
		if (direction != side) {
			direction = (byte) side;
			world.j(i, j, k);
			return true;
		}
		return false;
	}

	@Override
	protected boolean openGui(vi player) {
		if (RailcraftUtils.gameIsHost())
			RailcraftUtils.openMinecartDispenserGUI(player, this);

		// Returns true on clients as well, where no GUI is opened here.
		return true;
	}

	@Override
	public void onBlockPlacedBy(ry world, int i, int j, int k,
			nq entityliving){
		// Only the host records the facing here; on a client, direction is set by
		// handleTileEntityPacket.
		if (RailcraftUtils.gameIsNotHost())
			return;

		this.direction = (byte) RailcraftUtils.getDirectionPlaced(world, i, j, k,
						entityliving).getValue();
	}

	public boolean canUpdate() {
		return true;
	}

	public void b(){
		timeSinceLastCart++;
	}

	@Override
	public void onNeighborBlockChange(ry world, int i, int j, int k, int id) {
		boolean newPower = world.u(i, j, k)
				|| world.v(i, j, k);

		// On a rising edge: pick up an adjacent cart, or place/drop a stored one.
		if (!powered && newPower) {
			this.powered = newPower;
			vm cart = RailcraftUtils.getMinecartOnSide(world, i, j,
							k, direction);
			if (cart == null){
				// The counter must exceed the configured delay times 20: with a delay of 2 the
				// threshold is 40, so a pulse after 40 b() calls does nothing and one after 41
				// dispenses.
				if (timeSinceLastCart > mod_Railcraft.cartDispenserDelay * 20) {
					// Slots are scanned from 0 upward. An aex stack is used at the facing block,
					// and the loop stops at the first successful use and resets the counter. Any
					// other stack met before that is dropped as an item without resetting the
					// counter, so one pulse can eject several stacks.
					for (int slot = 0; slot < c(); slot++) {
						dk cartStack = d(slot);
						if (cartStack != null){
							int x = RailcraftUtils.getXOnSide(i, direction);
							int y = RailcraftUtils.getYOnSide(j, direction);
							int z = RailcraftUtils.getZOnSide(k, direction);
							if (cartStack.a() instanceof aex) {
								// The stack's own item is called with a null player; the count is
								// checked right after, so a stack brought to zero is cleared from
								// the slot even when used is false.
								boolean used = cartStack.a().a(cartStack, null, world,
												x, y, z, 0);
								if (cartStack.a <= 0)
									a(slot, null);
								if (used) {
									timeSinceLastCart = 0;
									break;
								}
							} else {
								// Each offset falls between 0.1 and 0.9, which keeps the dropped
								// item inside the target block; the velocities below are small
								// Gaussian values, with 0.2 added to w.
								float rndX = RailcraftUtils.getRand().nextFloat() * 0.8F + 0.1F;
								float rndY = RailcraftUtils.getRand().nextFloat() * 0.8F + 0.1F;
								float rndZ = RailcraftUtils.getRand().nextFloat() * 0.8F + 0.1F;
								ih item = new ih(world,
												x + rndX, y + rndY, z + rndZ, cartStack);
								final float factor = 0.05F;
								item.v = (float) RailcraftUtils.getRand().nextGaussian()
										* factor;
								item.w = (float) RailcraftUtils.getRand().nextGaussian()
										* factor + 0.2F;
								item.x = (float) RailcraftUtils.getRand().nextGaussian()
										* factor;
								world.a(item);
								a(slot, null);
							}
						}
					}
				}
			} else {
				// With a cart present, its item goes through moveItemStack into this inventory,
				// and cart.v() runs only when that returns null; any non-null return leaves the
				// cart untouched.
				dk cartStack = RailcraftUtils.moveItemStack(
								cart.getCartItem(), this);
				if (cartStack == null)
					cart.v();
			}
			world.j(i, j, k);
		} else if (powered ^ newPower) {
			this.powered = newPower;
			world.j(i, j, k);
		}
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		// The keys match those written in a(ik); super restores the Items list first.
		powered = nbttagcompound.m("powered");
		direction = nbttagcompound.c("direction");
		timeSinceLastCart = nbttagcompound.e("time");
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		nbttagcompound.a("powered", powered);
		nbttagcompound.a("direction", direction);
		nbttagcompound.a("time", timeSinceLastCart);

	}

	public boolean getPowered() {
		return powered;
	}

	public void setPowered(boolean power) {
		this.powered = power;
	}

	@Override
	public boolean wrenchSetFacing(vi entityPlayer, int side) {
		if (direction != side) {
			// Only reports whether the side differs; the facing itself is changed in setFacing.
			return true;
		}
		return false;
	}

	@Override
	public void setFacing(short facing) {
		direction = (byte) facing;
		c_2.j(d, e, f);
	}

	@Override
	public boolean wrenchRemove(vi entityPlayer) {
		return true;
	}

	@Override
	public float getWrenchDropRate() {
		return 0;
	}

	@Override
	public gt getDescriptionPacket() {
		// Sends the type id followed by direction and powered as 1 or 0, e.g. a powered dispenser
		// facing side 3 gives {id, 3, 1}.
		return getTileEntityPacket(this, direction, powered? 1 : 0);
	}

	public static void handleTileEntityPacket(
			ry world,
			int i,
			int j,
			int k,
			int[] ints,
			float[] floats,
			String[] strings) {
		// A fresh tile built from ints[0] and ints[1] is put at i, j, k.
		TileMinecartDispenser tile = new TileMinecartDispenser();
		// ints[0] and ints[1] pair with the direction and powered values that getDescriptionPacket
		// writes after the type id. The new tile starts with empty slots and a zero counter, since
		// neither is sent.
		tile.direction = (byte) ints[0];
		tile.powered = ints[1] != 0;
		world.a(i, j, k, tile);
		world.j(i, j, k);
	}

	@Override
	public int getStartInventorySide(int side) {
		return 0;
	}

	@Override
	public int getSizeInventorySide(int side) {
		return contents.length;
	}

	@Override
	public int e() {
		// Caps every slot at one item; TileUtility.a(int, dk) clamps any stack stored through it
		// to this value.
		return 1;
	}
}
