/*
 * Gives the client-side answers about game role, world, entities and packets, and opens each
 * machine's screen for the local player. The host test reads the game's multiplayer flag, the
 * server test is a constant false, and the broadcast methods are empty, so the only outgoing path
 * is sendPacket through ModLoaderMp. Every open method builds the matching screen object and
 * passes it to ModLoader.OpenGUI.
 */
package railcraft;

import railcraft.common.TileDetectorAdvanced;
import railcraft.common.TileDetectorTank;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.rails.TileRailLauncher;
import railcraft.common.rails.TileRailPriming;
import railcraft.common.structures.ISignalReceiver;
import railcraft.common.structures.TileStructureControllerBox;
import railcraft.common.utility.IMinecartLoader;
import railcraft.common.utility.TileCokeOven;
import railcraft.common.utility.TileItemUnloader;
import railcraft.common.utility.TileLiquidUnloader;
import railcraft.common.utility.TileMinecartDispenser;
import railcraft.gui.GuiCartTNT;
import railcraft.gui.GuiCokeOven;
import railcraft.gui.GuiControllerBox;
import railcraft.gui.GuiDetectorAdvanced;
import railcraft.gui.GuiDetectorTank;
import railcraft.gui.GuiLauncher;
import railcraft.gui.GuiLoader;
import railcraft.gui.GuiMinecartDispenser;
import railcraft.gui.GuiPriming;
import railcraft.gui.GuiReceiver;
import railcraft.gui.GuiTunnelBore;
import railcraft.gui.GuiUnloader;
import railcraft.gui.GuiUnloaderLiquid;

import unnamed.ModLoader;
import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.ia;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;

/**
 * The client side of RailcraftUtils: what the game is, its world, packets and screens.
 */
public class RailcraftUtilsHelper {

    /**
     * True unless the game is connected to a server.
     */
    public static boolean gameIsHost() {
        return !ModLoader.getMinecraftInstance().isMultiplayerWorld();
    }

    public static boolean gameIsServer() {
        // Code here never runs as the server, so this is always false; a single-player game is
        // host yet still not server.
        return false;
    }

    public static ry getWorld() {
        // The world is read afresh from the game instance's f field on every call, not kept here.
        return ModLoader.getMinecraftInstance().f;
    }

    public static ia getEntity(ry world, int id) {
        return world.getEntityByID(id);
    }

    /**
     * Hands a description packet to the static handleTileEntityPacket of the tile class.
     */
    public static void handleTileEntityPacket(Class<?> tileClass, ry world, int x, int y, int z,
            int[] ints, float[] floats, String[] strings) {
        try {
            // getMethod needs this exact parameter list on the tile class, and invoke with a null
            // target needs that method to be public and static.
            tileClass.getMethod("handleTileEntityPacket", ry.class, int.class, int.class, int.class,
                    int[].class, float[].class, String[].class)
                    .invoke(null, world, x, y, z, ints, floats, strings);
        } catch (Exception ex) {
            // Lookup failures and exceptions thrown inside the handler alike are rethrown
            // unchecked, so a bad packet stops the caller rather than being ignored.
            throw new RuntimeException(ex);
        }
    }

    public static void sendPacket(Packet230ModLoader packet) {
        // Every outgoing packet goes through ModLoaderMp on behalf of mod_Railcraft.instance.
        ModLoaderMp.SendPacket(mod_Railcraft.instance, packet);
    }

    /**
     * A client has nobody to send the next three to.
     */
    public static void sendPacketToAll(Packet230ModLoader packet) {
    }

    public static void sendPacketToPlayersAround(Packet230ModLoader packet,
            double x, double y, double z, int dim) {
    }

    public static void sendTrackedEntityStatusUpdatePacket(ry world,
            ia entity, byte status) {
    }

    public static void openLauncherGUI(vi player, TileRailLauncher tile) {
        ModLoader.OpenGUI(player, new GuiLauncher(tile));
    }

    public static void openPrimingGUI(vi player, TileRailPriming tile) {
        ModLoader.OpenGUI(player, new GuiPriming(tile));
    }

    public static void openTNTCartGUI(vi player, EntityCartTNT cart) {
        ModLoader.OpenGUI(player, new GuiCartTNT(cart));
    }

    public static void openLoaderGUI(vi player, String label, IMinecartLoader tile) {
        ModLoader.OpenGUI(player, new GuiLoader(label, tile));
    }

    public static void openUnloaderItemGUI(vi player, String label, TileItemUnloader tile) {
        ModLoader.OpenGUI(player, new GuiUnloader(label, tile));
    }

    public static void openUnloaderLiquidGUI(vi player, TileLiquidUnloader tile) {
        // The liquid unloader, tank detector, minecart dispenser, tunnel bore and coke oven
        // screens also get player.by; the others are built from the tile or cart alone.
        ModLoader.OpenGUI(player, new GuiUnloaderLiquid(player.by, tile));
    }

    public static void openAdvancedDetectorGUI(vi player, TileDetectorAdvanced tile) {
        ModLoader.OpenGUI(player, new GuiDetectorAdvanced(tile));
    }

    public static void openTankDetectorGUI(vi player, TileDetectorTank tile) {
        ModLoader.OpenGUI(player, new GuiDetectorTank(player.by, tile));
    }

    public static void openReceiverGUI(vi player, String label, String action,
            ISignalReceiver tile) {
        ModLoader.OpenGUI(player, new GuiReceiver(label, action, tile));
    }

    public static void openControllerBoxGUI(vi player, TileStructureControllerBox tile) {
        ModLoader.OpenGUI(player, new GuiControllerBox(tile));
    }

    public static void openMinecartDispenserGUI(vi player, TileMinecartDispenser tile) {
        ModLoader.OpenGUI(player, new GuiMinecartDispenser(player.by, tile));
    }

    public static void openTunnelBoreGUI(vi player, EntityTunnelBore bore) {
        ModLoader.OpenGUI(player, new GuiTunnelBore(player.by, bore));
    }

    public static void openCokeOvenGUI(vi player, TileCokeOven oven) {
        ModLoader.OpenGUI(player, new GuiCokeOven(player.by, oven));
    }
}
