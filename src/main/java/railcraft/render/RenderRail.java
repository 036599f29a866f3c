/*
 * Casts the block to afr and passes the place to renderblocks.renderBlockMinecartTrack, returning
 * its result unchanged; a block of another type fails the cast.
 */
package railcraft.render;

import unnamed.acr;
import unnamed.afr;
import unnamed.kq;
import unnamed.yy;

/**
 * Draws an advanced rail as the game draws a rail; the block gives the texture of the tile at the
 * place.
 */
public class RenderRail {

    public static boolean renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        return renderblocks.renderBlockMinecartTrack((afr) block, i, j, k);
    }
}
