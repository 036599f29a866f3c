/*
 * Pulls items from a minecart found on the facing side into its own inventory, one item per call,
 * and while d(0) is non-null passes one item on to the first adjacent inventory that accepts it. A
 * powered flag is raised when cart.x and cart.v are 0 and the waitTillEmpty rule allows it, and it
 * is dropped when items move or no cart is found. isPoweringTo exposes that flag, and the tag
 * saves it. Facing is fixed at UP here, and subclasses that override getFacing change where b()
 * looks for the cart.
 */
package railcraft.common.utility;

import ic2.api.IWrenchable;

import java.util.Iterator;
import java.util.List;

import railcraft.common.EnumDirection;
import railcraft.common.RailcraftUtils;

import unnamed.de;
import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;

public class TileItemUnloader extends TileUtility
	implements IWrenchable, IMinecartUnloader
{
	private boolean waitTillEmpty = true;
	private boolean movedItemCart = false;
	private boolean movedItemTile = false;
	private boolean powered;
	private int update;

	public TileItemUnloader()
	{
		super(EnumUtility.ITEM_UNLOADER, "Unloader", 1);
	}

	protected TileItemUnloader(EnumUtility type, String teName)
	{
		super(type, teName, 1);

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
		if (RailcraftUtils.gameIsNotHost())
			return;

		// Both moved flags describe only the current call.
		movedItemCart = false;
		movedItemTile = false;

		vm cart = RailcraftUtils
				.getMinecartOnSide(c_2, d, e, f, getFacing().getValue());
		// With no cart, power drops. A cart whose c() is 0 gets no item transfer and powers only
		// once cart.x and cart.v are 0.
		if (cart == null)
			setPowered(false);
		else if (cart.c() == 0)
		{
			if (cart.x == 0 && cart.v == 0)
				setPowered(true);
		}
		else
		{
			movedItemCart = RailcraftUtils.moveOneItem(cart, this);
			if (movedItemCart)
				setPowered(false);
			// When nothing moved and x and v are 0, power comes at once if waitTillEmpty is off,
			// and otherwise only once the cart's inventory is empty.
			if (!movedItemCart && !powered && cart.x == 0 && cart.v == 0)
				if (!waitTillEmpty)
					setPowered(true);
				else if (RailcraftUtils.isInventoryEmpty(cart))
					setPowered(true);
		}

		if (d(0) != null)
		{
			List chests = RailcraftUtils
					.getAdjacentInventories(c_2, d, e, f);

			// Inventories are tried in list order, and the loop stops at the first one that takes
			// an item, so at most one item leaves per call.
			for (Iterator iterator = chests.iterator(); iterator.hasNext();)
			{
				de inv = (de) iterator.next();
				movedItemTile = RailcraftUtils.moveOneItem(this, inv);
				if (movedItemTile)
					break;
			}
		}
	}

	@Override
	public void b(ik tag)
	{
		super.b(tag);
		setPowered(tag.m("Powered"));
		// The saved value replaces the default of true only when tag.b reports the key.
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
	
	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileItemUnloader tile = new TileItemUnloader();
		tile.waitTillEmpty = (ints[0]&1) != 0;
		world.a(x, y, z, tile);
	}

	@Override
	public gt getDescriptionPacket() {
		int bit = 0;
		bit |= waitTillEmpty ? 1 : 0;
		return TileUtility.getTileEntityPacket(this, bit);
	}
	
	protected void setPowered(boolean state)
	{
		// This acts only when the state flips. If c_2 is non-null, it calls c_2.j with
		// blockUtility.bM for the cell at d, e, f and for the six cells one step away, then calls
		// c_2.j on that cell alone.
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
	protected boolean openGui(vi player)
	{
		RailcraftUtils.openUnloaderItemGUI(player, "Item Unloader", this);
		return true;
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

	/**
	 * Fixed at UP, which is the side that b() searches for a cart.
	 */
	@Override
	public EnumDirection getFacing()
	{
		return EnumDirection.UP;
	}
}
