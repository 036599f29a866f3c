// Stand-in for the game's font renderer: records each string it is asked to draw, with its colour.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    public static class Text {
        public final String text;
        public final int color;

        Text(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    public final List<Text> drawn = new ArrayList<Text>();

    /** Width in pixels: 6 per character. */
    public int a(String s) {
        // Every character counts as 6 here, whereas the game adds up the width of each glyph.
        return s.length() * 6;
    }

    /** Draws a string without shadow. */
    public void b(String s, int x, int y, int color) {
        drawn.add(new Text(s, color));
    }
}
