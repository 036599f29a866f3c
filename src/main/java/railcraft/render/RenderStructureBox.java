/*
 * Draws a signal box whose shape and side textures depend on which of its four horizontal
 * neighbours the IStructureBox tile connects to. Those answers set per-side textures on the shared
 * EnumStructure and decide how far two pairs of horizontal bars reach. Each piece is six
 * sixteenth-based values passed to block.a, followed by renderblocks.o, so texture flags must be
 * set before that call. Enum constants are single shared instances, so both methods switch alt
 * textures off and pass 0..1 at the end.
 */
package railcraft.render;

import forge.ICustomItemRenderer;

import railcraft.common.structures.BlockStructure;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.ISignalTile;
import railcraft.common.structures.IStructureBox;
import railcraft.common.structures.ItemStructure;

import unnamed.acy;
import unnamed.yy;
import unnamed.acr;
import unnamed.kq;
import unnamed.mod_Railcraft;

public class RenderStructureBox implements ICustomItemRenderer, ICombinedRenderer {

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        // The object from world.b at (i, j, k) is cast without a check, so anything that is not an
        // IStructureBox throws ClassCastException.
        IStructureBox tile = (IStructureBox) world.b(i, j, k);
        EnumStructure structure = tile.getStructureType();
        float pix = 0.0625F;
        boolean eastWest = false;
        boolean northSouth = false;
        // Each neighbour is queried with the side number facing back toward this block: i-1 with
        // 5, i+1 with 4, k-1 with 3 and k+1 with 2. side2..side5 repeat these queries under that
        // number.
        if (tile.connectToBoxAt(i - 1, j, k, 5) || tile.connectToBoxAt(i + 1, j, k, 4)) {
            eastWest = true;
        }
        if (tile.connectToBoxAt(i, j, k - 1, 3) || tile.connectToBoxAt(i, j, k + 1, 2)) {
            northSouth = true;
        }
        boolean side2 = tile.connectToBoxAt(i, j, k - 1, 3);
        boolean side3 = tile.connectToBoxAt(i, j, k + 1, 2);
        boolean side4 = tile.connectToBoxAt(i - 1, j, k, 5);
        boolean side5 = tile.connectToBoxAt(i + 1, j, k, 4);

        // With no connection at all the bars still run along i, so an isolated box keeps its bars.
        if (!eastWest && !northSouth) {
            eastWest = true;
        }

        float inset = 7F * pix;
        float outset = 9F * pix;
        float yStart = 11F * pix;
        float yEnd = 13F * pix;
        // A connected side stretches its bar end to the block edge. For example, side4 true and
        // side5 false gives xStart 0 and xEnd 9/16 = 0.5625, while both false gives 7/16 to 9/16.
        float xStart = side4 ? 0F : inset;
        float xEnd = side5 ? 1F : outset;
        float zStart = side2 ? 0F : inset;
        float zEnd = side3 ? 1F : outset;

        structure.setUseAltTextures(true);
        structure.setUseAltTextureOnSide(0, structure.getSecondaryTexture());
        structure.setUseAltTextureOnSide(1, structure.getSecondaryTexture());
        // Connected faces get texture offset 16, and the non-blinking aspect pass below only
        // rewrites unconnected faces.
        if (side2) {
            structure.setUseOffsetTextureOnSide(2, 16);
        }
        if (side3) {
            structure.setUseOffsetTextureOnSide(3, 16);
        }
        if (side4) {
            structure.setUseOffsetTextureOnSide(4, 16);
        }
        if (side5) {
            structure.setUseOffsetTextureOnSide(5, 16);
        }
        block.a(2F * pix, 0F, 2F * pix, 14F * pix, 15F * pix, 14F * pix);
        renderblocks.o(block, i, j, k);

