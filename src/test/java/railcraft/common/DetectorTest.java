/*
 * Places detectors through the player and runs carts over them to read the power beside each one.
 * place sets a base block and the player's position before each placement. detects drops each cart
 * on the detector, ticks, records one digit from the reading, calls cart.v() and ticks again, so
 * each digit belongs to one cart and the last to none. The tests compare these digit strings per
 * detector kind, per advanced filter, for a tank filter, and after turning the detector.
 */
package railcraft.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.IWrenchable;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.carts.EntityCartChest;
import railcraft.common.carts.EntityCartSteam;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityCartTank;
import railcraft.gui.GuiDetectorAdvanced;

import unnamed.EntityAnimal;
import unnamed.ct;
import unnamed.dk;
import unnamed.ia;
import unnamed.ih;
import unnamed.mg;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.vv;
import unnamed.yy;

public class DetectorTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** The player, standing east of x and facing west, places the detector of the kind at x, 64, 0. */
    private static TileDetector place(ry w, int kind, int x) {
        w.d(x, 63, 0, yy.t.bM, 0);
        vi player = GameFixture.player();
        // The player's position and y field are set before every use of the detector item.
        player.setPosition(x + 5.5, 64, 0.5);
        player.y = 90;
        assertTrue(GameFixture.use(new dk(mod_Railcraft.blockDetector, 1, kind), x, 63, 0, 1));
        return (TileDetector) w.b(x, 64, 0);
    }

    /**
     * Puts each cart in turn on the detector at x and reads the power the world reports beside
     * it: storage, empty, animal rider, steam, player rider, TNT, tank; then once more with none.
     */
    private static String detects(ry w, int x, vm... carts) {
        if (carts.length == 0) {
            // The default carts, in the order the expected strings use.
            carts = new vm[]{new EntityCartChest(w), new vm(w), new vm(w), new EntityCartSteam(w), new vm(w),
                new EntityCartTNT(w), new EntityCartTank(w)};
            carts[2].riddenByEntity = new EntityAnimal(w);
            carts[4].riddenByEntity = GameFixture.player();
        }
        String result = "";
        for (vm cart : carts) {
            // Centred over the detector, half a block above its top.
            cart.setPosition(x + 0.5, 65.5, 0.5);
            w.a(cart);
            // The tick after cart.v() comes before the next cart is added; the reading after the
            // loop must be 0.
            GameFixture.tick(1);
            result += w.v(x, 64, 1) ? 1 : 0;
            cart.v();
            GameFixture.tick(1);
        }
        return result + (w.v(x, 64, 1) ? 1 : 0);
    }

    @Test
    public void eachKindPowersWhileACartItMatchesIsBeside() {
        ry w = GameFixture.newWorld();
        // One string per kind 0 to 8, one digit per default cart: kind 1 powers for all seven,
        // kind 8 only for the tank, and kind 3 for the animal-ridden and player-ridden carts.
        String[] expected = {"1000000", "1111111", "0100000", "0010100", "0001000", "0000100", "0000010",
            "0010000", "0000001"};
        for (int kind = 0; kind < 9; kind++) {
            // Kind k stands at x = 3k, from 0 to 24, each on its own base.
            place(w, kind, 3 * kind);
            // The extra 0 is the reading after the last cart has gone.
            assertEquals("kind " + kind, expected[kind] + "0", detects(w, 3 * kind));
        }
    }

    @Test
    public void advancedDetectorPowersForTheFiltersItsScreenSwitchesOnAndShowsThem() {
        ry w = GameFixture.newWorld();
        place(w, 9, 0);
        // With no filter on, none of the seven carts powers it, so all eight readings are 0.
        assertEquals("00000000", detects(w, 0));
        assertTrue(GameFixture.rightClick(0, 64, 0));
        GuiDetectorAdvanced screen = (GuiDetectorAdvanced) GameFixture.mc.currentScreen;
        // Expected string for each of the eight buttons when it alone is on: button 0 matches the
        // animal-ridden cart and button 6 the storage cart.
        String[] expected = {"0010000", "0100000", "0000010", "0001000", "0010100", "0000100", "1000000",
            "0000001"};
        for (int i = 0; i < 8; i++) {
            ct button = (ct) screen.o.get(i);
            screen.mouseClicked(button.xPosition, button.yPosition, 0);
            assertEquals(button.e, expected[i] + "0", detects(w, 0));
            assertEquals("on draws highlighted", 0xffffa0, labelColor(button));
            // Clicked again to switch that filter off, so the next button is tested alone.
            screen.mouseClicked(button.xPosition, button.yPosition, 0);
            assertEquals("off draws plain", 0xe0e0e0, labelColor(button));
        }
    }

    /** The colour the button's label is drawn in, the mouse away from it. */
    private static int labelColor(ct button) {
        button.drawButton(GameFixture.mc, -1, -1);
        java.util.List<unnamed.FontRenderer.Text> drawn = GameFixture.mc.fontRenderer.drawn;
        // The label is the last text the font renderer recorded.
        return drawn.get(drawn.size() - 1).color;
    }

    @Test
    public void tankDetectorWithABucketPowersOnlyForThatLiquidAndDropsIt() {
        ry w = GameFixture.newWorld();
        place(w, 8, 0);
        assertTrue(GameFixture.rightClick(0, 64, 0));
        vv filter = (vv) ((mg) GameFixture.mc.currentScreen).inventorySlots.e.get(0);
        // The first slot of the open screen's container gets one item 326 with damage 0.
        filter.c(new dk(326, 1, 0));
        EntityCartTank[] carts = {new EntityCartTank(w), new EntityCartTank(w), new EntityCartTank(w)};
        // Cart 0 stays empty, cart 1 holds 1000 of liquid 11 and cart 2 holds 1000 of liquid 9;
        // only cart 2 powers the detector.
        carts[1].fill(null, 1000, 11, true);
        carts[2].fill(null, 1000, 9, true);
        assertEquals("0010", detects(w, 0, carts));

        GameFixture.breakBlock(0, 64, 0);
        int buckets = 0;
        for (ia e : w.entities) {
            // Counts the item entities holding item 326 in the world after the break.
            buckets += e instanceof ih && ((ih) e).item.c == 326 ? 1 : 0;
        }
        assertEquals("breaking drops the filter's bucket", 1, buckets);
    }

    @Test
    public void facingFromPlacingCrowbarAndWrenchAndBreakingDropsTheKind() {
        ry w = GameFixture.newWorld();
        TileDetector tile = place(w, 9, 0);
        ((TileDetectorAdvanced) tile).storage = true;
        // The storage filter switched on above lets this chest cart power the detector.
        vm cart = new EntityCartChest(w);
        cart.setPosition(0.5, 65.5, 0.5);
        w.a(cart);
        GameFixture.tick(1);
        // Power first shows at x + 1 and not at x - 1.
        assertTrue(w.u(1, 64, 0));
        assertFalse(w.u(-1, 64, 0));

        dk crowbar = new dk(mod_Railcraft.itemCrowbar);
        assertTrue(GameFixture.use(crowbar, 0, 64, 0, 4));
        // The crowbar on side 4 turns the detector once; a second use on the same side is refused,
        // and the power moves to x - 1.
        assertFalse(GameFixture.use(crowbar, 0, 64, 0, 4));
        assertTrue(w.u(-1, 64, 0));
        assertFalse(w.u(1, 64, 0));

        IWrenchable wrenched = tile;
        // The wrench check for side 2 allows it, and after setFacing the power shows at z - 1.
        assertTrue(wrenched.wrenchSetFacing(GameFixture.player(), 2));
        wrenched.setFacing((short) 2);
        assertTrue(w.u(0, 64, -1));

        // The drop is made while the block and metadata are still in place, and the dropped stack
        // carries kind 9 as its damage.
        yy.k[w.a(0, 64, 0)].dropBlockAsItem(w, 0, 64, 0, w.d(0, 64, 0));
        w.setBlockWithNotify(0, 64, 0, 0);
        ia drop = w.entities.get(w.entities.size() - 1);
        assertEquals(mod_Railcraft.blockDetector.bM, ((ih) drop).item.c);
        assertEquals(9, ((ih) drop).item.i());
    }
}
