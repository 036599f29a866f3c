/*
 * Draws a block signal as a set of boxes: an optional post below, a main frame whose facing side
 * shows the aspect, small braces on that face, and upper and lower bars toward connected
 * neighbors. Each box is passed to blockStructure.a in sixteenths of the cell and then drawn, so
 * each a call must come right before its draw. Texture choices live on the shared
 * EnumStructure.BLOCK_SIGNAL constant and are switched on around the parts that need them and off
 * again after. renderInventory repeats post, frame and braces with fixed facing 3 and no bars.
 */
package railcraft.render;

import forge.ICustomItemRenderer;

import railcraft.common.RailcraftUtils;
import railcraft.common.structures.BlockStructure;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.TileStructureBlockSignal;

import unnamed.acr;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.yy;

public class RenderBlockSignal implements ICustomItemRenderer, ICombinedRenderer {

    public RenderBlockSignal() {
    }

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        // The cast requires block to be a BlockStructure, and the structure is always BLOCK_SIGNAL
        // whatever the cell holds.
        BlockStructure blockStructure = (BlockStructure) block;
        EnumStructure structure = EnumStructure.BLOCK_SIGNAL;
        TileStructureBlockSignal tile = (TileStructureBlockSignal)world.b(i, j, k);
        // Without a signal tile at this position nothing is drawn, not even the frame.
        if (tile == null)
            return;

        // pix is one sixteenth: 6*pix = 0.375 and 10*pix = 0.625 give a post 4 pixels wide centred
        // in the cell.
        final float pix = 1.0F/16F;
        float min = 6.0F * pix;
        float max = 10.0F * pix;
        // below may be null, and the condition checks that before calling isBlockSolidOnSide; a
        // connection found by the tile draws the post even when below is null.
        yy below = yy.k[world.a(i, j - 1, k)];

        // Post below the signal, if connected or resting on a solid top face
        if(tile.connectToBlockAt(i, j - 1, k, 1)
                || below != null && below.isBlockSolidOnSide(RailcraftUtils.getWorld(), i, j - 1, k, 1)) {

            // The post takes IRON_POST's block texture plus one as its alternate texture, and
            // alternates are switched off right after it.
            structure.setUseAltTextures(true);
            structure.setAltTextureIndex(EnumStructure.IRON_POST.getBlockTexture() + 1);

            // Post box rises from 0 to 15/16, reaching into the frame that starts at 6/16.
            blockStructure.a(min, 0, min, max, 15F * pix, max);
            renderblocks.o(block, i, j, k);

            structure.setUseAltTextures(false);
        }

        //Main Frame
        min = 3.0F * pix;
        max = 13.0F * pix;
        // Frame: 3..13 sixteenths in x and z, from 6/16 up to the cell top.
        blockStructure.a(min, 6F * pix, min, max, 1.0F, max);
        
        structure.setUseAltTextures(true);
        // Offset 16 on the facing side is used for this first pass; the blade step below replaces
        // that side's offset for its own pass.
        structure.setUseOffsetTextureOnSide(tile.getFacing(), 16);
        renderblocks.o(block, i, j, k);

        //Blade rendering
        if ((tile.getSignalAspect().isBlinkAspect() && EnumSignalAspect.getBlinkState())) {
            structure.setUseOffsetTextureOnSide(tile.getFacing(), 2 + EnumSignalAspect.OFF.getTextureOffset());
            renderblocks.o(block, i, j, k);
            
        } else {
            structure.setUseOffsetTextureOnSide(tile.getFacing(), 2 + tile.getSignalAspect().getTextureOffset());
            RenderTools.renderBlockSideWithBrightness(renderblocks, world, block, i, j, k, tile.getFacing(), 210); // lamp brightness
        }

        // Alternates go off before the braces, which use plain textures.
        structure.setUseAltTextures(false);

        //Secondary Frame
        if (tile.getFacing() == 2 || tile.getFacing() == 3) {
            // Braces sit just outside the facing face: frontStart 13/16 puts them at 13..15 for
            // facing 3, and pix puts them at 1..3 for facing 2, outside the frame's 3..13. Facings
            // other than 2 to 5 get no braces.
            float frontStart = 13.0F*pix;

            if(tile.getFacing() == 2)
                frontStart = pix;

            //Fake Rivet part top
            blockStructure.a(8F * pix - 2F * pix, 13.0F * pix, frontStart, 8F * pix + 2F * pix, 14F * pix, frontStart + 2F * pix);
            renderblocks.o(blockStructure, i, j, k);

            //Base side support
            blockStructure.a(8F * pix - 3F * pix, 10.0F * pix, frontStart, 8F * pix - 2F * pix, 14F * pix, frontStart + 2F * pix);
            renderblocks.o(blockStructure, i, j, k);

            // Second support mirrors the first: 10..11 sixteenths against 5..6, both 10..14 high,
            // flanking the rivet's 6..10.
            blockStructure.a(8F * pix + 2F * pix, 10.0F * pix, frontStart, 8F * pix + 3F * pix, 14F * pix, frontStart + 2F * pix);
            renderblocks.o(blockStructure, i, j, k);
            
        } else if (tile.getFacing() == 4 || tile.getFacing() == 5) {

            // Same braces turned to the x axis for facings 4 and 5: frontStart now runs along x
            // and the widths along z.
            float frontStart = 13.0F*pix;

            if(tile.getFacing() == 4)
                frontStart = pix;

            //Fake Rivet
            blockStructure.a(frontStart, 13.0F * pix, 8F * pix - 2F * pix, frontStart + 2F * pix, 14F * pix, 8F * pix + 2F * pix);
            renderblocks.o(blockStructure, i, j, k);

            //Base side support
            blockStructure.a(frontStart, 10.0F * pix, 8F * pix - 3F * pix, frontStart + 2F * pix, 14F * pix, 8F * pix - 2F * pix);
            renderblocks.o(blockStructure, i, j, k);

            blockStructure.a(frontStart, 10.0F * pix, 8F * pix + 2F * pix, frontStart + 2F * pix, 14F * pix, 8F * pix + 3F * pix);
            renderblocks.o(blockStructure, i, j, k);
        }


