// Stand-in for the game's item class and its registry acy.d of all items by id.
package unnamed;

public class acy {

    public static final acy[] d = new acy[32000];

    // The vanilla items the mod names, under their game ids (the constructor adds 256).
    public static final acy l = new acy(7).a(true).a("coal");
    public static final acy n = new acy(9).a("ingotIron");
    public static final acy o = new acy(10).a("ingotGold");
    public static final acy C = new acy(24).a("stick");
    public static final acy ay = new aex(72, 0).a("minecart");
    public static final acy aB = new acy(75).a("redstone");
    public static final acy aG = new acy(80).a("brick");
    public static final acy aL = new acy(85).a("slimeball");
    public static final acy aM = new aex(86, 1).a("minecartChest");
    public static final acy aN = new aex(87, 2).a("minecartFurnace");
    public static final acy aP = new acy(89).a("compass");
    public static final acy aS = new acy(92).a("yellowDust");
    public static final acy aV = new acy(95).a(true).a("dyePowder");
    public static final acy ba = new acy(100).a("diode");
    public static final acy bm = new acy(112).a("enderPearl");

    static {
        // Every vanilla block gets its item, as the game does.
        for (yy block : yy.k) {
            if (block != null && d[block.bM] == null) {
                new ItemBlock(block.bM - 256);
            }
        }
    }

    /** itemID */
    public final int bM;
    public int maxStackSize = 64;
    public int maxDamage;
    public boolean hasSubtypes;
    public int iconIndex;
    public String itemName;

    public acy(int id) {
        bM = 256 + id;
        d[bM] = this;
    }

    /** setIconIndex */
    public acy g(int icon) {
        iconIndex = icon;
        return this;
    }

    /** setItemName */
    public acy a(String name) {
        itemName = "item." + name;
        return this;
    }

    /** setMaxDamage */
    public acy i(int damage) {
        maxDamage = damage;
        return this;
    }

    /** setHasSubtypes */
    public acy a(boolean subtypes) {
        hasSubtypes = subtypes;
        return this;
    }

    /** setMaxStackSize */
    public acy h(int size) {
        maxStackSize = size;
        return this;
    }

    /** getItemName */
    public String d() {
        return itemName;
    }

    /** getItemNameIS: the name of a stack of this item. */
    public String a(dk stack) {
        return d();
    }

    /** getIconFromDamage */
    public int a(int damage) {
        return iconIndex;
    }

    /** getMetadata: the block metadata a stack with this damage places. */
    public int b(int damage) {
        return 0;
    }

    /** onItemUse: the player used the stack on a block's side; true if it did something. */
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        return false;
    }
}
