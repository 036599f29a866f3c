// Stand-in for the game's large chest: two chest inventories seen as one, the first one's slots first.
package unnamed;

/**
 * Unlike the game's large chest, change, use and open or close calls don't reach either half.
 */
public class adv implements de {

    private final String name;
    private final de first;
    private final de second;

    public adv(String name, de first, de second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    public int c() {
        return first.c() + second.c();
    }

    public dk d(int slot) {
        return slot < first.c() ? first.d(slot) : second.d(slot - first.c());
    }

    public dk a(int slot, int count) {
        return slot < first.c() ? first.a(slot, count) : second.a(slot - first.c(), count);
    }

    public void a(int slot, dk stack) {
        if (slot < first.c()) {
            first.a(slot, stack);
        } else {
            second.a(slot - first.c(), stack);
        }
    }

    public String d() {
        return name;
    }
}
