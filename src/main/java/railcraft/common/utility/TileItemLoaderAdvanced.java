/*
 * A directional item loader: the facing held in direction picks which side shows texture 3, is
 * kept under "direction" in the tag, and travels as the second packet int next to the two wait
 * flags. Placement and crowbar clicks set the facing, and neither of them leaves it at DOWN or UP.
 */
package railcraft.common.utility;

import railcraft.common.EnumDirection;
import railcraft.common.ICrowbarTarget;
import railcraft.common.RailcraftUtils;

import unnamed.gt;
import unnamed.ik;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;

public class TileItemLoaderAdvanced extends TileItemLoader
	implements ICrowbarTarget
{
	private EnumDirection direction = EnumDirection.NORTH;

	public TileItemLoaderAdvanced()
	{
		super(EnumUtility.ITEM_LOADER_ADVANCED, "Advanced Loader");
	}
	
	@Override
	public void b(ik tag)
	{
		super.b(tag);
		direction = EnumDirection.fromValue(tag.c("direction"));
	}

	@Override
	public void a(ik tag)
	{
		super.a(tag);
		tag.a("direction", direction.getValue());
	}
	
	/**
	 * Bit 1 of ints[0] is waitIfEmpty, bit 2 is waitTillFull and ints[1] is the facing value, the
	 * same layout that getDescriptionPacket packs.
	 */
	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileItemLoaderAdvanced tile = new TileItemLoaderAdvanced();
		tile.setWaitIfEmpty((ints[0]&1) != 0);
		tile.setWaitTillFull((ints[0]&2) != 0);
		tile.direction = EnumDirection.fromValue(ints[1]);
		world.a(x, y, z, tile);
	}
	
	@Override
	public gt getDescriptionPacket() {
		// For example, waitIfEmpty true and waitTillFull false give bit = 1, which
		// handleTileEntityPacket decodes back to true and false.
		int bit = 0;
		bit |= waitIfEmpty() ? 1 : 0;
		bit |= waitTillFull() ? 2 : 0;
		return TileUtility.getTileEntityPacket(this, bit, direction.getValue());
	}

	@Override
	public int getBlockTexture(int side)
	{

		// The facing check runs first, so it wins over the rule for sides 0 and 1; otherwise those
		// sides get texture 1 and all others texture 2.
		if (direction.getValue() == side)
			return getUtilityType().getTexture(3);
		if (side == 0 || side == 1)
			return getUtilityType().getTexture(1);
		return getUtilityType().getTexture(2);
	}

	@Override
	public void onBlockPlacedBy(ry world, int x, int y, int z,
									nq player)
	{
		EnumDirection dir = RailcraftUtils.getDirectionPlaced(world, x, y, z, player);
		
		// A vertical placement direction becomes NORTH.
		if(dir == EnumDirection.DOWN || dir == EnumDirection.UP)
		{
			dir = EnumDirection.NORTH;
		}
		
		direction = dir;
	}

	@Override
	public boolean onCrowbarClick(ry world, int x, int y, int z, int side, vi player)
	{
		if (wrenchSetFacing(player, side))
		{
			setFacing((short) side);
			return true;
		}
		return false;
	}
	
	@Override
	protected boolean openGui(vi player)
	{
		RailcraftUtils.openLoaderGUI(player, "Advanced Item Loader", this);
		return true;
	}

	@Override
	public boolean wrenchSetFacing(vi entityPlayer, int side)
	{
		// True only for a side that is neither DOWN nor UP and differs from the current facing.
		if (side != EnumDirection.DOWN.getValue() && side != EnumDirection.UP.getValue())
			if (direction.getValue() != side)
				return true;
			else
				return false;
		return false;
	}

	@Override
	public void setFacing(short facing)
	{
		direction = EnumDirection.fromValue(facing);
		c_2.j(d, e, f);
	}

	@Override
	public EnumDirection getFacing()
	{
		return direction;
	}
}
