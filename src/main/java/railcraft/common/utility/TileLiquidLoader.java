/*
 * Pumps liquid from its own tank into a tank cart found on the DOWN side, and raises a powered
 * flag once the waitIfEmpty and waitTillFull rules let the cart go. Work runs only on the host,
 * every tenth call, or every second call while liquid is flowing. On its first call the tile
 * compares c_2.d at its position with its type id; on a mismatch it hands its contents to a tile
 * of the matching type and returns. Both wait flags and powered go into the tag and into the
 * packet.
 */
package railcraft.common.utility;

import buildcraft.api.Orientations;

import ic2.api.IWrenchable;

import railcraft.common.EnumDirection;
import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartTank;

import unnamed.dk;
import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

public class TileLiquidLoader extends TileLiquidUtility
	implements IWrenchable, IMinecartLoader
{
	private boolean powered;
	private boolean waitTillFull = false;
	private boolean waitIfEmpty = true;
	private boolean movedLiquid = false;
	private int update;
	private boolean classCheck;

	public TileLiquidLoader()
	{
		super(EnumUtility.LIQUID_LOADER, "Liquid Loader", 1);
	}

	@Override
	public int getBlockTexture(int side)
	{
		return getUtilityType().getTexture(side);
	}

	@Override
	public boolean isPoweringTo(int side)
	{
		if (!powered)
			return false;
		return TileItemLoader.isPoweringTo(c_2, d, e, f, side);
	}

	public boolean canUpdate()
	{
		return true;
	}

	public void b()
	{
		update++;
		// This runs once per instance and before the host test, so it happens on both sides. On a
		// match, contents becomes an empty array.
		if (!classCheck)
		{
			classCheck = true;
			int meta = c_2.d(d, e, f);
			if (meta != getUtilityType().getId())
			{
				TileUtility tile = EnumUtility.fromId(meta)
						.getBlockEntity();
				tile.contents = contents;
				c_2.a(d, e, f, tile);
				return;
			}
			contents = new dk[0];
		}
		if (RailcraftUtils.gameIsNotHost())
		{
			return;
		}		
		// For example, with update at 20 the check runs; at 22 it runs only if the last run moved
		// liquid; at 23 it never runs.
		if (update % 10 == 0 || movedLiquid && update % 2 == 0)
		{
			movedLiquid = false;
			vm cart = RailcraftUtils.getMinecartOnSide(c_2, d, e, f, EnumDirection.DOWN.getValue());
			if (cart == null)
			{
				setPowered(false);
				return;
			}
			// Carts without a tank are not loaded, and they trigger power only once cart.x and
			// cart.v are 0.
			if (!(cart instanceof EntityCartTank))
			{
				if (cart.x == 0 && cart.v == 0)
					setPowered(true);
				return;
			}
			EntityCartTank tankCart = (EntityCartTank) cart;
			// empty with false sizes the offer at up to twice minecartTankFillRate. The cart's
			// fill returns the amount it took, and only that amount is then removed with empty
			// true. For example, with a rate of 10, 20 is offered; if the cart takes 15, 15 is
			// drained.
			int flow = empty((mod_Railcraft.minecartTankFillRate * 2), false);
			flow = tankCart.fill(Orientations.YPos, flow, getLiquidId(), true);
			empty(flow, true);
			movedLiquid = flow > 0;
			if (movedLiquid)
				setPowered(false);
			// The first matching rule wins. Mismatched liquids in cart and tank give power at
			// once. Without waitTillFull, any liquid in the cart is enough. With neither wait flag
			// set, an empty cart is enough. Otherwise the cart must be at capacity.
			if (!movedLiquid && !powered && cart.x == 0 && cart.v == 0)
				if (tankCart.getLiquidQuantity() > 0
						&& getLiquidQuantity() > 0
						&& tankCart.getLiquidId() != getLiquidId())
					setPowered(true);
				else if (!waitTillFull
						&& tankCart.getLiquidQuantity() > 0)
					setPowered(true);
				else if (!waitIfEmpty && !waitTillFull
						&& tankCart.getLiquidQuantity() == 0)
					setPowered(true);
				else if (tankCart.getLiquidQuantity() >= tankCart.getCartTankCapacity())
					setPowered(true);
		}
	}

	protected void setPowered(boolean state)
	{
		if (powered ^ state)
		{
			powered = state;
			int x = d;
			int y = e;
			int z = f;
			if (c_2 != null)
			{
				c_2.j(x, y, z, mod_Railcraft.blockUtility.bM);
				c_2.j(x + 1, y, z, mod_Railcraft.blockUtility.bM);
				c_2.j(x - 1, y, z, mod_Railcraft.blockUtility.bM);
				c_2.j(x, y, z + 1, mod_Railcraft.blockUtility.bM);
				c_2.j(x, y, z - 1, mod_Railcraft.blockUtility.bM);
				c_2.j(x, y - 1, z, mod_Railcraft.blockUtility.bM);
				c_2.j(x, y + 1, z, mod_Railcraft.blockUtility.bM);
				c_2.j(x, y, z);
			}
		}
	}

	@Override
	public void b(ik tag)
	{
		super.b(tag);
		setPowered(tag.m("Powered"));
		if (tag.b("WaitIfEmpty"))
			waitIfEmpty = tag.m("WaitIfEmpty");
		if (tag.b("WaitTillFull"))
			waitTillFull = tag.m("WaitTillFull");
		update = RailcraftUtils.getRand().nextInt();
	}

	@Override
	public void a(ik tag)
	{
		super.a(tag);
		tag.a("Powered", powered);
		tag.a("WaitIfEmpty", waitIfEmpty);
		tag.a("WaitTillFull", waitTillFull);
	}

	@Override
	public gt getDescriptionPacket()
	{
		// Unlike in the item tiles, powered travels here too, as bit 4; waitIfEmpty together with
		// powered gives 5.
		int bit = 0;
		bit |= waitIfEmpty ? 1 : 0;
		bit |= waitTillFull ? 2 : 0;
		bit |= powered ? 4 : 0;
		return TileUtility.getTileEntityPacket(this, bit);
	}
	
	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings)
	{
		TileLiquidLoader tile = new TileLiquidLoader();
		tile.waitIfEmpty = (ints[0]&1) != 0;
		tile.waitTillFull = (ints[0]&2) != 0;
		tile.powered = (ints[0]&4) != 0;
		world.a(x, y, z, tile);
	}

	@Override
	public boolean wrenchSetFacing(vi entityPlayer, int side)
	{
		return false;
	}

	@Override
	public void setFacing(short facing)
	{
	}

	@Override
	public boolean wrenchRemove(vi entityPlayer)
	{
		return true;
	}

	@Override
	public float getWrenchDropRate()
	{
		return 0;
	}

	@Override
	public boolean waitTillFull()
	{
		return waitTillFull;
	}

	@Override
	public void setWaitTillFull(boolean waitTillFull)
	{
		this.waitTillFull = waitTillFull;
	}

	@Override
	public boolean waitIfEmpty()
	{
		return waitIfEmpty;
	}

	@Override
	public void setWaitIfEmpty(boolean waitIfEmpty)
	{
		this.waitIfEmpty = waitIfEmpty;
	}

	@Override
	public ry getWorld()
	{
		return c_2;
	}

	@Override
	public EnumDirection getFacing()
	{
		return EnumDirection.DOWN;
	}
	
	@Override
	protected boolean openGui(vi player)
	{
		RailcraftUtils.openLoaderGUI(player, "Liquid Loader", this);
		return true;
	}
}
