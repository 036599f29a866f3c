/*
 * Both paths set the full cube themselves before drawing, instead of relying on the box the
 * previous renderer left.
 */
package railcraft.render;

import railcraft.common.structures.ItemStructure;

import unnamed.acr;
import unnamed.acy;
import unnamed.kq;
import unnamed.mod_Railcraft;
import unnamed.yy;

/**
 * Draws a structure that fills its whole block, such as concrete.
 */
public class RenderStructureBlock implements ICombinedRenderer {

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        renderblocks.o(block, i, j, k);
    }

    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        yy block = mod_Railcraft.blockStructure;
        block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        // The metadata is the structure id of the item, so an item id that is not an ItemStructure
        // fails the cast.
        RenderTools.renderBlockOnInventory(renderblocks, block, ((ItemStructure) acy.d[itemID]).getStructureType().getId(), 1.0F);
    }
}
