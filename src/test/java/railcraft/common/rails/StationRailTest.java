/*
 * Drives each station rail type on a short north-south track. lay rebuilds the world and places
 * the tested rail, cart spawns a basic or TNT cart on it with a chosen speed, and the tests then
 * tick and read the cart's u and x fields; for the launcher and priming rails they also work the
 * tile's screen through click and close. Every lay call replaces the world, so helpers that call
 * GameFixture.world() act on the latest one, and power, crowbar and cart all aim at 0,64,5. The
 * last tests check that settings travel in multiplayer packets, NBT and description packets.
 */
package railcraft.common.rails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartTNT;
import railcraft.gui.GuiLauncher;
import railcraft.gui.GuiPriming;

import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.acy;
import unnamed.ct;
import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.xe;
import unnamed.yy;

public class StationRailTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** A new world with a north-south track at x 0, y 64; the rail of the type is placed at z 5. */
    private static TileRail lay(EnumRail type, boolean powered) {
        // Stone runs z 0..11 under the track and plain rails fill every spot but z 5, which stays
        // empty so the tested rail can be placed there from the stone below.
        ry world = GameFixture.newWorld();
        for (int z = 0; z < 12; z++) {
            world.setBlockAndMetadata(0, 63, z, yy.t.bM, 0);
            if (z != 5)
                world.setBlockAndMetadata(0, 64, z, yy.aG.bM, 0);
        }
        assertTrue(GameFixture.use(new dk(type.getItem()), 0, 63, 5, 1));
        if (powered)
            power();
        // The cast assumes the placed rail's tile extends TileRail.
        return (TileRail) world.b(0, 64, 5);
    }

    private static void power() {
        // Puts the block the tests use as power at 1,64,5, right beside the tested rail.
        GameFixture.world().setBlockWithNotify(1, 64, 5, yy.aQ.bM);
    }

    /** Puts a cart of the item on the rail at z 5, moving along z at vz. */
    private static vm cart(acy item, double vz) {
        ry world = GameFixture.world();
        assertTrue(GameFixture.use(new dk(item), 0, 64, 5, 1));
        // The new cart is taken as the newest entity in the world's list, which the cast relies
        // on.
        vm cart = (vm) world.entities.get(world.entities.size() - 1);
        cart.x = vz;
        return cart;
    }

    private static void crowbar() {
        // In the boarding and one-way tests this reverses which way the rail sends carts.
        assertTrue(GameFixture.use(new dk(mod_Railcraft.itemCrowbar), 0, 64, 5, 1));
    }

    private static void click(int button) {
        xe screen = GameFixture.mc.currentScreen;
        ct b = (ct) screen.o.get(button);
        // Clicks one pixel inside the chosen button of the open screen's list o, with mouse button
        // 0.
        screen.mouseClicked(b.xPosition + 1, b.yPosition + 1, 0);
    }

    private static void close() {
        // Sends char 27, the ASCII Escape character, with key code 1, and requires that no screen
        // is left open afterwards.
        GameFixture.mc.currentScreen.keyTyped((char) 27, 1);
        assertNull(GameFixture.mc.currentScreen);
    }

    @Test
    public void holdingRailHoldsCartsThenLetsThemGoTheWayTheyCame() {
        // Unpowered, the holding rail stops a cart arriving at -0.3 exactly at 5.5; once powered,
        // the cart leaves toward lower z, the way it came.
        lay(EnumRail.HOLDING, false);
        vm cart = cart(mod_Railcraft.itemCartBasic, -0.3);
        GameFixture.tick(3);
        assertEquals(5.5, cart.u, 1e-9);
        power();
        GameFixture.tick(3);
        assertTrue(cart.u < 5 && cart.x < 0);
    }

    @Test
    public void boardingRailHoldsCartsThenSendsThemItsWay() {
        // The cart is held at 5.5 as on the holding rail, but power sends it toward higher z even
        // though it arrived heading the other way.
        lay(EnumRail.BOARDING, false);
        vm cart = cart(mod_Railcraft.itemCartBasic, -0.3);
        GameFixture.tick(3);
        assertEquals(5.5, cart.u, 1e-9);
        power();
        GameFixture.tick(3);
        assertTrue(cart.u > 6 && cart.x > 0);
        // A rail that is already powered and then crowbarred sends a cart arriving at +0.3 back
        // toward lower z.
        lay(EnumRail.BOARDING, true);
        crowbar();
        cart = cart(mod_Railcraft.itemCartBasic, 0.3);
        GameFixture.tick(3);
        assertTrue(cart.u < 5 && cart.x < 0);
    }

    @Test
    public void oneWayRailTurnsBackCartsComingTheOtherWay() {
        // A cart arriving at -0.3 is turned toward higher z; on a new, crowbarred rail the same
        // arrival keeps going toward lower z.
        lay(EnumRail.ONEWAY, false);
        vm cart = cart(mod_Railcraft.itemCartBasic, -0.3);
        GameFixture.tick(3);
        assertTrue(cart.u > 6 && cart.x > 0);
        lay(EnumRail.ONEWAY, false);
        crowbar();
        cart = cart(mod_Railcraft.itemCartBasic, -0.3);
        GameFixture.tick(3);
        assertTrue(cart.u < 5 && cart.x < 0);
    }

    @Test
    public void controlRailPushesItsWayWhenPoweredAndBackWhenNot() {
        // Each cart starts at 0.3. Powered, one tick raises x above 0.33; unpowered, one tick
        // drops it below 0.25.
        lay(EnumRail.CONTROL, true);
        vm cart = cart(mod_Railcraft.itemCartBasic, 0.3);
        GameFixture.tick(1);
        assertTrue(cart.x > 0.33);
        lay(EnumRail.CONTROL, false);
        cart = cart(mod_Railcraft.itemCartBasic, 0.3);
        GameFixture.tick(1);
        assertTrue(cart.x < 0.25);
    }

    @Test
    public void launcherRailThrowsCartsWithTheForceItsScreenSets() {
        TileRailLauncher tile = (TileRailLauncher) lay(EnumRail.LAUNCHER, false);
        assertTrue(GameFixture.rightClick(0, 64, 5));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiLauncher);
        // After clicking button 3 and then button 2 the force reads 16, and two more clicks on 3
        // must bring it to launchRailMaxForce.
        click(3);
        click(2);
        assertEquals(16, tile.getLaunchForce());
        click(3);
        click(3);
        assertEquals(mod_Railcraft.launchRailMaxForce, tile.getLaunchForce());
        close();
        vm cart = cart(mod_Railcraft.itemCartBasic, 0.3);
        GameFixture.tick(3);
        // Unpowered, the launcher leaves t at 64.5 after three ticks.
        assertEquals(64.5, cart.t, 1e-9);
        cart.v();
        cart = cart(mod_Railcraft.itemCartBasic, 0.3);
        // The player rides the second cart with Q set to 4; after power and six ticks, t must
        // exceed 67 and the rider's Q must be 0.
        cart.interact(GameFixture.player());
        GameFixture.player().Q = 4;
        power();
        GameFixture.tick(6);
        assertTrue(cart.t > 67);
        assertEquals(0, GameFixture.player().Q, 0);
        // Reopening the screen, four clicks on button 0 and one on button 1 must set the force to
        // TileRailLauncher.MIN_FORCE.
        GameFixture.rightClick(0, 64, 5);
        for (int n = 0; n < 4; n++)
            click(0);
        click(1);
        assertEquals(TileRailLauncher.MIN_FORCE, tile.getLaunchForce());
    }

    @Test
    public void primingRailPrimesTntCartsWithTheFuseItsScreenSets() {
        TileRailPriming tile = (TileRailPriming) lay(EnumRail.PRIMING, false);
        assertTrue(GameFixture.rightClick(0, 64, 5));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiPriming);
        // Clicking button 0 and then button 1 sets the fuse to 69, the tick count the explosion
        // check below waits for.
        click(0);
        click(1);
        assertEquals(69, tile.getFuse());
        close();
        EntityCartTNT tnt = (EntityCartTNT) cart(mod_Railcraft.itemCartTNT, 0.2);
        // Unpowered, the rail leaves a passing TNT cart unprimed; on a powered rail the next cart
        // is primed within one tick, and 68 more ticks give exactly one explosion.
        GameFixture.tick(6);
        assertFalse(tnt.primed);
        tnt = (EntityCartTNT) cart(mod_Railcraft.itemCartTNT, 0.2);
        power();
        GameFixture.tick(1);
        assertTrue(tnt.primed);
        GameFixture.tick(68);
        assertEquals(1, GameFixture.world().explosions.size());
        GameFixture.rightClick(0, 64, 5);
        // Eight clicks on button 0 bring the fuse from 69 to 0.
        for (int n = 0; n < 8; n++)
            click(0);
        assertEquals(0, tile.getFuse());
    }

    @Test
    public void clientScreensSendTheSettingOnClose() {
        lay(EnumRail.PRIMING, false);
        // lay filled 0,64,6 with plain rail, so it is cleared before the launcher is placed there.
        GameFixture.world().setBlockAndMetadata(0, 64, 6, 0, 0);
        assertTrue(GameFixture.use(new dk(EnumRail.LAUNCHER.getItem()), 0, 63, 6, 1));
        // With multiplayer set, closing each screen sends a packet. The last two hold the GUI id,
        // the tile's x, y, z and the new value, launcher first because it was closed first: 6
        // after one click on button 2, and 90 for the fuse after one click on button 3.
        GameFixture.mc.multiplayer = true;
        GameFixture.rightClick(0, 64, 6);
        click(2);
        close();
        GameFixture.rightClick(0, 64, 5);
        click(3);
        close();
        GameFixture.mc.multiplayer = false;
        int n = ModLoaderMp.sentPackets.size();
        assertArrayEquals(new int[]{RailcraftUtils.GUI_ID_LAUNCHER, 0, 64, 6, 6}, ModLoaderMp.sentPackets.get(n - 2).dataInt);
        assertArrayEquals(new int[]{RailcraftUtils.GUI_ID_PRIMING, 0, 64, 5, 90}, ModLoaderMp.sentPackets.get(n - 1).dataInt);
    }

    /** The tile's NBT read into the fresh one, then its description packet delivered. */
    private static TileRail[] saveAndSend(TileRail tile, TileRail fresh) {
        // The returned pair lets each caller check one value against both the fresh tile and the
        // world's tile at 0,64,5 after the packet is handled.
        ik tag = new ik();
        tile.a(tag);
        fresh.b(tag);
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) tile.getDescriptionPacket());
        return new TileRail[]{fresh, (TileRail) GameFixture.world().b(0, 64, 5)};
    }

    @Test
    public void settingsSurviveNbtAndDescriptionPackets() {
        TileRailLauncher launcher = (TileRailLauncher) lay(EnumRail.LAUNCHER, false);
        launcher.setLaunchForce(17);
        for (TileRail t : saveAndSend(launcher, new TileRailLauncher()))
            assertEquals(17, ((TileRailLauncher) t).getLaunchForce());
        TileRailPriming priming = (TileRailPriming) lay(EnumRail.PRIMING, false);
        priming.setFuse((short) 300);
        for (TileRail t : saveAndSend(priming, new TileRailPriming()))
            assertEquals(300, ((TileRailPriming) t).getFuse());
        TileRail oneWay = lay(EnumRail.ONEWAY, false);
        crowbar();
        for (TileRail t : saveAndSend(oneWay, new TileRailOneWay()))
            assertEquals(EnumRail.ONEWAY.getTextureIndex() + 1, t.getBlockTexture(null, 0, 64, 5, 1));
        TileRail holding = lay(EnumRail.HOLDING, false);
        vm cart = cart(mod_Railcraft.itemCartBasic, -0.3);
        GameFixture.tick(2);
        // The reloaded holding tile is put back at 0,64,5 while the cart is held; the cart leaving
        // toward lower z once powered shows the reloaded tile still sends it the way it came.
        GameFixture.world().a(0, 64, 5, saveAndSend(holding, new TileRailHolding())[0]);
        power();
        GameFixture.tick(2);
        assertTrue(cart.x < 0);
    }
}
