/*
 * Table of structure kinds. Each constant ties a metadata id to its tile class, a support rule,
 * two texture indices and, once registered, its item. It also holds mutable texture state that
 * renderers set while drawing. That state lives on the constant, so every block of the kind shares
 * it.
 */
package railcraft.common.structures;

import railcraft.RailcraftUtilsHelper;

import unnamed.acy;
import unnamed.ry;

/**
 * The structures of the shared structure block. The id is the block metadata. Textures are
 * indices in /textures/railcraft.png; the renderers switch each structure to alternate textures
 * per side while they draw its parts.
 */
public enum EnumStructure {

	IRON_POST(0, TileStructureIronPost.class, false, 176, 176),
	WOOD_POST(1, TileStructureWoodPost.class, false, 178, 178),
	STONE_POST(2, TileStructureStonePost.class, false, 179, 179),
	CONCRETE_BLOCK(3, TileStructureConcreteBlock.class, false, 180, 180),
	BLOCK_SIGNAL(4, TileStructureBlockSignal.class, false, 208, 208),
	DUAL_HEAD_BLOCK_SIGNAL(5, TileStructureDualHeadBlockSignal.class, false, 216, 216),
	SWITCH_MOTOR(6, TileStructureSwitchMotor.class, true, 240, 240),
	BOX_RECEIVER(7, TileStructureReceiverBox.class, true, 137, 142),
	BOX_CONTROLLER(8, TileStructureControllerBox.class, true, 153, 158);

	private static final EnumStructure[] VALUES = values();
	private final int id;
	private final Class<? extends TileStructure> tileClass;
	private final boolean needsSupport;
	private final int primaryTexture;
	private final int secondaryTexture;
	/**
	 * One texture per side; getBlockTextureFromSide reads it only while useAltTextures is set.
	 */
	private final int[] altTextures = new int[6];
	private boolean useAltTextures;
	/**
	 * Null until createItem or setItem runs.
	 */
	private acy item;

	private EnumStructure(int id, Class<? extends TileStructure> tileClass, boolean needsSupport,
			int primaryTexture, int secondaryTexture) {
		this.id = id;
		this.tileClass = tileClass;
		this.needsSupport = needsSupport;
		this.primaryTexture = primaryTexture;
		this.secondaryTexture = secondaryTexture;
	}

	public int getId() {
		return id;
	}

	public Class<? extends TileStructure> getTileClass() {
		return tileClass;
	}

	public TileStructure getBlockEntity() {
		try {
			// Needs an accessible no-argument constructor on the tile class. Any reflection
			// failure is rethrown as a RuntimeException, so callers need no checked handling.
			return tileClass.newInstance();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Whether it must stand on a block solid on top.
	 */
	public boolean needsSupport() {
		return needsSupport;
	}

	public acy createItem(int itemId) {
		// The new item is stored on the constant before it is returned.
		return setItem(new ItemStructure(itemId, this));
	}

	public acy setItem(acy item) {
		this.item = item;
		return item;
	}

	public acy getItem() {
		return item;
	}

	public int getBlockTexture() {
		return primaryTexture;
	}

	public int getPrimaryTexture() {
		return primaryTexture;
	}

	public int getSecondaryTexture() {
		return secondaryTexture;
	}

	/**
	 * Example: IRON_POST (176) with offset 2 gives 178.
	 */
	public int getOffsetTexture(int offset) {
		return primaryTexture + offset;
	}

	/**
	 * Switching either way puts every side back on the primary texture.
	 */
	public void setUseAltTextures(boolean use) {
		useAltTextures = use;
		// Every side is reset whichever way the flag goes, so side choices left over from an
		// earlier draw never show.
		setAltTextureIndex(primaryTexture);
	}

	public void setAltTextureIndex(int texture) {
		for (int side = 0; side < 6; side++) {
			altTextures[side] = texture;
		}
	}

	public void setAltTextureOffset(int offset) {
		setAltTextureIndex(getOffsetTexture(offset));
	}

	public void setUseAltTextureOnSide(int side, int texture) {
		// side must be 0..5, since altTextures has six slots.
		altTextures[side] = texture;
	}

	public void setUseOffsetTextureOnSide(int side, int offset) {
		altTextures[side] = getOffsetTexture(offset);
	}

	public int getBlockTextureFromSide(int side) {
		// Without alt textures every side shows the primary texture; the secondary is read only
		// through getSecondaryTexture.
		return useAltTextures ? altTextures[side] : primaryTexture;
	}

	public static EnumStructure fromId(int id) {
		// Ids equal ordinals, so metadata 0..8 maps straight across and any other value throws.
		return VALUES[id];
	}

	/**
	 * Hands a description packet to the static handleTileEntityPacket of this structure's tile
	 * class.
	 */
	public void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		// The helper gets the tile class, so each tile kind reads its own packet layout.
		RailcraftUtilsHelper.handleTileEntityPacket(tileClass, world, x, y, z, ints, floats, strings);
	}
}
