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

    /**
     * A tile a client made itself asks the server for its state, once.
     */
    public void requestUpdate() {
        if (needsUpdate && RailcraftUtils.gameIsNotHost()) {
            needsUpdate = false;
            RailcraftUtils.sendTileEntityUpdateRequest(d, e, f);
        }
    }

    public boolean hasBeenRemoved() {
        return beenRemoved;
    }

    public void setHasBeenRemoved() {
        beenRemoved = true;
    }

    /**
     * Starts true. Tiles rebuilt from a description packet, and a client's tile once it has
     * asked for its state, set it to false.
     */
    protected boolean needsUpdate = true;
    protected boolean beenRemoved = false;
}
