// Stand-in for the network loader's base class of a mod: its id and the packet and screen hooks.
package unnamed;

public abstract class BaseModMp extends BaseMod {

    /**
     * The id that packets carry to find this mod.
     */
    public final int getId() {
        return getClass().getName().hashCode();
    }

    public void HandlePacket(Packet230ModLoader packet) {
    }

    public void HandleTileEntityPacket(int packetId, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
    }

    public xe HandleGUI(int inventoryType) {
        return null;
    }
}
