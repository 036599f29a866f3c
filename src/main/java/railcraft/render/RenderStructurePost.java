/*
 * renderBlock draws the post tile found at the place: the upright first, then for each of two rows
 * one arm per connected side, with every box drawn through renderPart. A subclass changes how
 * boxes are drawn by overriding renderPart alone, so the geometry stays in this class. The shared
 * block ends as a full cube, and the item shows only the upright.
 */
package railcraft.render;

import railcraft.common.structures.IStructurePost;
import railcraft.common.structures.ItemStructure;

import unnamed.acr;
import unnamed.acy;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.yy;

/**
 * Draws a post: an upright, with two arms to each side whose neighbour it connects to. The
 * renderer of the wood and stone posts and the base of the iron post.
 */
public class RenderStructurePost implements ICombinedRenderer {

    private static final float PIX = 1.0F / 16F;
    /**
     * Extents of the upright across x and z, as the post's bounds.
     */
    private static final float MIN = 4.0F * PIX;
    /**
     * The upright is 8 pixels thick and centred.
     */
    private static final float MAX = 12.0F * PIX;

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        IStructurePost tile = (IStructurePost) world.b(i, j, k);
        // With no tile nothing is drawn and the box is left unchanged.
        if (tile == null)
            return;

        block.a(MIN, 0.0F, MIN, MAX, 1.0F, MAX);
        renderPart(renderblocks, world, i, j, k, block);

        // As for a signal's bars: a connected side runs an arm to the block edge.
        boolean conXNeg = tile.connectToBlockAt(i - 1, j, k, 5);
        boolean conXPos = tile.connectToBlockAt(i + 1, j, k, 4);
        boolean conZNeg = tile.connectToBlockAt(i, j, k - 1, 3);
        boolean conZPos = tile.connectToBlockAt(i, j, k + 1, 2);

        // Arms are 2 pixels wide and run only from the block edge to the upright's face, so they
        // never overlap it: i - 1 connected gives x from 0 to 4/16, and i + 1 gives 12/16 to 1.
        float armMin = 7.0F * PIX;
        float armMax = 9.0F * PIX;
        // Rows are 12 to 15 and 6 to 9 pixels up; with all four sides connected that makes eight
        // arm boxes after the upright.
        float[][] heights = {{12.0F * PIX, 15.0F * PIX}, {6.0F * PIX, 9.0F * PIX}};
        for (float[] h : heights) {
            if (conXNeg) {
                block.a(0.0F, h[0], armMin, MIN, h[1], armMax);
                renderPart(renderblocks, world, i, j, k, block);
            }
            if (conXPos) {
                block.a(MAX, h[0], armMin, 1.0F, h[1], armMax);
                renderPart(renderblocks, world, i, j, k, block);
            }
            if (conZNeg) {
                block.a(armMin, h[0], 0.0F, armMax, h[1], MIN);
                renderPart(renderblocks, world, i, j, k, block);
            }
            if (conZPos) {
                block.a(armMin, h[0], MAX, armMax, h[1], 1.0F);
                renderPart(renderblocks, world, i, j, k, block);
            }
        }

        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws one part of the post within the block's current bounds.
     */
    protected void renderPart(acr renderblocks, kq world, int i, int j, int k, yy block) {
        // Default draw of one box; RenderIronPost overrides this to tint each box.
        renderblocks.o(block, i, j, k);
    }

    /**
     * The upright alone.
     */
    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        yy block = mod_Railcraft.blockStructure;
        int structure = ((ItemStructure) acy.d[itemID]).getStructureType().getId();
        block.a(MIN, 0.0F, MIN, MAX, 1.0F, MAX);
        RenderTools.renderBlockOnInventory(renderblocks, block, structure, 1.0F);
        // Restores the full cube after the item draw.
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
