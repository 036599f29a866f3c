/*
 * Maps each utility block kind to its metadata id, block name, tile class and six per-side texture
 * indices, and keeps the item made for it. fromId indexes a cached copy of values(), so it relies
 * on each id matching the constant's position. An id outside 0 to 7 throws
 * ArrayIndexOutOfBoundsException.
 */
package railcraft.common.utility;

import railcraft.RailcraftUtilsHelper;

import unnamed.acy;
import unnamed.ry;

/**
 * The utility block kinds. The id is the block metadata; textures are indices in
 * /textures/railcraft.png by side, where side 3 is the facing of the kinds that have one, so
 * getTexture(1), (2) and (3) give their top/bottom, sides and facing.
 */
public enum EnumUtility {

	ITEM_LOADER(0, "loaderItem", TileItemLoader.class, 9, 10, 11, 11),
	ITEM_LOADER_ADVANCED(1, "loaderItemAdvanced", TileItemLoaderAdvanced.class, 25, 25, 26, 27),
	ITEM_UNLOADER(2, "unloaderItem", TileItemUnloader.class, 41, 42, 43, 43),
	ITEM_UNLOADER_ADVANCED(3, "unloaderItemAdvanced", TileItemUnloaderAdvanced.class, 57, 57, 58, 59),
	LIQUID_LOADER(4, "loaderLiquid", TileLiquidLoader.class, 73, 74, 75, 75),
	LIQUID_UNLOADER(5, "unloaderLiquid", TileLiquidUnloader.class, 89, 90, 91, 91),
	MINECART_DISPENSER(6, "minecartDispenser", TileMinecartDispenser.class, 105, 105, 106, 107),
	COKE_OVEN(7, "cokeOven", TileCokeOven.class, 121, 121, 122, 122);

	private static final EnumUtility[] VALUES = values();
	private final int id;
	private final String blockName;
	private final Class<? extends TileUtility> tileClass;
	private final int[] textures;
	/**
	 * Null until createItem runs; each later call replaces it.
	 */
	private acy item;

	private EnumUtility(int id, String blockName, Class<? extends TileUtility> tileClass,
			int bottom, int top, int sides, int facing) {
		this.id = id;
		this.blockName = blockName;
		this.tileClass = tileClass;
		// Expanded to one entry per side 0 to 5: bottom, top, sides, facing, sides, sides. For
		// ITEM_UNLOADER, getTexture(0) is 41 and getTexture(3) is 43.
		this.textures = new int[]{bottom, top, sides, facing, sides, sides};
	}

	public int getId() {
		return id;
	}

	public String getBlockName() {
		return blockName;
	}

	public int getTexture(int side) {
		return textures[side];
	}

	public TileUtility getBlockEntity() {
		try {
			// Makes a new tile through its no-argument constructor; any failure is rethrown
			// unchecked.
			return tileClass.newInstance();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public acy createItem(int itemId) {
		item = new ItemUtility(itemId, this);
		return item;
	}

	public acy getItem() {
		return item;
	}

	public static EnumUtility fromId(int id) {
		return VALUES[id];
	}

	public void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		RailcraftUtilsHelper.handleTileEntityPacket(tileClass, world, x, y, z, ints, floats, strings);
	}
}
