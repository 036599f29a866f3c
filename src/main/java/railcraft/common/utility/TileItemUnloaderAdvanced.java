/*
 * An item unloader whose cart side can be turned: getFacing returns the stored direction, so the
 * inherited b() looks for a cart on that side instead of UP. The facing is kept under "direction"
 * in the tag and is sent as the second packet int beside the waitTillEmpty bit. It is chosen at
 * placement and changed by crowbar clicks.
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

public class TileItemUnloaderAdvanced extends TileItemUnloader
	implements ICrowbarTarget
{
	private EnumDirection direction = EnumDirection.NORTH;

	public TileItemUnloaderAdvanced()
	{
		super(EnumUtility.ITEM_UNLOADER_ADVANCED, "Advanced Unloader");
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

	@Override
	public gt getDescriptionPacket() {
		int bit = 0;
		bit |= waitTillEmpty() ? 1 : 0;
		return TileUtility.getTileEntityPacket(this, bit, direction.getValue());
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		TileItemUnloaderAdvanced tile = new TileItemUnloaderAdvanced();
		tile.setWaitTillEmpty((ints[0]&1) != 0);
		tile.direction = EnumDirection.fromValue(ints[1]);
		world.a(x, y, z, tile);
	}

	@Override
	public int getBlockTexture(int side)
	{

		// Because the facing check comes first, a facing equal to side 0 or 1 would show texture 3
		// on that side.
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
		EnumDirection dir = RailcraftUtils.getFacingPlaced(world, x, y, z, player);
		// Only DOWN becomes NORTH here, so a placement facing of UP is kept, unlike in the
		// advanced item loader.
		if(dir == EnumDirection.DOWN)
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
		RailcraftUtils.openUnloaderItemGUI(player, "Advanced Item Unloader", this);
		return true;
	}

	@Override
	public boolean wrenchSetFacing(vi entityPlayer, int side)
	{
		// A crowbar turn accepts only a non-vertical side other than the current facing, so an UP
		// facing set at placement can be turned away from but never chosen again.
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
