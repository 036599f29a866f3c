package railcraft.common;

import unnamed.bq;
import unnamed.gt;
import unnamed.ry;

public abstract class TileEntityRC extends bq {

    public abstract gt getDescriptionPacket();

    /**
     * Does nothing by default. Subclasses declare their own static decoder with the same
     * signature.
     */
    public static void handleTileEntityPacket(ry world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }

    public boolean hasBeenRemoved() {
        return beenRemoved;
    }

    public void setHasBeenRemoved() {
        beenRemoved = true;
    }

    /**
     * Starts true. Tiles rebuilt from a description packet set it to false.
     */
    protected boolean needsUpdate = true;
    protected boolean beenRemoved = false;
}
