/*
 * Builds a container of one filter slot over the player's rows from a top of 58. It takes any
 * inventory, so both tile kinds share it, and a(player) returns the tile's b_ answer.
 */
package railcraft.common;

import unnamed.de;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

/**
 * One filter slot, left of the "Filter" label, over the player's inventory: the tank detector's
 * and the liquid unloader's.
 */
public class ContainerDetectorTank extends ContainerRC {

    public final de tile;

    public ContainerDetectorTank(x inventory, de tile) {
        this.tile = tile;
        a(new vv(tile, 0, 62, 24));
        addPlayerSlots(inventory, 58);
    }

    public boolean a(vi player) {
        return tile.b_(player);
    }
}
