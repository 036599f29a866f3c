/*
 * Routes a crowbar's use on a block to ICrowbarTarget; the item has no action of its own.
 */
package railcraft.common;

import unnamed.bq;
import unnamed.dk;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

/**
 * A tool of one per stack. Used on a block, it hands the click to the block, or else to its tile,
 * when that is a crowbar target.
 */
public class ItemCrowbar extends ItemRC {

    public ItemCrowbar(int id) {
        super(id);
        h(1);
    }

    @Override
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        yy block = yy.k[world.a(x, y, z)];
        // The block's answer is final: once the block is a target, its tile is never asked, even
        // when the block returns false.
        if (block instanceof ICrowbarTarget) {
            return ((ICrowbarTarget) block).onCrowbarClick(world, x, y, z, side, player);
        }
        bq tile = world.b(x, y, z);
        if (tile instanceof ICrowbarTarget) {
            return ((ICrowbarTarget) tile).onCrowbarClick(world, x, y, z, side, player);
        }
        // When neither the block nor its tile is a target, the use is reported unhandled.
        return false;
    }
}
