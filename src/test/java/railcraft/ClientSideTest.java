/*
 * Loads the mod once for the class and plays client-side flows: screens on a host, the same
 * screens as a server's client, and packets handled as if they came from a server.
 * GameFixture.mc.multiplayer switches between host and client. After each test, leaveServer sets
 * it back, closes any screen and clears the sent-packet list, so every test sees only its own
 * packets. The helpers place, cart and describe all work on the static world w, which a test must
 * set first.
 */
package railcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.common.ContainerDetectorTank;
import railcraft.common.TileDetector;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityCartTank;
import railcraft.common.rails.EnumRail;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.TileStructureControllerBox;
import railcraft.common.utility.EnumUtility;
import railcraft.gui.GuiCartTNT;
import railcraft.gui.GuiControllerBox;
import railcraft.gui.GuiLoader;
import railcraft.gui.GuiRailcraft;

import unnamed.ModLoader;
import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.acy;
import unnamed.bq;
import unnamed.ct;
import unnamed.dk;
import unnamed.ia;
import unnamed.kq;
import unnamed.mg;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.yy;

/** Screens on a single-player host and on a server's client; packets from a server. */
public class ClientSideTest {

    private static ry w;

    @BeforeClass
    public static void start() throws Exception {
        // No config text is given, so the mod loads with its defaults.
        GameFixture.load(null);
    }

    @After
    public void leaveServer() {
        // The list is cleared last, so nothing sent while closing is counted by the next test.
        GameFixture.mc.multiplayer = false;
        GameFixture.mc.displayGuiScreen(null);
        ModLoaderMp.sentPackets.clear();
    }

    private static bq place(dk stack, int x) {
        // The stack is used on the top, side 1, of the block at y 63, so the new block and its
        // tile end up at y 64.
        w.d(x, 63, 0, yy.t.bM, 0);
        assertTrue(GameFixture.use(stack, x, 63, 0, 1));
        return w.b(x, 64, 0);
    }

    private static ia cart(acy item, int x) {
        place(new dk(yy.aG), x);
        GameFixture.use(new dk(item), x, 64, 0, 1);
        // The newest entity in the world's list is taken as the cart, so nothing else may spawn
        // while the cart is placed.
        return w.entities.get(w.entities.size() - 1);
    }

    private static void clickThenInventoryKey(int button) {
        // Clicks the given entry of the screen's button list with mouse button 0, then types the
        // inventory key; no screen may be open afterwards.
        ct b = (ct) GameFixture.mc.currentScreen.o.get(button);
        GameFixture.mc.currentScreen.mouseClicked(b.xPosition, b.yPosition, 0);
        GameFixture.mc.currentScreen.keyTyped('e', GameFixture.mc.keyBindInventory);
        assertNull(GameFixture.mc.currentScreen);
    }

    private static Packet230ModLoader packet(int type, int... data) {
        Packet230ModLoader packet = new Packet230ModLoader();
        // Built as a server would send it: this mod's id, a packet type and the int payload.
        packet.modId = mod_Railcraft.instance.getId();
        packet.packetType = type;
        packet.dataInt = data;
        return packet;
    }

