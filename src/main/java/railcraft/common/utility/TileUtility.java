/*
 * Base for utility tiles: a fixed-size item array with the slot, stack-split and NBT methods of
 * de, plus a type and a display name fixed at construction. blockActivated filters out certain
 * held items and otherwise defers to openGui, which subclasses override. The other block hooks are
 * empty defaults. The packet helpers put the type id first, ahead of any subclass data.
 */
package railcraft.common.utility;

import java.util.Random;

import railcraft.common.ICrowbarTarget;
import railcraft.common.ItemCrowbar;
import railcraft.common.RailcraftUtils;
import railcraft.common.rails.ItemRail;

import unnamed.Packet230ModLoader;
import unnamed.afr;
import unnamed.bq;
import unnamed.de;
import unnamed.dk;
import unnamed.gt;
import unnamed.ik;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.yi;

public abstract class TileUtility extends bq implements de {

	/**
	 * Its length is set by the constructor and stays the same through b(ik), which reallocates the
	 * array at c().
	 */
	protected dk[] contents;
	private final EnumUtility type;
	private final String name;

	protected TileUtility(EnumUtility type, String name, int invSize) {
		contents = new dk[invSize];
		this.type = type;
		this.name = name;
	}

	public int getBlockTexture(int side) {
		return 0;
	}

	public int getLightValue() {
		return 0;
	}

	public boolean blockActivated(ry world, int i, int j, int k,
			vi player) {
		if (player.q())
			return false;

		dk stack = player.aH();

		// Leave crowbars, rails and placeable blocks to their own handling
		if (stack != null && this instanceof ICrowbarTarget
				&& stack.a() instanceof ItemCrowbar)
			return false;

		if (stack != null && stack.a() instanceof ItemRail)
			return false;

		if (stack != null && stack.c < 256
				&& afr.e(stack.c))
			return false;
		
		// The base openGui returns false, so a subclass that does not override it never returns
		// true from here.
		return openGui(player);
	}

	protected boolean openGui(vi player) {
		return false;
	}

	public void onBlockPlacedBy(ry world, int i, int j, int k,
			nq entityliving) {
	}

	public void onBlockRemoval(ry world, int i, int j, int k) {
	}

	public void randomDisplayTick(ry world, Random rand) {
	}

	public void onNeighborBlockChange(ry world, int i, int j, int k, int id) {
	}

	public EnumUtility getUtilityType() {
		return type;
	}

	public boolean isPoweringTo(int side) {
		return false;
	}

	@Override
	public String d() {
		return name;
	}

	@Override
	public boolean b_(vi entityplayer) {
		return true;
	}

	@Override
	public void j() {
	}

	@Override
	public void k() {
	}

	@Override
	public int c() {
		return contents.length;
	}

	@Override
	public dk a(int i, int count) {
		if (contents[i] != null) {
			// A count at or above the slot's size takes the whole stack: with 5 in the slot, a(i,
			// 5) or a(i, 8) returns that same stack and empties the slot, while a(i, 3) splits off
			// 3 and leaves 2.
			if (contents[i].a <= count) {
				dk itemstack = contents[i];
				contents[i] = null;
				h();
				return itemstack;
			}

			// Otherwise count items are split off, and the zero check clears a slot the split left
			// empty.
			dk splitStack = contents[i].a(count);

			if (contents[i].a == 0)
				contents[i] = null;

			h();
			return splitStack;
		}
		return null;
	}

	public abstract gt getDescriptionPacket();

	@Override
	public int e() {
		return 64;
	}

	@Override
	public dk d(int i) {
		return contents[i];
	}

	@Override
	public void b(ik nbttagcompound) {
		super.b(nbttagcompound);
		yi nbttaglist = nbttagcompound.l("Items");
		// Reallocating drops every stack that is not present in the tag list.
		contents = new dk[c()];

		for (int i = 0; i < nbttaglist.c(); i++) {
			ik slotTag = (ik) nbttaglist
					.a(i);
			// The mask makes the byte unsigned, 0 to 255, so the lower bound always holds; the
			// upper bound skips tags for slots this tile lacks, e.g. 200 in a three-slot tile.
			int slot = slotTag.c("Slot") & 0xff;

			if (slot >= 0 && slot < contents.length)
				contents[slot] = dk.a(slotTag);

		}
	}

	@Override
	public void a(ik nbttagcompound) {
		super.a(nbttagcompound);
		yi nbttaglist = new yi();

		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null) {
				ik slotTag = new ik();
				// Indices above 127 are stored as negative bytes, and the 0xff mask recovers them
				// when the tag is read.
				slotTag.a("Slot", (byte) i);
				contents[i].b(slotTag);
				nbttaglist.a(slotTag);
			}

		nbttagcompound.a("Items", nbttaglist);
	}

	@Override
	public void a(int i, dk itemstack) {
		// The passed stack is stored as it is and its count is cut in place, e.g. a stack of 4 put
		// into a dispenser slot becomes 1.
		contents[i] = itemstack;
		if (itemstack != null && itemstack.a > e())
			itemstack.a = e();
		h();
	}

	public static Packet230ModLoader getTileEntityPacket(
					TileUtility tile) {
		return RailcraftUtils.getTileEntityPacket(
					tile, RailcraftUtils.TILE_ENTITY_ID_UTILITY, tile.getUtilityType().getId());
	}

	public static Packet230ModLoader getTileEntityPacket(
					TileUtility tile,
					int... data) {
		// The result is the type id followed by data in order: data {3, 1} gives {id, 3, 1}, and
		// no data gives just {id}.
		int[] newData = new int[1 + data.length];
		newData[0] = tile.getUtilityType().getId();
		System.arraycopy(data, 0, newData, 1, data.length);

		return RailcraftUtils.getTileEntityPacket(tile, RailcraftUtils.TILE_ENTITY_ID_UTILITY, newData);
	}

	public int getX() {
		return d;
	}

	public int getY() {
		return e;
	}

	public int getZ() {
		return f;
	}

	public ry getWorld() {
		return c_2;
	}

}