        //Connection
        boolean xConnection = false;
        boolean zConnection = false;

        // Each neighbor is tested with a paired side number: 5 for i-1, 4 for i+1, 3 for k-1, 2
        // for k+1.
        if(tile.connectToBlockAt(i-1, j, k, 5) || tile.connectToBlockAt(i+1, j, k, 4)) {
            xConnection = true;
        }
        if(tile.connectToBlockAt(i, j, k-1, 3) || tile.connectToBlockAt(i, j, k+1, 2)) {
            zConnection = true;
        }
        // The same four tests again, kept per side; xConnection equals conXNeg or conXPos, and
        // zConnection likewise for z.
        boolean conXNeg = tile.connectToBlockAt(i-1, j, k, 5);
        boolean conXPos = tile.connectToBlockAt(i+1, j, k, 4);
        boolean conZNeg = tile.connectToBlockAt(i, j, k-1, 3);
        boolean conZPos = tile.connectToBlockAt(i, j, k+1, 2);

        // With no connection an x bar is still drawn, and since both conX flags are false it spans
        // only 7..9 sixteenths, a short stub inside the cell.
        if(!xConnection && !zConnection) {

            //No connections
            xConnection = true;
        }

        min = 7.0F*pix;
        max = 9.0F*pix;

        float yLow = 11.0F*pix;
        float yHigh = 14.0F*pix;

        // A bar runs to the cell edge on each connected side and stops at the 7..9 core otherwise;
        // with only conXPos the x bar covers 7/16 to 1.0.
        float connectionPlaneMinX = conXNeg ? 0.0F : min;
        float connectionPlaneMaxX = conXPos ? 1.0F : max;
        float connectionPlaneMinZ = conZNeg ? 0.0F : min;
        float connectionPlaneMaxZ = conZPos ? 1.0F : max;

        structure.setUseAltTextures(true);
        structure.setAltTextureIndex(EnumStructure.IRON_POST.getBlockTexture() + 1);

        //Main High
        if (xConnection) {
            blockStructure.a(connectionPlaneMinX, yLow, min, connectionPlaneMaxX, yHigh, max);
            renderblocks.o(blockStructure, i, j, k);
        }
        if (zConnection) {
            blockStructure.a(min, yLow, connectionPlaneMinZ, max, yHigh, connectionPlaneMaxZ);
            renderblocks.o(blockStructure, i, j, k);
        }

        //Main Low
        yLow = 5.0F*pix;
        yHigh = 8.0F*pix;

        //Main bar
        if (xConnection) {
            blockStructure.a(connectionPlaneMinX, yLow, min, connectionPlaneMaxX, yHigh, max);
            renderblocks.o(blockStructure, i, j, k);
        }
        if (zConnection) {
            blockStructure.a(min, yLow, connectionPlaneMinZ, max, yHigh, connectionPlaneMaxZ);
            renderblocks.o(blockStructure, i, j, k);
        }

        structure.setUseAltTextures(false);
        
        // Passing the full cell to a leaves no bar values on the shared blockStructure for the
        // next draw.
        blockStructure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Item view without a tile: the post is always drawn, the aspect side is fixed to side 3 with
     * offset texture 4, only the facing-3 braces appear, and no bars are drawn.
     */
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        BlockStructure blockStructure = (BlockStructure) mod_Railcraft.blockStructure;
        EnumStructure structure = EnumStructure.BLOCK_SIGNAL;

        final float pix = 1.0F/16F;
        float min = 6.0F * pix;
        float max = 10.0F * pix;

        structure.setUseAltTextures(true);
        // Uses IRON_POST's primary texture plus one, where renderBlock uses its block texture plus
        // one.
        structure.setAltTextureIndex(EnumStructure.IRON_POST.getPrimaryTexture() + 1);
        blockStructure.a(min, 0, min, max, 15F * pix, max);
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F);
        structure.setUseAltTextures(false);

        //Main Frame
        min = 3.0F * pix;
        max = 13.0F * pix;
        
        blockStructure.a(min, 6F * pix, min, max, 1.0F, max);
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F);
        
        // The frame is drawn once with normal textures, then again with 3 as the extra argument
        // while side 3 carries the offset texture.
        structure.setUseAltTextures(true);
        structure.setUseAltTextureOnSide(3, structure.getOffsetTexture(4));
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F, 3);
        structure.setUseAltTextures(false);

        //Secondary Frame
        float frontStart = 13.0F*pix;

        //Fake Rivet part top
        blockStructure.a(8F * pix - 2F * pix, 13.0F * pix, frontStart, 8F * pix + 2F * pix, 14F * pix, frontStart + 2F * pix);
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F);

        //Base side support
        blockStructure.a(8F * pix - 3F * pix, 10.0F * pix, frontStart, 8F * pix - 2F * pix, 14F * pix, frontStart + 2F * pix);
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F);

        blockStructure.a(8F * pix + 2F * pix, 10.0F * pix, frontStart, 8F * pix + 3F * pix, 14F * pix, frontStart + 2F * pix);
        RenderTools.renderBlockOnInventory(renderblocks, blockStructure, structure.getId(), 1F);

        blockStructure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
