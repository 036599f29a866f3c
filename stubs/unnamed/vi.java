// Stand-in for the game's player: a name, an inventory and the chat lines sent to it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class vi extends nq {

    /** inventory */
    public x by = new x();
    /** username */
    public String bJ;
    public final List<String> chatLines = new ArrayList<String>();
    public boolean sneaking;

    public vi(ry world, String name) {
        super(world);
        bJ = name;
        L = 1.62F;
    }

    /** addChatMessage */
    public void b(String line) {
        chatLines.add(line);
    }

    /** Throws the stack out of the player into the world as a dropped item. */
    public ih dropPlayerItem(dk stack) {
        ih item = new ih(o, s, t, u, stack);
        o.a(item);
        return item;
    }

    /** isSneaking */
    public boolean q() {
        return sneaking;
    }

    /** getCurrentEquippedItem */
    public dk aH() {
        return by.d(by.c);
    }
}
