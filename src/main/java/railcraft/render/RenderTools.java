/*
 * Every helper draws with renderFace over the block's current box, so callers set the box first
 * and reset it afterwards. The item helpers draw at 0, 0, 0 with a texture taken from
 * block.a(side, meta); the world helper uses the world and the place instead.
 */
package railcraft.render;

import unnamed.acr;
import unnamed.kq;
import unnamed.yy;

/**
 * Drawing helpers for the structure renderers.
 */
public class RenderTools {

    /**
     * Draws every side of the block's current bounds as an item, with the textures of the
     * metadata.
     */
    public static void renderBlockOnInventory(acr renderblocks, yy block, int meta, float brightness) {
        // Sides 0 to 5, each drawn by the one-side helper.
        for (int side = 0; side < 6; side++) {
            renderBlockOnInventory(renderblocks, block, meta, brightness, side);
        }
    }

    /**
     * Draws one side of the block's current bounds as an item.
     */
    public static void renderBlockOnInventory(acr renderblocks, yy block, int meta, float brightness, int side) {
        renderblocks.renderFace(block, 0, 0, 0, side, block.a(side, meta));
    }

    /**
     * Draws one side of the block at its place with a fixed brightness, as for a lit lamp.
     */
    public static void renderBlockSideWithBrightness(acr renderblocks, kq world, yy block, int x, int y, int z, int side, int brightness) {
        // The renderer's brightness is replaced for this one face and the previous value restored
        // right after, so the fixed value does not carry over to later faces.
        int old = renderblocks.brightness;
        renderblocks.brightness = brightness;
        renderblocks.renderFace(block, x, y, z, side, block.a(world, x, y, z, side));
        renderblocks.brightness = old;
    }
}
