/*
 * Checks the cart dispenser through package-visible helpers that MinecartDispenserDelayTest also
 * uses: place builds a fixed layout, pulse sets and then removes a block beside the dispenser, and
 * cartOnRail looks for a cart on the rail.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.carts.EntityCartChest;
import railcraft.common.carts.EntityCartTNT;
import railcraft.gui.GuiMinecartDispenser;

import unnamed.FontRenderer;
import unnamed.acy;
import unnamed.dk;
import unnamed.ih;
import unnamed.mod_Railcraft;
import unnamed.pj;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.vv;
import unnamed.yy;

public class MinecartDispenserTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** The player, standing east and facing west, places the dispenser at 0, 64, 0; a rail lies east of it. */
    static TileMinecartDispenser place(ry w) {
        w.d(0, 63, 0, yy.t.bM, 0);
        w.d(1, 63, 0, yy.t.bM, 0);
        // The rail gets metadata 1 on the block at 1, 63, 0; using the dispenser item on 0, 63, 0
        // puts the dispenser at 0, 64, 0.
        w.d(1, 64, 0, yy.aG.bM, 1);
        vi player = GameFixture.player();
        player.setPosition(5.5, 64, 0.5);
        player.y = 90;
        assertTrue(GameFixture.use(new dk(EnumUtility.MINECART_DISPENSER.getItem()), 0, 63, 0, 1));
        return (TileMinecartDispenser) w.b(0, 64, 0);
    }

    /** A redstone torch set west of the dispenser gives the rising edge; it is taken away after. */
    static void pulse(ry w) {
        w.d(-1, 64, 0, yy.aQ.bM, 0);
        w.setBlockWithNotify(-1, 64, 0, 0);
    }

    static vm cartOnRail(ry w) {
        // Returns the first cart in the box over the rail, or null when there is none.
        for (Object o : w.a(vm.class, unnamed.c.b(1, 64, 0, 2, 65, 1))) {
            return (vm) o;
        }
        return null;
    }

    @Test
    public void risingEdgeTakesInTheCartOnItsFacingSideAndItsCargoIsSpilled() {
        ry w = GameFixture.newWorld();
        TileMinecartDispenser tile = place(w);
        vm cart = new EntityCartChest(w);
        cart.a(0, new dk(yy.w, 20));
        cart.a(5, new dk(acy.l, 7));
        cart.setPosition(1.5, 64.5, 0.5);
        w.a(cart);
        GameFixture.tick(1);
        pulse(w);
        assertTrue(cart.isDead);
        assertEquals(mod_Railcraft.itemCartChest.bM, tile.d(0).c);
        // Joins item.a, x and item.c for each ih in w.entities order; the expected text shows both
        // stacks spilled whole.
        String spilled = "";
        for (Object o : w.entities) {
            spilled += o instanceof ih ? ((ih) o).item.a + "x" + ((ih) o).item.c + " " : "";
        }
        assertEquals("20x4 7x263 ", spilled);
    }

    @Test
    public void risingEdgeWithoutCartPlacesTheFirstCartAndThrowsOutOtherItems() {
        ry w = GameFixture.newWorld();
        TileMinecartDispenser tile = place(w);
        tile.a(0, new dk(acy.n));
        tile.a(1, new dk(mod_Railcraft.itemCartTNT));
        tile.a(2, new dk(mod_Railcraft.itemCartChest));
        GameFixture.tick(1);
        pulse(w);
        // One pulse places only the first cart found by slot order, throws out the slot 0 item as
        // entity 1, and leaves the second cart in slot 2.
        assertTrue(cartOnRail(w) instanceof EntityCartTNT);
        assertEquals(acy.n.bM, ((ih) w.entities.get(1)).item.c);
        assertNull(tile.d(0));
        assertNull(tile.d(1));
        assertEquals(mod_Railcraft.itemCartChest.bM, tile.d(2).c);
    }

    @Test
    public void screenSlotsTakeOneCartAndShiftClickMovesCarts() {
        ry w = GameFixture.newWorld();
        TileMinecartDispenser tile = place(w);
        assertTrue(GameFixture.rightClick(0, 64, 0));
        GuiMinecartDispenser screen = (GuiMinecartDispenser) GameFixture.mc.currentScreen;
        screen.drawScreen(0, 0, 0);
        java.util.List<FontRenderer.Text> drawn = GameFixture.mc.fontRenderer.drawn;
        assertEquals("Cart Dispenser", drawn.get(drawn.size() - 1).text);

        pj container = screen.inventorySlots;
        vv slot = (vv) container.e.get(0);
        assertFalse(slot.a(new dk(acy.n)));
        assertTrue(slot.a(new dk(mod_Railcraft.itemCartBasic)));
        assertEquals(1, slot.a());

        vi player = GameFixture.player();
        player.by.a(0, new dk(mod_Railcraft.itemCartBasic, 3));
        player.by.a(1, new dk(acy.n, 5));
        // Indices 30 and 31 reach the player's slots 0 and 1, as the counts show: one cart of
        // three moves into tile slot 0, the five other items stay, and index 0 later moves that
        // cart back to make 3.
        container.a(30);
        container.a(31);
        assertEquals(2, player.by.a[0].a);
        assertEquals(5, player.by.a[1].a);
        assertEquals(1, tile.d(0).a);
        assertNull(tile.d(1));

        container.a(0);
        assertNull(tile.d(0));
        assertEquals(3, player.by.a[0].a);
    }
}
