// Stand-in for the game's player: a name, an inventory, the chat lines sent to it and the game's
// chest screen it opens over an inventory.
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
        // The game throws the item from eye height along the look direction with a pickup delay,
        // while here it is placed at the player's position with no throw.
        ih item = new ih(o, s, t, u, stack);
        o.a(item);
        return item;
    }

    /** displayGUIChest: the game's chest screen, the inventory's slots above the player's 36. */
    public void displayGUIChest(final de inventory) {
        pj chest = new pj() {
            {
                for (int i = 0; i < inventory.c(); i++) {
                    a(new vv(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
                }
                for (int i = 0; i < 36; i++) {
                    a(new vv(by, (i + 9) % 36, 8 + i % 9 * 18, 103 + i / 9 * 18));
                }
            }
        };
        ModLoader.OpenGUI(this, new mg(chest) {
            protected void a(float partialTicks, int mouseX, int mouseY) {
            }
        });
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
