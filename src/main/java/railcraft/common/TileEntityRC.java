package railcraft.common;

import unnamed.Packet;
import unnamed.TileEntity;
import unnamed.World;

public abstract class TileEntityRC extends TileEntity {

    public abstract Packet getDescriptionPacket();

    /**
     * Does nothing by default. Subclasses declare their own static decoder with the same
     * signature.
     */
    public static void handleTileEntityPacket(World world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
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
