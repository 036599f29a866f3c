// Stand-in for the game's button: id, label and place; drawing records its label.
package unnamed;

import net.minecraft.client.Minecraft;

public class ct {

    /** The label and the id. */
    public String e;
    public int f;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;

    public ct(int id, int x, int y, int width, int height, String label) {
        f = id;
        xPosition = x;
        yPosition = y;
        this.width = width;
        this.height = height;
        e = label;
    }

    public boolean mousePressed(Minecraft mc, int x, int y) {
        return x >= xPosition && y >= yPosition && x < xPosition + width && y < yPosition + height;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        mc.fontRenderer.b(e, xPosition + (width - mc.fontRenderer.a(e)) / 2, yPosition + (height - 8) / 2, 0xe0e0e0);
    }
}
