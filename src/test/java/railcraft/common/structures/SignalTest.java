/*
 * Checks signal devices end to end. layout builds a world with a stone floor and an eleven-block
 * rail along x 1, and puts a surveyor or tuner into slot 0. place sets a structure down from the
 * floor and returns its tile; use selects slot 0 and applies that item, while open selects the
 * empty slot 1 so that right-clicking opens a screen instead. Tests pair devices, change power or
 * carts, and read aspects, screen buttons, chat lines and packets. Every layout call resets the
 * static w and player, so each test calls it first.
 */
package railcraft.common.structures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.rails.EnumRail;
import railcraft.common.rails.TileRailSwitch;
import railcraft.common.utility.EnumUtility;
import railcraft.gui.GuiControllerBox;
import railcraft.gui.GuiReceiver;

import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.acy;
import unnamed.c;
import unnamed.ct;
import unnamed.de;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.xe;
import unnamed.yy;

public class SignalTest {

    private static ry w;
    private static vi player;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** A stone floor at y 63, a rail along z at x 1 from z 0 to 10, and the device in slot 0. */
    private static void layout(acy device) {
        w = GameFixture.newWorld();
        player = GameFixture.player();
        for (int x = -2; x <= 12; x++) {
            for (int z = -2; z <= 12; z++) {
                w.d(x, 63, z, yy.t.bM, 0);
            }
        }
        for (int z = 0; z <= 10; z++) {
            // Rails are placed by using the rail item on each floor block from z 0 to 10.
            GameFixture.use(new dk(yy.aG), 1, 63, z, 1);
        }
        player.by.a(0, new dk(device));
    }

    private static <T> T place(EnumStructure s, int x, int z) {
        // The unchecked cast lets callers assign the tile to any type; a wrong type fails only at
        // the caller's assignment.
        GameFixture.use(new dk(s.getItem()), x, 63, z, 1);
        return (T) w.b(x, 64, z);
    }

    /** Uses the item in slot 0 on the block at x, 64, z. */
    private static void use(int x, int z) {
        // Slot 0 holds the device stored by layout.
        player.by.c = 0;
        GameFixture.use(player.aH(), x, 64, z, 1);
    }

    /** Right-clicks the block at x, 64, z with an empty hand. */
    private static xe open(int x, int z) {
        // Slot 1 is never filled, so the right-click acts with an empty hand.
        player.by.c = 1;
        GameFixture.rightClick(x, 64, z);
        return GameFixture.mc.currentScreen;
    }

    private static void click(xe screen, int button) {
        ct b = (ct) screen.o.get(button);
        // Clicks the button's top-left corner exactly, where StationRailTest clicks one pixel
        // inside.
        screen.mouseClicked(b.xPosition, b.yPosition, 0);
    }

    @Test
    public void surveyorPairsTwoSignalsAlongAStraightConnectedRail() {
        layout(mod_Railcraft.itemSignalBlockSurveyor);
        TileStructureBlockSignal a = place(EnumStructure.BLOCK_SIGNAL, 0, 0);
        TileStructureBlockSignal b = place(EnumStructure.BLOCK_SIGNAL, 0, 10);
        // This third signal at 8,8 has no rail near it, which gives the first chat line when it is
        // surveyed.
        place(EnumStructure.BLOCK_SIGNAL, 8, 8);
        // A lone rail at 5,64,5 beside the signal at 5,6 is not connected to the main track.
        GameFixture.use(new dk(yy.aG), 5, 63, 5, 1);
        place(EnumStructure.BLOCK_SIGNAL, 5, 6);
        // Surveying 8,8 fails outright. Starting at 0,0 then leaves signal a blinking yellow while
        // the survey is open.
        use(8, 8);
        use(0, 0);
        GameFixture.tick(1);
        assertEquals(EnumSignalAspect.BLINK_YELLOW, a.getSignalAspect());
        // 5,6 is not valid as the far end, and the next two uses on 0,0 abandon the survey and
        // start a new one. With the rail at 1,64,5 removed, 0,10 is not valid either, until that
        // rail is put back.
        use(5, 6);
        use(0, 0);
        use(0, 0);
        w.setBlockWithNotify(1, 64, 5, 0);
        use(0, 10);
        GameFixture.use(new dk(yy.aG), 1, 63, 5, 1);
        use(0, 10);
        GameFixture.tick(1);
        assertEquals(Arrays.asList("No rail found near Block Signal at 8, 64, 8",
                "Beginning Signal Block Survey", "Signal Block is not valid", "Signal Block Survey abandoned",
                "Beginning Signal Block Survey", "Signal Block is not valid", "Successfully defined Signal Block"),
                player.chatLines);
        assertEquals(EnumSignalAspect.GREEN, a.getSignalAspect());
        assertEquals(EnumSignalAspect.GREEN, b.getSignalAspect());
    }

