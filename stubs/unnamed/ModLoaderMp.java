// Stand-in for the network loader: GUI ids, network entity handlers, and delivery of packets and
// screens from a server to the mods.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModLoaderMp {

    public static final Map<Integer, BaseModMp> guis = new HashMap<Integer, BaseModMp>();
    /** Network entity id to entity class. */
    public static final Map<Integer, Class> netClientHandlerEntities = new HashMap<Integer, Class>();

    /** Packets sent to the server, in order. */
    public static final List<Packet230ModLoader> sentPackets = new ArrayList<Packet230ModLoader>();

    /**
     * Sends a mod's packet to the server, marked with the mod's id.
     */
    public static void SendPacket(BaseModMp mod, Packet230ModLoader packet) {
        packet.modId = mod.getId();
        // The packet is only kept in sentPackets here, whereas ModLoaderMp writes it to the server
        // connection.
        sentPackets.add(packet);
    }

    public static void RegisterGUI(BaseModMp mod, int inventoryType) {
        guis.put(inventoryType, mod);
    }

    /** Kept under the id as the spawn packet carries it, a signed byte (200 as -56). */
    public static void RegisterNetClientHandlerEntity(Class entityClass, int entityId) {
        netClientHandlerEntities.put((int) (byte) entityId, entityClass);
    }

    /**
     * Returns the entity class registered under the id, or null.
     */
    public static Class HandleNetClientHandlerEntities(int entityId) {
        return netClientHandlerEntities.get(entityId);
    }

    /**
     * Delivers a packet from the server. A tile entity packet (modId of "ModLoaderMP", type 1)
     * carries the mod's id, the packet id and x, y, z in dataInt[0..4], then the ints; any other
     * packet goes whole to the mod whose id it carries.
     */
    public static void HandleAllPackets(Packet230ModLoader packet) {
        if (packet.modId == "ModLoaderMP".hashCode()) {
            if (packet.packetType == 1) {
                BaseModMp mod = getMod(packet.dataInt[0]);
                if (mod != null) {
                    int[] ints = packet.dataInt;
                    // Floats and strings are passed as empty arrays here, whereas ModLoaderMp
                    // passes on the packet's own floats and strings.
                    mod.HandleTileEntityPacket(ints[1], ints[2], ints[3], ints[4], Arrays.copyOfRange(ints, 5, ints.length), new float[0], new String[0]);
                }
            }
        } else {
            BaseModMp mod = getMod(packet.modId);
            if (mod != null) {
                mod.HandlePacket(packet);
            }
        }
    }

    /**
     * Opens the screen a server asked for: the mod that registered the GUI id builds it.
     */
    public static void HandleGUI(int inventoryType) {
        BaseModMp mod = guis.get(inventoryType);
        if (mod != null) {
            xe screen = mod.HandleGUI(inventoryType);
            if (screen != null) {
                ModLoader.OpenGUI(ModLoader.getMinecraftInstance().h, screen);
            }
        }
    }

    private static BaseModMp getMod(int modId) {
        for (BaseMod mod : ModLoader.mods) {
            if (mod instanceof BaseModMp && ((BaseModMp) mod).getId() == modId) {
                return (BaseModMp) mod;
            }
        }
        return null;
    }
}
