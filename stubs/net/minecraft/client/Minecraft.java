// Stand-in for the game's client: its world, player, textures, font, game folder and open screen.
package net.minecraft.client;

import java.io.File;

import unnamed.FontRenderer;
import unnamed.RenderEngine;
import unnamed.ry;
import unnamed.vi;
import unnamed.xe;

public class Minecraft {

    /** The world and the player. */
    public ry f;
    public vi h;
    /** The texture engine. */
    public RenderEngine p = new RenderEngine();
    /** The game folder. */
    public File F;
    public FontRenderer fontRenderer = new FontRenderer();
    /** True while connected to a server. */
    public boolean multiplayer;
    public int keyBindInventory = 18;
    public xe currentScreen;

    public Minecraft(File gameDir) {
        F = gameDir;
    }

    public boolean isMultiplayerWorld() {
        return multiplayer;
    }

    /** Closes the open screen (calling its d()) and opens the given one, at the scaled screen size. */
    public void displayGuiScreen(xe screen) {
        if (currentScreen != null) {
            currentScreen.d();
        }
        currentScreen = screen;
        if (screen != null) {
            // The size is fixed here, whereas the game takes it from the window's scaled
            // resolution.
            screen.setWorldAndResolution(this, 427, 240);
        }
    }
}
