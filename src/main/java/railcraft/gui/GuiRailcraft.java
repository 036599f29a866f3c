/*
 * Draws the background centred, then moves the drawing origin to its corner so the label and
 * drawExtras use texture coordinates. It restores the origin before super.drawScreen, so the
 * buttons keep screen coordinates. Subclasses fill o in a() with positions offset the same way.
 * sendSetting carries a value back to the host after a change made on a client.
 */
package railcraft.gui;

import org.lwjgl.opengl.GL11;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;

import unnamed.Packet230ModLoader;
import unnamed.xe;

/**
 * Button screen with a textured background and its label centred at the top. Text is placed
 * relative to the background's top left corner. Closes on the inventory key and does not pause
 * the game.
 */
public abstract class GuiRailcraft extends xe {

    protected final String label;
    protected final String texture;
    protected int xSize;
    protected int ySize;

    public GuiRailcraft(String label) {
        // The default is the 176 by 88 basic texture, which matches GuiTools' fixed 176 centring.
        this(label, "/textures/gui_basic.png", 176, 88);
    }

    public GuiRailcraft(String label, String texture, int width, int height) {
        this.label = label;
        this.texture = texture;
        xSize = width;
        ySize = height;
    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        l.p.b(l.p.b(texture));
        b((m - xSize) / 2, (n - ySize) / 2, 0, 0, xSize, ySize);
        GL11.glPushMatrix();
        GL11.glTranslatef((m - xSize) / 2, (n - ySize) / 2, 0.0F);
        q.b(label, (xSize - q.a(label)) / 2, 6, 0x404040);
        drawExtras(x, y, partialTicks);
        // Popping before super.drawScreen keeps the translation off the buttons, which were placed
        // in screen coordinates.
        GL11.glPopMatrix();
        super.drawScreen(x, y, partialTicks);
    }

    /** Draws what a subclass adds over the background. */
    protected void drawExtras(int x, int y, float partialTicks) {
    }

    @Override
    public void keyTyped(char c, int key) {
        if (key == l.keyBindInventory) {
            // The key still goes to super afterwards.
            l.displayGuiScreen(null);
        }
        super.keyTyped(c, key);
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    /**
     * A client sends the host the screen's setting of the block at x, y, z; on the host the screen
     * has already set it.
     */
    protected static void sendSetting(int guiId, int x, int y, int z, int value) {
        if (RailcraftUtils.gameIsNotHost()) {
            Packet230ModLoader packet = new Packet230ModLoader();
            packet.packetType = RailcraftUtils.PACKET_GUI_RETURN;
            // The packet ints are the screen id, x, y, z and value, in that order.
            packet.dataInt = new int[]{guiId, x, y, z, value};
            RailcraftUtilsHelper.sendPacket(packet);
        }
    }
}
