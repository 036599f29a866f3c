// Stand-in for the game's item stack: an item id, a count and a damage value.
package unnamed;

public final class dk {

    /** stackSize */
    public int a;
    /** itemID */
    public int c;
    private int damage;

    public dk(int id, int count, int damage) {
        c = id;
        a = count;
        this.damage = damage;
    }

    public dk(yy block) {
        this(block, 1);
    }

    public dk(yy block, int count) {
        this(block, count, 0);
    }

    public dk(yy block, int count, int damage) {
        this(block.bM, count, damage);
    }

    public dk(acy item) {
        this(item, 1);
    }

    public dk(acy item, int count) {
        this(item, count, 0);
    }

    public dk(acy item, int count, int damage) {
        this(item.bM, count, damage);
    }

    /** getItem */
    public acy a() {
        return acy.d[c];
    }

    /** splitStack */
    public dk a(int count) {
        a -= count;
        return new dk(c, count, damage);
    }

    /** isItemEqual: same item and damage. */
    public boolean a(dk other) {
        return other != null && c == other.c && damage == other.damage;
    }

    /** getMaxStackSize */
    public int c() {
        return a().maxStackSize;
    }

    /** isStackable */
    public boolean d() {
        return c() > 1 && (a().maxDamage <= 0 || damage == 0);
    }

    /** getHasSubtypes */
    public boolean f() {
        return a().hasSubtypes;
    }

    /** getItemDamage */
    public int i() {
        return damage;
    }

    /** setItemDamage */
    public void b(int value) {
        damage = value;
    }

    /** copy */
    public dk k() {
        return new dk(c, a, damage);
    }

    /** writeToNBT */
    public ik b(ik tag) {
        tag.setShort("id", (short) c);
        tag.a("Count", (byte) a);
        tag.setShort("Damage", (short) damage);
        return tag;
    }

    /** loadItemStackFromNBT */
    public static dk a(ik tag) {
        return new dk(tag.getShort("id"), tag.c("Count"), tag.getShort("Damage"));
    }

    public String toString() {
        // Prints the item id where the game prints the item's name.
        return a + "x" + c + "@" + damage;
    }
}
