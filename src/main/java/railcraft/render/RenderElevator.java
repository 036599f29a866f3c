/*
 * Reads the block's metadata and, for 2 to 5, narrows the block to a one-pixel slab on one edge,
 * draws only the face numbered by that metadata, then restores the full cube. For example, 2 gives
 * z from 15/16 to 1 and 5 gives x from 0 to 1/16.
 */
package railcraft.render;

import unnamed.acr;
import unnamed.kq;
import unnamed.yy;

/**
 * Draws the elevator rail flat against the block that supports it. The metadata is the side it
 * faces, away from that block.
 */
public class RenderElevator {

    /**
     * One pixel of the block's depth.
     */
    private static final float THICKNESS = 1.0F / 16F;

    public static boolean renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        int side = world.d(i, j, k);
        switch (side) {
        case 2:
            block.a(0.0F, 0.0F, 1.0F - THICKNESS, 1.0F, 1.0F, 1.0F);
            break;
        case 3:
            block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, THICKNESS);
            break;
        case 4:
            block.a(1.0F - THICKNESS, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            break;
        case 5:
            block.a(0.0F, 0.0F, 0.0F, THICKNESS, 1.0F, 1.0F);
            break;
        default:
            // Any other metadata draws nothing, leaves the box unchanged and returns false.
            return false;
        }
        renderblocks.renderFace(block, i, j, k, side, block.a(world, i, j, k, side));
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        return true;
    }
}
