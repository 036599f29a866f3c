package railcraft.common;

import unnamed.pj;
import unnamed.vi;
import unnamed.vv;
import unnamed.x;

/**
 * The tank detector's filter slot, left of the "Filter" label, over the player's inventory.
 */
public class ContainerDetectorTank extends pj {

    private TileDetectorTank tile;

    public ContainerDetectorTank(x inventory, TileDetectorTank tile) {
        this.tile = tile;
        a(new vv(tile, 0, 62, 24));
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 9; k++) {
                a(new vv(inventory, k + i * 9 + 9, 8 + k * 18, 58 + i * 18));
            }
        }
        for (int j = 0; j < 9; j++) {
            a(new vv(inventory, j, 8 + j * 18, 116));
        }
    }

    public boolean a(vi player) {
        return tile.b_(player);
    }
}
