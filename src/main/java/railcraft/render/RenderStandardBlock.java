/*
 * Holds one block and metadata fixed at construction; renderInventory ignores the item id and meta
 * it is given and draws all six sides with the stored metadata.
 */
package railcraft.render;

import forge.ICustomItemRenderer;

import unnamed.acr;
import unnamed.yy;

/**
 * Item renderer that draws a block of one metadata as a full cube.
 */
public class RenderStandardBlock implements ICustomItemRenderer {

    private final yy block;
    private final int meta;

    public RenderStandardBlock(yy block, int meta) {
        this.block = block;
        this.meta = meta;
    }

    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        RenderTools.renderBlockOnInventory(renderblocks, block, this.meta, 1.0F);
    }
}
