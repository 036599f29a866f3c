// Stand-in for Forge's client registry: item renderers and textures. Nothing is drawn.
package forge;

import java.util.HashMap;
import java.util.Map;

import unnamed.ModLoader;

public class MinecraftForgeClient {

    public static final Map<Integer, ICustomItemRenderer> customItemRenderers = new HashMap<Integer, ICustomItemRenderer>();

    public static void registerCustomItemRenderer(int itemID, ICustomItemRenderer renderer) {
        customItemRenderers.put(itemID, renderer);
    }

    /**
     * Loads the texture through the game's texture engine, which fails when it does not ship.
     */
    public static void preloadTexture(String texture) {
        ModLoader.getMinecraftInstance().p.b(texture);
    }

    /**
     * The body is empty here, whereas Forge binds the texture for the drawing that follows.
     */
    public static void bindTexture(String texture) {
    }
}