    @Test
    public void pairedSignalsShowRedWhileACartIsBetweenThemAndUnpairedOnesBlinkRed() {
        layout(mod_Railcraft.itemSignalBlockSurveyor);
        TileStructureBlockSignal a = place(EnumStructure.BLOCK_SIGNAL, 0, 0);
        TileStructureBlockSignal b = place(EnumStructure.BLOCK_SIGNAL, 0, 10);
        use(0, 0);
        use(0, 10);
        // Using acy.ay on the rail midway puts the cart found below between the paired signals,
        // turning both red.
        GameFixture.use(new dk(acy.ay), 1, 64, 5, 1);
        GameFixture.tick(1);
        assertEquals(EnumSignalAspect.RED, a.getSignalAspect());
        assertEquals(EnumSignalAspect.RED, b.getSignalAspect());

        // The cart is found by searching the box around 1,64,5 and is pushed at 0.4; 40 ticks
        // carry it past z 11 and out of the block, so both signals return to green.
        vm cart = (vm) w.a(vm.class, c.b(1, 64, 5, 2, 65, 6)).get(0);
        cart.x = 0.4;
        GameFixture.tick(40);
        assertTrue(cart.u > 11);
        assertEquals(EnumSignalAspect.GREEN, a.getSignalAspect());
        assertEquals(EnumSignalAspect.GREEN, b.getSignalAspect());
        // Handling b's description packet must leave the world's tile at 0,64,10 still green.
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) b.getDescriptionPacket());
        assertEquals(EnumSignalAspect.GREEN, ((TileStructureBlockSignal) w.b(0, 64, 10)).getSignalAspect());

        // Breaking b leaves a unpaired: it blinks red and gives a nonzero light value.
        GameFixture.breakBlock(0, 64, 10);
        GameFixture.tick(1);
        assertEquals(EnumSignalAspect.BLINK_RED, a.getSignalAspect());
        assertTrue(a.getLightValue() > 0);
        // Waits at most ten ticks for the blink state to flip. It then stays flipped for nine more
        // ticks and flips back on the tenth, so each state lasts ten ticks.
        boolean blink = EnumSignalAspect.getBlinkState();
        for (int ticks = 0; EnumSignalAspect.getBlinkState() == blink; ticks++) {
            assertTrue(ticks < 10);
            GameFixture.tick(1);
        }
        GameFixture.tick(9);
        assertEquals(!blink, EnumSignalAspect.getBlinkState());
        GameFixture.tick(1);
        assertEquals(blink, EnumSignalAspect.getBlinkState());
    }

    @Test
    public void tunerPairsAControllerWithAReceiverAndUnpairsItWhileTheControllerBlinksYellow() {
        layout(mod_Railcraft.itemSignalTuner);
        TileStructureControllerBox controller = place(EnumStructure.BOX_CONTROLLER, -2, -2);
        TileStructureReceiverBox far = place(EnumStructure.BOX_RECEIVER, 12, 12);
        TileStructureReceiverBox receiver = place(EnumStructure.BOX_RECEIVER, 4, 0);
        GameFixture.tick(1);
        // The controller starts pairing and blinks yellow. The far receiver at 12,12 adds no chat
        // line and leaves pairing open; 4,0 pairs, and the controller turns green.
        use(-2, -2);
        use(12, 12);
        assertEquals(EnumSignalAspect.BLINK_YELLOW, controller.getBoxSignalAspect());
        use(4, 0);
        assertEquals(EnumSignalAspect.GREEN, controller.getBoxSignalAspect());
        // These two further uses on 4,0 add only the "no longer paired" line to the chat.
        use(4, 0);
        use(4, 0);
        String c = "Signal Controller Box at -2, 64, -2";
        String r = "Signal Receiver Box at 4, 64, 0";
        assertEquals(Arrays.asList("Started pairing " + c + " with a Receiver", c + " successfully paired with " + r,
                c + " is no longer paired with " + r), player.chatLines);
        assertFalse(far.isPairedWithController());
        assertFalse(receiver.isPairedWithController());
        // Two uses on the controller start pairing and then stop it, which leaves it green, as the
        // "stopped" message says.
        use(-2, -2);
        use(-2, -2);
        assertEquals("stopped", EnumSignalAspect.GREEN, controller.getBoxSignalAspect());
    }

    @Test
    public void poweredControllerSendsItsAspectToReceiverBoxSwitchMotorAndDualHeadSignal() {
        layout(mod_Railcraft.itemSignalTuner);
        // Replaces the plain rail at 1,64,3 with a switch rail; the switch motor goes beside it at
        // 2,3.
        w.setBlockWithNotify(1, 64, 3, 0);
        GameFixture.use(new dk(EnumRail.SWITCH.getItem()), 1, 63, 3, 1);
        TileStructureSwitchMotor motor = place(EnumStructure.SWITCH_MOTOR, 2, 3);
        TileStructureControllerBox controller = place(EnumStructure.BOX_CONTROLLER, 6, 0);
        TileStructureReceiverBox receiver = place(EnumStructure.BOX_RECEIVER, 6, 4);
        TileStructureDualHeadBlockSignal dual = place(EnumStructure.DUAL_HEAD_BLOCK_SIGNAL, 9, 4);
        TileRailSwitch rail = (TileRailSwitch) w.b(1, 64, 3);

        xe screen = open(6, 0);
        assertTrue(screen instanceof GuiControllerBox);
        // Two clicks on button 0 must leave the powered aspect YELLOW; displayGuiScreen(null)
        // closes the screen.
        click(screen, 0);
        click(screen, 0);
        GameFixture.mc.displayGuiScreen(null);
        assertEquals(EnumSignalAspect.YELLOW, controller.poweredAspect);
        screen = open(6, 4);
        assertTrue(screen instanceof GuiReceiver);
        // The receiver screen has five buttons and the one at index 2 is labelled Yellow; the
        // click below uses YELLOW's id as the button index.
        assertEquals(5, screen.o.size());
        assertEquals("Yellow", ((ct) screen.o.get(2)).e);
        click(screen, EnumSignalAspect.YELLOW.getId());
        GameFixture.mc.displayGuiScreen(null);

        // Pairs the controller with the receiver. Unpowered, the receiver shows GREEN and gives no
        // power on side 2; once the block at 7,64,0 powers the controller, it shows YELLOW and the
        // receiver gives power.
        use(6, 0);
        use(6, 4);
        GameFixture.tick(2);
        assertEquals(EnumSignalAspect.GREEN, receiver.getBoxSignalAspect());
        assertFalse(w.isBlockIndirectlyProvidingPowerTo(6, 64, 4, 2));
        w.setBlockWithNotify(7, 64, 0, yy.aQ.bM);
        GameFixture.tick(2);
        assertEquals(EnumSignalAspect.YELLOW, controller.getBoxSignalAspect());
        assertTrue(w.isBlockIndirectlyProvidingPowerTo(6, 64, 4, 2));
        // Choosing the aspect off and on again on the screen tells the dispenser beside it.
        GameFixture.use(new dk(EnumUtility.MINECART_DISPENSER.getItem()), 6, 63, 5, 1);
        de dispenser = (de) w.b(6, 64, 5);
        // A stack goes into the dispenser; choosing the aspect twice, with a tick after each, must
        // leave that slot empty.
        dispenser.a(0, new dk(acy.n));
        for (int i = 0; i < 2; i++) {
            click(open(6, 4), EnumSignalAspect.YELLOW.getId());
            GameFixture.mc.displayGuiScreen(null);
            GameFixture.tick(1);
        }
        assertNull(dispenser.d(0));

        // Pairs the controller with the motor at 2,3, which must report facing 4; the rail does
        // not switch yet.
        use(6, 0);
        use(2, 3);
        assertEquals(4, motor.getFacing());
        GameFixture.tick(2);
        assertFalse(rail.isSwitched());
        screen = open(6, 0);
        // Two clicks on button 1 change the powered aspect. With the controller powered the rail
        // switches; without power it switches back; and the block put at 3,64,3 beside the motor
        // switches it directly.
        click(screen, 1);
        click(screen, 1);
        GameFixture.mc.displayGuiScreen(null);
        GameFixture.tick(2);
        assertTrue(motor.isPowered() && rail.isSwitched());
        w.setBlockWithNotify(7, 64, 0, 0);
        GameFixture.tick(2);
        assertFalse(rail.isSwitched());
        w.setBlockWithNotify(3, 64, 3, yy.aQ.bM);
        GameFixture.tick(1);
        assertTrue(rail.isSwitched());

        // Pairs the controller with the dual-head signal, which receives GREEN while unpowered and
        // RED once powered, while its own aspect shows BLINK_RED.
        use(6, 0);
        use(9, 4);
        GameFixture.tick(2);
        assertEquals(EnumSignalAspect.GREEN, dual.getReceivedAspect());
        w.setBlockWithNotify(7, 64, 0, yy.aQ.bM);
        GameFixture.tick(2);
        assertEquals(EnumSignalAspect.RED, dual.getReceivedAspect());
        assertEquals(EnumSignalAspect.BLINK_RED, dual.getSignalAspect());
    }

    @Test
    public void controllerScreenStaysWithinGreenToRed() {
        layout(mod_Railcraft.itemSignalTuner);
        TileStructureControllerBox controller = place(EnumStructure.BOX_CONTROLLER, 6, 0);
        xe screen = open(6, 0);
        // From the start, button 1 goes straight to RED, and six clicks on button 0 reach GREEN
        // and stay there.
        click(screen, 1);
        assertEquals(EnumSignalAspect.RED, controller.poweredAspect);
        for (int i = 0; i < 6; i++) {
            click(screen, 0);
        }
        assertEquals(EnumSignalAspect.GREEN, controller.poweredAspect);
    }
}