    /** Delivers the tile's description packet and returns the tile then at its place. */
    private static bq describe(bq tile) {
        // The packet is handled as if from a server; the assertions require a new object of the
        // same class at the place, so the packet rebuilt the tile rather than changing the old
        // one.
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) tile.getDescriptionPacket());
        bq rebuilt = w.b(tile.d, tile.e, tile.f);
        assertNotSame(tile, rebuilt);
        assertSame(tile.getClass(), rebuilt.getClass());
        return rebuilt;
    }

    @Test
    public void singlePlayerScreenActsAtOnceAndClosesSilently() {
        w = GameFixture.newWorld();
        TileStructureControllerBox box = (TileStructureControllerBox) place(new dk(EnumStructure.BOX_CONTROLLER.getItem()), 0);
        // Runs as a host: the right-click opens the controller box's screen, which does not pause
        // the game.
        assertTrue(GameFixture.rightClick(0, 64, 0));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiControllerBox);
        assertFalse(GameFixture.mc.currentScreen.doesGuiPauseGame());
        clickThenInventoryKey(0);
        // The first button's action is already on the tile when the screen closes, and on a host
        // nothing is sent.
        assertEquals(EnumSignalAspect.BLINK_RED, box.poweredAspect);
        assertTrue(ModLoaderMp.sentPackets.isEmpty());
    }

    @Test
    public void screensWithNothingBehindThemDrawNoValuesAndCloseSilently() throws Exception {
        // drawExtras is reached by reflection because the test calls it directly on screens built
        // with nothing behind them.
        Method drawExtras = GuiRailcraft.class.getDeclaredMethod("drawExtras", int.class, int.class, float.class);
        drawExtras.setAccessible(true);
        // Each screen is tried both as host and as client; drawing with a null target must not
        // throw, and closing must leave no screen open.
        for (boolean server : new boolean[]{false, true}) {
            GameFixture.mc.multiplayer = server;
            for (GuiRailcraft screen : new GuiRailcraft[]{new GuiControllerBox(null), new GuiLoader("Loader", null), new GuiCartTNT(null)}) {
                ModLoader.OpenGUI(GameFixture.player(), screen);
                drawExtras.invoke(screen, 0, 0, 0F);
                screen.keyTyped('e', GameFixture.mc.keyBindInventory);
                assertNull(GameFixture.mc.currentScreen);
            }
        }
        // Even as a client, closing a screen with no target sends nothing.
        assertTrue(ModLoaderMp.sentPackets.isEmpty());
    }

    @Test
    public void onServerClosingSendsThePacketAndServerOpensScreens() {
        w = GameFixture.newWorld();
        EntityCartTNT tnt = (EntityCartTNT) cart(mod_Railcraft.itemCartTNT, 0);
        // The cart was placed as host; only the interaction and what follows run as a client.
        GameFixture.mc.multiplayer = true;
        assertTrue(tnt.interact(GameFixture.player()));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiCartTNT);
        clickThenInventoryKey(3);
        // After button 3 the cart's fuse is 80, and closing as a client sends one packet.
        assertEquals(80, tnt.getFuse());
        Packet230ModLoader sent = ModLoaderMp.sentPackets.get(0);
        assertEquals(mod_Railcraft.instance.getId(), sent.modId);
        // Type and ints are joined into one string, so a single assertion checks the packet type,
        // the fixed first int, the cart's entity id tnt.j in the middle and the last value.
        assertEquals("1 [68789, " + tnt.j + ", 90]", sent.packetType + " " + Arrays.toString(sent.dataInt));

        w.d(5, 64, 0, mod_Railcraft.blockUtility.bM, EnumUtility.LIQUID_UNLOADER.getId());
        // The type-4 packet carries the GUI id and the place first; HandleGUI then opens a screen
        // whose container holds the very tile at 5, 64, 0.
        ModLoaderMp.HandleAllPackets(packet(4, mod_Railcraft.netGuiIdLiquidUnloader, 5, 64, 0));
        ModLoaderMp.HandleGUI(mod_Railcraft.netGuiIdLiquidUnloader);
        assertSame(w.b(5, 64, 0), ((ContainerDetectorTank) ((mg) GameFixture.mc.currentScreen).inventorySlots).tile);
        String[] screens = {"GuiDetectorTank", "GuiMinecartDispenser", "GuiTunnelBore", "GuiCokeOven"};
        int[] ids = {mod_Railcraft.netGuiIdDetectorTank, mod_Railcraft.netGuiIdMinecartDispenser,
            mod_Railcraft.netGuiIdTunnelBore, mod_Railcraft.netGuiIdCokeOven};
        // screens and ids share their order: each id must open the screen of the class named at
        // the same index.
        for (int i = 0; i < ids.length; i++) {
            ModLoaderMp.HandleGUI(ids[i]);
            assertEquals(screens[i], GameFixture.mc.currentScreen.getClass().getSimpleName());
        }
    }

    @Test
    public void descriptionPacketsRebuildEqualTilesUnlessTheBlockChanged() {
        w = GameFixture.newWorld();
        // The third dk argument is the metadata, here 3, and the detector stands at x 2.
        TileDetector detector = (TileDetector) place(new dk(mod_Railcraft.blockDetector, 1, 3), 2);
        // Fields changed after placing must come back through the packet.
        detector.direction = 4;
        detector.powered = true;
        TileDetector copy = (TileDetector) describe(detector);
        assertTrue(copy.direction == 4 && copy.powered);
        // Metadata 9 and 8, the controller box and the coke oven only need to come back as a tile
        // of the same class; the box also keeps poweredAspect GREEN.
        describe(place(new dk(mod_Railcraft.blockDetector, 1, 9), 4));
        describe(place(new dk(mod_Railcraft.blockDetector, 1, 8), 6));
        TileStructureControllerBox box = (TileStructureControllerBox) place(new dk(EnumStructure.BOX_CONTROLLER.getItem()), 8);
        box.poweredAspect = EnumSignalAspect.GREEN;
        assertEquals(EnumSignalAspect.GREEN, ((TileStructureControllerBox) describe(box)).poweredAspect);
        describe(place(new dk(EnumUtility.COKE_OVEN.getItem()), 10));

        // Taken while the detector still stands. The place then gets block yy.t instead, and
        // handling the old packet leaves no tile there, so the packet does not build a tile over
        // the changed block.
        Packet230ModLoader stale = (Packet230ModLoader) w.b(2, 64, 0).getDescriptionPacket();
        w.d(2, 64, 0, yy.t.bM, 0);
        ModLoaderMp.HandleAllPackets(stale);
        assertNull(w.b(2, 64, 0));
    }

    @Test
    public void serverCartPacketsReachTheirCartsById() {
        w = GameFixture.newWorld();
        EntityCartTNT tnt = (EntityCartTNT) cart(mod_Railcraft.itemCartTNT, 0);
        EntityCartTank tank = (EntityCartTank) cart(mod_Railcraft.itemCartTank, 2);
        // Type 2 reaches the TNT cart and type 3 the tank cart by entity id. The next two lines
        // send each type to the other cart, and the assertions show those packets changed nothing.
        ModLoaderMp.HandleAllPackets(packet(2, tnt.j, 1, 40));
        ModLoaderMp.HandleAllPackets(packet(3, tank.j, 8, 3000));
        ModLoaderMp.HandleAllPackets(packet(2, tank.j, 1, 5));
        ModLoaderMp.HandleAllPackets(packet(3, tnt.j, 9, 1));
        assertTrue(tnt.primed && tnt.getFuse() == 40);
        assertEquals(8, tank.getLiquidId());
        assertEquals(3000, tank.getLiquidQuantity());
    }

    /** The game asks a block for its texture (a(kq, x, y, z, side)) whenever it draws it. */
    @Test
    public void clientTileAsksTheServerForItsStateOnce() {
        w = GameFixture.newWorld();
        place(new dk(mod_Railcraft.blockDetector, 1, 3), 2);
        // As host, asking the detector for a face texture sends nothing.
        mod_Railcraft.blockDetector.a((kq) w, 2, 64, 0, 0);
        assertTrue("the host asks nobody", ModLoaderMp.sentPackets.isEmpty());

        GameFixture.mc.multiplayer = true;
        place(new dk(mod_Railcraft.blockDetector, 1, 3), 4);
        place(new dk(EnumRail.LAUNCHER.getItem()), 6);
        // Each tile is drawn twice, yet only two packets go out, one per tile: each tile asks only
        // once.
        for (int draw = 0; draw < 2; draw++) {
            mod_Railcraft.blockDetector.a((kq) w, 4, 64, 0, 0);
            mod_Railcraft.blockRailAdvanced.a((kq) w, 6, 64, 0, 1);
        }
        assertEquals(2, ModLoaderMp.sentPackets.size());
        // The first request is type 0 with the detector's place; the rail's request carries its
        // own place.
        assertEquals("0 [4, 64, 0]", ModLoaderMp.sentPackets.get(0).packetType + " " + Arrays.toString(ModLoaderMp.sentPackets.get(0).dataInt));
        assertEquals("[6, 64, 0]", Arrays.toString(ModLoaderMp.sentPackets.get(1).dataInt));

        // The detector placed as host is rebuilt from a description packet, and drawing that
        // rebuilt tile sends no request.
        describe(w.b(2, 64, 0));
        mod_Railcraft.blockDetector.a((kq) w, 2, 64, 0, 0);
        assertEquals("a tile rebuilt from the server asks nothing", 2, ModLoaderMp.sentPackets.size());
    }
}