        // When the tile above is an ISignalTile, a 6/16-wide piece from height 15/16 to 1 gets top
        // texture primary + 47. The body values and the secondary top texture are restored right
        // after, because the aspect pass reuses them.
        if (world.b(i, j + 1, k) instanceof ISignalTile) {
            structure.setUseAltTextureOnSide(1, structure.getPrimaryTexture() + 48 - 1);
            block.a(5F * pix, 15F * pix, 5F * pix, 11F * pix, 16 * pix, 11 * pix);
            renderblocks.o(block, i, j, k);
            block.a(2F * pix, 0F, 2F * pix, 14F * pix, 15F * pix, 14F * pix);
            structure.setUseAltTextureOnSide(1, structure.getSecondaryTexture());
        }



        // In the off phase of a blinking aspect, side faces still showing the primary texture get
        // OFF's offset plus one and the body is drawn again. Otherwise each unconnected face gets
        // the current aspect's offset plus one and is drawn alone at brightness 165.
        if (tile.getBoxSignalAspect().isBlinkAspect() && EnumSignalAspect.getBlinkState()) {
            int offset = 1 + EnumSignalAspect.OFF.getTextureOffset();
            for (int side = 2; side < 6; side++) {
                if (structure.getBlockTextureFromSide(side) == structure.getPrimaryTexture()) {
                    structure.setUseOffsetTextureOnSide(side, offset);
                }
            }
            renderblocks.o(block, i, j, k);
        } else {
            int offset = 1 + tile.getBoxSignalAspect().getTextureOffset();

            if (!side2) {
                structure.setUseOffsetTextureOnSide(2, offset);
                RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, 2, 165);
            }
            if (!side3) {
                structure.setUseOffsetTextureOnSide(3, offset);
                RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, 3, 165);
            }
            if (!side4) {
                structure.setUseOffsetTextureOnSide(4, offset);
                RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, 4, 165);
            }
            if (!side5) {
                structure.setUseOffsetTextureOnSide(5, offset);
                RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, 5, 165);
            }
        }


        structure.setAltTextureIndex(structure.getOffsetTexture(48));


        // Bars are drawn at heights 11/16 to 13/16 and again at 6/16 to 8/16, along i, along k, or
        // both.
        if (eastWest) {
            block.a(xStart, yStart, inset, xEnd, yEnd, outset);
            renderblocks.o(block, i, j, k);
        }
        if (northSouth) {
            block.a(inset, yStart, zStart, outset, yEnd, zEnd);
            renderblocks.o(block, i, j, k);
        }

        yStart = 6F * pix;
        yEnd = 8F * pix;

        if (eastWest) {
            block.a(xStart, yStart, inset, xEnd, yEnd, outset);
            renderblocks.o(block, i, j, k);
        }
        if (northSouth) {
            block.a(inset, yStart, zStart, outset, yEnd, zEnd);
            renderblocks.o(block, i, j, k);
        }

        structure.setUseAltTextures(false);
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        // Draws the body with plain textures and then again with alt textures. Its side faces use
        // primary + 1 plus RED's offset for BOX_RECEIVER, or GREEN's offset for any other
        // structure.
        ItemStructure item = (ItemStructure) acy.d[itemID];
        EnumStructure structure = item.getStructureType();
        BlockStructure block = (BlockStructure) mod_Railcraft.blockStructure;
        float pix = 0.0625F;

        block.a(2F * pix, 0F, 2F * pix, 14F * pix, 15F * pix, 14F * pix);
        RenderTools.renderBlockOnInventory(renderblocks, block, structure.getId(), 1.0F);

        structure.setUseAltTextures(true);
        int texture = structure.getPrimaryTexture() + 1;
        texture += (structure == EnumStructure.BOX_RECEIVER) ? EnumSignalAspect.RED.getTextureOffset() : EnumSignalAspect.GREEN.getTextureOffset();
        structure.setUseAltTextureOnSide(0, structure.getSecondaryTexture());
        structure.setUseAltTextureOnSide(1, structure.getSecondaryTexture());
        structure.setUseAltTextureOnSide(2, texture);
        structure.setUseAltTextureOnSide(3, texture);
        structure.setUseAltTextureOnSide(4, texture);
        structure.setUseAltTextureOnSide(5, texture);
        RenderTools.renderBlockOnInventory(renderblocks, block, structure.getId(), 1.0F);

        structure.setUseAltTextures(false);
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
