/*
 * Lists every advanced rail type. Each entry holds its packet id, display name, texture index,
 * tile class, railbed kind and the type-specific part of its recipe. createItem builds and keeps
 * the ItemRail, registerRecipe builds a full shaped recipe from the stored rows plus the shared
 * ingot and railbed keys, and getBlockEntity makes fresh tiles for placement and packets. The item
 * field is the only state that can change.
 */
package railcraft.common.rails;

import railcraft.RailcraftUtilsHelper;

import unnamed.ModLoader;
import unnamed.acy;
import unnamed.dk;
import unnamed.ry;
import unnamed.yy;

/**
 * The advanced rail types. The id travels in description packets; the texture is an index in
 * /textures/railcraft.png; the recipe rows use 'I' for the ingot and '#' for the railbed (stone
 * for the high-speed types, wood for the others), the other keys telling the types apart.
 */
public enum EnumRail {

    BOARDING(0, "Boarding Rail", 108, TileRailBoarding.class, false, "IpI", "I#I", "IrI", 'p', yy.aK, 'r', acy.aB),
    HOLDING(1, "Holding Rail", 93, TileRailHolding.class, false, "IpI", "I#I", "IdI", 'p', yy.aK, 'd', acy.ba),
    ONEWAY(2, "One-Way Rail", 110, TileRailOneWay.class, false, "I I", "I#I", "IpI", 'p', yy.aK),
    CONTROL(3, "Control Rail", 124, TileRailControl.class, false, "I I", "I#I", "IrI", 'r', acy.aB),
    SLOW(4, "Slow Rail", 76, TileRailSlow.class, false, "IwI", "I#I", "IwI", 'w', yy.x),
    SLOW_BOOSTER(5, "Slow Booster Rail", 78, TileRailSlowBooster.class, false, "IgI", "I#I", "IwI", 'g', acy.o, 'w', yy.x),
    JUNCTION(6, "Junction Rail", 62, TileRailJunction.class, false, "III", "I#I", "III"),
    SLOW_JUNCTION(7, "Slow Junction Rail", 63, TileRailSlowJunction.class, false, "IwI", "w#w", "IwI", 'w', yy.x),
    SPEED(8, "H.S. Rail", 77, TileRailSpeed.class, true, "I I", "I#I", "I I"),
    SPEED_BOOST(9, "H.S. Booster Rail", 79, TileRailSpeedBoost.class, true, "IgI", "I#I", "IrI", 'g', acy.o, 'r', acy.aB),
    SPEED_TRANSITION(10, "H.S. Transition Rail", 92, TileRailSpeedTransition.class, true, "IrI", "I#I", "IrI", 'r', acy.aB),
    LAUNCHER(11, "Launcher Rail", 94, TileRailLauncher.class, false, "IsI", "I#I", "IrI", 's', acy.aL, 'r', acy.aB),
    PRIMING(12, "Priming Rail", 95, TileRailPriming.class, false, "ItI", "I#I", "IrI", 't', yy.am, 'r', acy.aB),
    SWITCH(13, "Switch Rail", 12, TileRailSwitch.class, false, "III", "I#I", "I I"),
    SLOW_SWITCH(14, "Slow Switch Rail", 28, TileRailSlowSwitch.class, false, "III", "I#I", "IwI", 'w', yy.x),
    SPEED_SWITCH(15, "H.S. Switch Rail", 44, TileRailSpeedSwitch.class, true, "I I", "I#I", "III");
    /**
     * fromId indexes this array directly, so every id must equal its ordinal. The ids 0 to 15 are
     * declared in order for this reason, and an id outside that range throws.
     */
    private static final EnumRail[] VALUES = values();
    private final int id;
    private final String name;
    private final int texture;
    private final Class<? extends TileRail> tileClass;
    private final boolean stoneBed;
    private final Object[] recipe;
    /**
     * This stays null until createItem runs. registerRecipe and BlockRailAdvanced.d both check for
     * that.
     */
    private acy item;

    private EnumRail(int id, String name, int texture, Class<? extends TileRail> tileClass, boolean stoneBed, Object... recipe) {
        this.id = id;
        this.name = name;
        this.texture = texture;
        this.tileClass = tileClass;
        this.stoneBed = stoneBed;
        this.recipe = recipe;
    }

    public int getId() {
        return id;
    }

    public String getRailName() {
        return name;
    }

    public int getTextureIndex() {
        return texture;
    }

    public Class<? extends TileRail> getTileClass() {
        return tileClass;
    }

    /**
     * This relies on the tile class having a public no-argument constructor. Any reflection
     * failure is rethrown as a RuntimeException.
     */
    public TileRail getBlockEntity() {
        try {
            return tileClass.newInstance();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public acy createItem(int itemId) {
        item = new ItemRail(itemId, this);
        return item;
    }

    public acy getItem() {
        return item;
    }

    /**
     * Adds the shaped recipe yielding count of this type and returns its output stack; null and no
     * recipe while the type has no item.
     */
    public dk registerRecipe(int count, dk ingot, dk woodRailbed, dk stoneRailbed) {
        // A type whose item was never created returns null and adds no recipe.
        if (item == null)
            return null;
        dk stack = new dk(item, count);
        // The recipe always begins with its three rows, so four extra slots are enough for the 'I'
        // and '#' keys and their values.
        Object[] args = new Object[recipe.length + 4];
        System.arraycopy(recipe, 0, args, 0, 3);
        args[3] = Character.valueOf('I');
        args[4] = ingot;
        args[5] = Character.valueOf('#');
        args[6] = stoneBed ? stoneRailbed : woodRailbed;
        // Any type-specific key/value pairs come after the shared keys. BOARDING yields "IpI",
        // "I#I", "IrI", 'I', ingot, '#', woodRailbed, 'p', yy.aK, 'r', acy.aB. JUNCTION has no
        // extras, so nothing is copied.
        System.arraycopy(recipe, 3, args, 7, recipe.length - 3);
        ModLoader.AddRecipe(stack, args);
        return stack;
    }

    public static EnumRail fromId(int id) {
        return VALUES[id];
    }

    public void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
        // The type's own tile class goes along with the packet. TileRail, TileRailDirectional and
        // TileRailHolding each declare a static handler with this signature.
        RailcraftUtilsHelper.handleTileEntityPacket(tileClass, world, x, y, z, ints, floats, strings);
    }
}
