/*
 * Shared text helper for the screens.
 */
package railcraft.gui;

import unnamed.FontRenderer;

public class GuiTools {

    /**
     * Draws the text centred on the screen texture at height y, in the dark grey of screen labels.
     * The caller's drawing origin is the texture's left edge, 176 wide.
     */
    public static void drawCenteredString(FontRenderer font, String text, int y) {
        // A 60-wide text starts at x 58; on wider textures it sits left of centre.
        font.b(text, (176 - font.a(text)) / 2, y, 0x404040);
    }
}
