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
        if (contents[slot] == null) {
            return null;
        }
        dk stack;
        if (contents[slot].a <= count) {
            stack = contents[slot];
            contents[slot] = null;
        } else {
            stack = contents[slot].a(count);
        }
        h();
        return stack;
    }

    public void a(int slot, dk stack) {
        contents[slot] = stack;
        h();
    }

    public String d() {
        return "Chest";
    }

    public int e() {
        return 64;
    }

    public boolean b_(vi player) {
        return true;
    }

    public void j() {
    }

    public void k() {
    }

    public void a(ik tag) {
        super.a(tag);
        yi list = new yi();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                ik slot = new ik();
                slot.a("Slot", (byte) i);
                list.a(contents[i].b(slot));
            }
        }
        tag.a("Items", list);
    }

    public void b(ik tag) {
        super.b(tag);
        contents = new dk[27];
        yi list = tag.l("Items");
        for (int i = 0; i < list.c(); i++) {
            ik slot = (ik) list.a(i);
            contents[slot.c("Slot") & 0xff] = dk.a(slot);
        }
    }
}
