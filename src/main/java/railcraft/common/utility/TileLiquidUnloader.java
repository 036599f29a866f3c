/*
 * Drains liquid from a tank cart on the UP side into its own tank, and can be limited to the
 * liquid chosen by the item in contents[0]. It raises a powered flag once the waitTillEmpty rule
 * lets the cart go. Work runs only on the host, every tenth call, or every second call while
 * liquid flows, and a non-tank cart only triggers power once cart.x and cart.v are 0.
 * waitTillEmpty and powered are saved with the tag, but only waitTillEmpty goes into the packet.
 */
package railcraft.common.utility;

import buildcraft.api.Orientations;

import ic2.api.IWrenchable;

import railcraft.common.EnumDirection;
import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartTank;

import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

public class TileLiquidUnloader extends TileLiquidUtility
	implements IWrenchable, IMinecartUnloader
{
	private boolean powered;
	private boolean movedLiquid;
	private int update;
	private boolean waitTillEmpty = true;

	public TileLiquidUnloader()
	{
		super(EnumUtility.LIQUID_UNLOADER, "Liquid Unloader", 1);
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

	/**
	 * This is the liquid filter: it is 0 when the slot is empty, and otherwise whatever
	 * RailcraftUtils.getLiquidForBucket gives for the item; 0 lets any liquid through.
	 */
	public int getBucketLiquidId()
	{
		if (contents[0] != null)
			return RailcraftUtils.getLiquidForBucket(contents[0]);
		return 0;
	}

	public void b()
	{
		update++;
		if (RailcraftUtils.gameIsNotHost())
			return;
		
		if (update % 10 == 0 || movedLiquid && update % 2 == 0)
		{
			movedLiquid = false;
			vm cart = RailcraftUtils.getMinecartOnSide(c_2, d, e, f, EnumDirection.UP.getValue());
			if (cart == null)
			{
				setPowered(false);
				return;
			}
			if (!(cart instanceof EntityCartTank))
			{
				if (cart.x == 0 && cart.v == 0)
					setPowered(true);
				return;
			}
			EntityCartTank tankCart = (EntityCartTank) cart;
			int flow = 0;
			// When a set filter differs from the cart's liquid, the transfer is skipped and
			// movedLiquid stays false.
			if (getBucketLiquidId() == 0
					|| tankCart.getLiquidId() == getBucketLiquidId())
			{
				// This is the loader's probe-and-commit run the other way. tankCart.empty with
				// false offers up to twice the fill rate, fill returns what this tank took, and
				// only that amount is drained from the cart.
				flow = tankCart.empty(
						(mod_Railcraft.minecartTankFillRate * 2), false);
				flow = fill(Orientations.YPos, flow, tankCart.getLiquidId(), true);
				tankCart.empty(flow, true);
				movedLiquid = flow > 0;
			}
			if (movedLiquid)
				setPowered(false);
			// Power comes when waitTillEmpty is off, when the cart is empty, or when a set filter
			// rejects the cart's liquid.
			if (!movedLiquid && !powered && cart.x == 0 && cart.v == 0)
				if (!waitTillEmpty())
					setPowered(true);
				else if (tankCart.getLiquidQuantity() == 0)
					setPowered(true);
				else if (getBucketLiquidId() != 0
						&& tankCart.getLiquidId() != getBucketLiquidId())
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
		if (tag.b("WaitTillEmpty"))
			waitTillEmpty = tag.m("WaitTillEmpty");
		update = RailcraftUtils.getRand().nextInt();
	}

	@Override
	public void a(ik tag)
	{
		super.a(tag);
		tag.a("Powered", powered);
		tag.a("WaitTillEmpty", waitTillEmpty);
	}

	@Override
	public gt getDescriptionPacket() {
		int bit = 0;
		bit |= waitTillEmpty ? 1 : 0;
		return TileUtility.getTileEntityPacket(this, bit);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileLiquidUnloader tile = new TileLiquidUnloader();
		tile.waitTillEmpty = (ints[0]&1) != 0;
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
	public boolean waitTillEmpty()
	{
		return waitTillEmpty;
	}

	@Override
	public void setWaitTillEmpty(boolean wait)
	{
		waitTillEmpty = wait;
	}

	@Override
	public EnumDirection getFacing()
	{
		return EnumDirection.UP;
	}
	
	@Override
	protected boolean openGui(vi player)
	{
		// The GUI opens only on the host, but true is returned on either side.
		if(RailcraftUtils.gameIsHost())
			RailcraftUtils.openUnloaderLiquidGUI(player, this);
		return true;
	}
}
