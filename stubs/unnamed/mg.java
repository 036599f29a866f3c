// Stand-in for the game's container screen: a screen over a container, with its size.
package unnamed;

public abstract class mg extends xe {

    /** Width and height of the screen's texture. */
    protected int b = 176;
    protected int c = 166;
    public pj inventorySlots;

    public mg(pj container) {
        inventorySlots = container;
    }

    /** Draws the labels. */
    protected void c() {
    }

    /** Draws the background. */
    protected abstract void a(float partialTicks, int mouseX, int mouseY);

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Slots and their stacks are not drawn here, unlike the game.
        a(partialTicks, mouseX, mouseY);
        c();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Escape or the inventory key closes the screen. */
    @Override
    public void keyTyped(char ch, int key) {
        if (key == 1 || key == l.keyBindInventory) {
            l.displayGuiScreen(null);
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
