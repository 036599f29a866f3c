/*
 * Keeps RenderStructurePost's shapes and overrides only the per-box hook and the item drawing, to
 * tint them. Each box reads the colour index from the tile at its place and sets
 * renderblocks.color around the draw, putting the previous colour back so later blocks are not
 * tinted.
 */
package railcraft.render;

import railcraft.common.structures.TileStructureIronPost;

import unnamed.acr;
import unnamed.kq;
import unnamed.yy;

/**
 * The iron post, tinted in its colour: 0 is raw iron, 1 to 16 the dye colours in
 * ItemStructureIronPost.color.
 */
public class RenderIronPost extends RenderStructurePost {

    /**
     * Seventeen entries, indexes 0 to 16; any other colour index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {
        0xFFFFFF, 0x1E1E1E, 0xB3312C, 0x3B511A, 0x51301A, 0x253192, 0x7B2FBE, 0x287697,
        0xABABAB, 0x434343, 0xD88198, 0x41CD34, 0xDECF2A, 0x6689D3, 0xC354CD, 0xEB8844, 0xF0F0F0};

    @Override
    protected void renderPart(acr renderblocks, kq world, int i, int j, int k, yy block) {
        int old = renderblocks.color;
        renderblocks.color = COLORS[((TileStructureIronPost) world.b(i, j, k)).color];
        renderblocks.o(block, i, j, k);
        renderblocks.color = old;
    }

    /**
     * The item's damage is its colour.
     */
    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        int old = renderblocks.color;
        renderblocks.color = COLORS[meta];
        // The tint must be set before the superclass draws the upright, so the item drawing uses
        // it.
        super.renderInventory(renderblocks, itemID, meta);
        renderblocks.color = old;
    }
}
