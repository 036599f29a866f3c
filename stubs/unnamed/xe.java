// Stand-in for the game's screen: size, buttons, key and mouse input.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class xe {

    /** The game, the screen size, the buttons and the font. */
    public Minecraft l;
    public int m;
    public int n;
    public List o = new ArrayList();
    public FontRenderer q;

    /** Called when the screen opens: takes the game and size, then builds its buttons. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        l = mc;
        q = mc.fontRenderer;
        m = width;
        n = height;
        o.clear();
        a();
    }

    /** Builds the buttons. */
    public void a() {
    }

    /** A button was clicked. */
    protected void a(ct button) {
    }

    /** The screen closed. */
    public void d() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (Object button : o) {
            ((ct) button).drawButton(l, mouseX, mouseY);
        }
    }

    public void mouseClicked(int x, int y, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }
        for (Object button : new ArrayList(o)) {
            // The game also plays a click sound for each pressed button, while here only the
            // button handler runs.
            if (((ct) button).mousePressed(l, x, y)) {
                a((ct) button);
            }
        }
    }

    /** Escape closes the screen. */
    public void keyTyped(char c, int key) {
        if (key == 1) {
            l.displayGuiScreen(null);
        }
    }

    public boolean doesGuiPauseGame() {
        return true;
    }

    /** Draws part of the bound texture. */
    public void b(int x, int y, int u, int v, int width, int height) {
    }
}
