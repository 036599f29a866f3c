/*
 * Forge item renderer plus a renderBlock call at world coordinates i, j, k.
 */
package railcraft.render;

import forge.ICustomItemRenderer;

import unnamed.acr;
import unnamed.kq;
import unnamed.yy;

public interface ICombinedRenderer extends ICustomItemRenderer{
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block);
}
