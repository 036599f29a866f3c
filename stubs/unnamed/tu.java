// Stand-in for the game's chest tile entity: 27 slots, saved with the tile.
package unnamed;

public class tu extends bq implements de {

    private dk[] contents = new dk[27];

    public int c() {
        return contents.length;
    }

    public dk d(int slot) {
        return contents[slot];
    }

    public dk a(int slot, int count) {
        return de.take(contents, slot, count);
    }

    /**
     * Unlike the game's chest, oversized stacks are not capped here.
     */
    public void a(int slot, dk stack) {
        contents[slot] = stack;
    }

    public String d() {
        return "Chest";
    }

    public void a(ik tag) {
        super.a(tag);
        de.writeSlots(tag, contents);
    }

    public void b(ik tag) {
        super.b(tag);
        contents = new dk[27];
        de.readSlots(tag, contents);
    }
}
