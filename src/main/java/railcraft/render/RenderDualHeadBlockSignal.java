/*
 * renderBlock reads the dual-head signal's tile at the place, draws both heads through renderHead,
 * then up to four bars at two heights toward the sides the tile connects to. Every step sets a box
 * on the shared BlockStructure and switches texture flags on the shared DUAL_HEAD_BLOCK_SIGNAL
 * constant, then draws. Because both are shared with the other renderers, each flag is switched
 * back off and the box returned to the full cube before the method ends. renderInventory draws the
 * item the same way, as one tall frame.
 */
package railcraft.render;

import railcraft.common.structures.BlockStructure;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.ItemStructure;
import railcraft.common.structures.TileStructureDualHeadBlockSignal;

import unnamed.acr;
import unnamed.acy;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.yy;

/**
 * Draws two signal heads, each as RenderBlockSignal draws one: the upper shows the signal's own
 * aspect, the lower the aspect its controller sends. Bars run to the neighbours it connects to.
 */
public class RenderDualHeadBlockSignal implements ICombinedRenderer {

    /**
     * Every size below counts in sixteenths of a block, so 8F * PIX is the middle height 0.5.
     */
    private static final float PIX = 1.0F / 16F;

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        BlockStructure blockStructure = (BlockStructure) block;
        EnumStructure structure = EnumStructure.DUAL_HEAD_BLOCK_SIGNAL;
        TileStructureDualHeadBlockSignal tile = (TileStructureDualHeadBlockSignal) world.b(i, j, k);
        // With no tile here nothing is drawn, and the box and texture flags are left as they were.
        if (tile == null)
            return;

        // The upper head spans y 0.5 to 1.0 and the lower 0 to 0.5, both turned to the tile's
        // facing side.
        renderHead(renderblocks, world, blockStructure, i, j, k, tile.getFacing(), tile.getSignalAspect(), 8F * PIX, 1.0F);
        renderHead(renderblocks, world, blockStructure, i, j, k, tile.getFacing(), tile.getReceivedAspect(), 0.0F, 8F * PIX);

        // The side number passed is always the one opposite the step taken: 5 for the block at i -
        // 1, 4 for i + 1, 3 for k - 1 and 2 for k + 1.
        boolean conXNeg = tile.connectToBlockAt(i - 1, j, k, 5);
        boolean conXPos = tile.connectToBlockAt(i + 1, j, k, 4);
        boolean conZNeg = tile.connectToBlockAt(i, j, k - 1, 3);
        boolean conZPos = tile.connectToBlockAt(i, j, k + 1, 2);
        // Bars are 2 pixels thick, from 7/16 to 9/16, centred across the block.
        float min = 7.0F * PIX;
        float max = 9.0F * PIX;

        structure.setUseAltTextures(true);
        // Every bar box takes the iron post's texture index plus one as its alternate texture,
        // which stays on until the loop ends.
        structure.setAltTextureIndex(EnumStructure.IRON_POST.getBlockTexture() + 1);
        // Two rows of bars: 11 to 14 pixels up beside the upper head, and 2 to 5 beside the lower.
        float[][] heights = {{11.0F * PIX, 14.0F * PIX}, {2.0F * PIX, 5.0F * PIX}};
        for (float[] h : heights) {
            if (conXNeg || conXPos) {
                // One box covers both x sides: it reaches 0 when i - 1 connects and 1 when i + 1
                // connects, otherwise it stops at the centre strip; with only i + 1 connected it
                // runs from 7/16 to 1.
                blockStructure.a(conXNeg ? 0.0F : min, h[0], min, conXPos ? 1.0F : max, h[1], max);
                renderblocks.o(blockStructure, i, j, k);
            }
            if (conZNeg || conZPos) {
                // Same rule along z; with both z sides connected the bar crosses the whole block
                // from 0 to 1.
                blockStructure.a(min, h[0], conZNeg ? 0.0F : min, max, h[1], conZPos ? 1.0F : max);
                renderblocks.o(blockStructure, i, j, k);
            }
        }
        // Switched back off before the box reset, as renderHead does for its own passes.
        structure.setUseAltTextures(false);

        // Leaves the shared block as a full cube for whatever is drawn next.
        blockStructure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * One head between yMin and yMax: the frame with its front on the facing side, then the lamp
     * lit on that side, or dark in the off phase of a blinking aspect.
     */
    private static void renderHead(acr renderblocks, kq world, BlockStructure block, int i, int j, int k, int facing, EnumSignalAspect aspect, float yMin, float yMax) {
        EnumStructure structure = EnumStructure.DUAL_HEAD_BLOCK_SIGNAL;
        // The head frame is 10 pixels square, 3 to 13 across x and z, between the given heights.
        block.a(3.0F * PIX, yMin, 3.0F * PIX, 13.0F * PIX, yMax, 13.0F * PIX);

        structure.setUseAltTextures(true);
        // First pass: the whole frame, with texture offset 16 on the facing side.
        structure.setUseOffsetTextureOnSide(facing, 16);
        renderblocks.o(block, i, j, k);

        // In the off phase of a blinking aspect the whole box is drawn a second time with the OFF
        // lamp on the facing side, at normal light. Otherwise only the facing side is drawn again,
        // with the aspect's lamp at the fixed brightness 210.
        if (aspect.isBlinkAspect() && EnumSignalAspect.getBlinkState()) {
            structure.setUseOffsetTextureOnSide(facing, 2 + EnumSignalAspect.OFF.getTextureOffset());
            renderblocks.o(block, i, j, k);
        } else {
            structure.setUseOffsetTextureOnSide(facing, 2 + aspect.getTextureOffset());
            RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, facing, 210);
        }
        structure.setUseAltTextures(false);
    }

    /**
     * Both heads as one frame, side 3 showing the lamp texture as the single signal's item does.
     */
    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        BlockStructure block = (BlockStructure) mod_Railcraft.blockStructure;
        EnumStructure structure = ((ItemStructure) acy.d[itemID]).getStructureType();

        // Both heads as one frame: 3 to 13 pixels across, full height.
        block.a(3.0F * PIX, 0.0F, 3.0F * PIX, 13.0F * PIX, 1.0F, 13.0F * PIX);
        // All six sides first, with the structure's normal textures for its id.
        RenderTools.renderBlockOnInventory(renderblocks, block, structure.getId(), 1.0F);
        structure.setUseAltTextures(true);
        // Side 3 is then drawn a second time over the first pass; the alternate texture must be
        // set before this call and switched off after it.
        structure.setUseAltTextureOnSide(3, structure.getOffsetTexture(4));
        RenderTools.renderBlockOnInventory(renderblocks, block, structure.getId(), 1.0F, 3);
        structure.setUseAltTextures(false);

        // Restores the full cube after the item draw.
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
