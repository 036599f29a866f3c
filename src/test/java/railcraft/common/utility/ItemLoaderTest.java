/*
 * Drives the item loader and unloader in a live game: each test makes a new world, places blocks
 * and chest carts through item use, runs GameFixture.tick and then checks slots and w.v at the
 * cart's rail. The helpers place, cart and click all act on the static w, so each test assigns
 * newWorld() to w before it uses them.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.EnumDirection;
import railcraft.common.RailcraftUtils;
import railcraft.gui.GuiLoader;
import railcraft.gui.GuiUnloader;

import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.acy;
import unnamed.c;
import unnamed.ct;
import unnamed.de;
import unnamed.dk;
import unnamed.ia;
import unnamed.ih;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.xe;
import unnamed.yy;

public class ItemLoaderTest {

    /**
     * Set by each test; until then it still holds the previous test's world.
     */
    private static ry w;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** Puts the stack on top of the block below x, y, z, laying stone there if it is empty. */
    private static void place(dk stack, int x, int y, int z) {
        if (w.a(x, y - 1, z) == 0) {
            w.d(x, y - 1, z, yy.t.bM, 0);
        }
        // Side 1 of the block below is used, so the new block lands at x, y, z; a refused use
        // fails here rather than in a later check.
        assertTrue(GameFixture.use(stack, x, y - 1, z, 1));
    }

    private static dk item(EnumUtility type) {
        return new dk(type.getItem());
    }

    /** Lays a rail at x, y, z and puts a chest cart on it. */
    private static vm cart(int x, int y, int z) {
        // Through place, stone goes under the rail only where that spot is empty; over an unloader
        // the rail rests on the unloader.
        place(new dk(yy.aG), x, y, z);
        GameFixture.use(new dk(mod_Railcraft.itemCartChest), x, y, z, 1);
        // get(0) throws IndexOutOfBoundsException when the unchecked cart use above made no cart
        // in this one-block box.
        return (vm) w.a(vm.class, c.b(x, y, z, x + 1, y + 1, z + 1)).get(0);
    }

    private static void click(int button) {
        xe screen = GameFixture.mc.currentScreen;
        // Index 0 is the first button in the open screen's list o; with no screen open this
        // throws.
        ct b = (ct) screen.o.get(button);
        screen.mouseClicked(b.xPosition, b.yPosition, 0);
    }

    @Test
    public void loaderFillsCartFromItselfThenChestAndPowersRail() {
        w = GameFixture.newWorld();
        vm cart = cart(0, 64, 0);
        place(item(EnumUtility.ITEM_LOADER), 0, 65, 0);
        place(new dk(yy.au), 1, 65, 0);
        de chest = (de) w.b(1, 65, 0);
        ((de) w.b(0, 65, 0)).a(0, new dk(acy.n));
        // The cart ends with the loader's own item in slot 0 and the chest's pair in slot 1, so
        // the loader empties itself before pulling from the chest; w.v is false at 11 ticks and
        // true at 13.
        chest.a(3, new dk(acy.l, 2));
        GameFixture.tick(11);
        assertFalse(w.v(0, 64, 0));
        GameFixture.tick(2);
        assertEquals(acy.n.bM, cart.d(0).c);
        assertEquals(2, cart.d(1).a);
        assertNull(chest.d(3));
        assertTrue(w.v(0, 64, 0));
    }

    @Test
    public void unloaderEmptiesCartIntoChestAndPowersWhenEmpty() {
        w = GameFixture.newWorld();
        // Placed first so that the cart's rail sits on it at 0, 63, 0; cart slots 0 and 5 then
        // reach chest slots 0 and 1, with the gap closed.
        place(item(EnumUtility.ITEM_UNLOADER), 0, 63, 0);
        place(new dk(yy.au), 1, 63, 0);
        vm cart = cart(0, 64, 0);
        cart.a(0, new dk(acy.n, 2));
        cart.a(5, new dk(acy.l));
        GameFixture.tick(3);
        assertFalse(w.v(0, 64, 0));
        GameFixture.tick(1);
        de chest = (de) w.b(1, 63, 0);
        assertEquals(2, chest.d(0).a);
        assertEquals(acy.l.bM, chest.d(1).c);
        assertTrue(RailcraftUtils.isInventoryEmpty(cart));
        assertTrue(w.v(0, 64, 0));
    }

    @Test
    public void advancedOnesWorkOnTheirFacingFromPlacementAndCrowbar() {
        w = GameFixture.newWorld();
        // With these player values set before placement, the loader serves the cart at x + 1, and
        // after the crowbar is used on its side 4 it serves the one at x - 1.
        GameFixture.player().s = -10;
        GameFixture.player().y = 90;
        place(item(EnumUtility.ITEM_LOADER_ADVANCED), 0, 64, 0);
        de loader = (de) w.b(0, 64, 0);
        vm east = cart(1, 64, 0);
        loader.a(0, new dk(acy.n));
        GameFixture.tick(20);
        assertEquals(acy.n.bM, east.d(0).c);
        GameFixture.use(new dk(mod_Railcraft.itemCrowbar), 0, 64, 0, 4);
        vm west = cart(-1, 64, 0);
        loader.a(0, new dk(acy.l));
        GameFixture.tick(20);
        assertEquals(acy.l.bM, west.d(0).c);

        // With y at 270, the advanced unloader at x 5 takes from the cart at x 4.
        GameFixture.player().y = 270;
        place(item(EnumUtility.ITEM_UNLOADER_ADVANCED), 5, 64, 0);
        vm cart = cart(4, 64, 0);
        cart.a(0, new dk(acy.n));
        GameFixture.tick(2);
        assertEquals(acy.n.bM, ((de) w.b(5, 64, 0)).d(0).c);
    }

    @Test
    public void screensToggleTheWaitFlags() {
        w = GameFixture.newWorld();
        place(item(EnumUtility.ITEM_LOADER), 0, 64, 0);
        assertTrue(GameFixture.rightClick(0, 64, 0));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiLoader);
        TileItemLoader loader = (TileItemLoader) w.b(0, 64, 0);
        // Button 0 clears waitIfEmpty, which powerRules shows is on by default, and button 1 sets
        // waitTillFull.
        click(0);
        assertFalse(loader.waitIfEmpty());
        click(1);
        assertTrue(loader.waitTillFull() && loader.waitIfEmpty());

        place(item(EnumUtility.ITEM_UNLOADER), 2, 64, 0);
        assertTrue(GameFixture.rightClick(2, 64, 0));
        assertTrue(GameFixture.mc.currentScreen instanceof GuiUnloader);
        click(0);
        assertFalse(((TileItemUnloader) w.b(2, 64, 0)).waitTillEmpty());
        // Closing the screen with multiplayer on sends a packet whose data holds the unloader's
        // coordinates 2, 64, 0 between a leading and a trailing value.
        GameFixture.mc.multiplayer = true;
        GameFixture.mc.displayGuiScreen(null);
        GameFixture.mc.multiplayer = false;
        int[] sent = ModLoaderMp.sentPackets.get(ModLoaderMp.sentPackets.size() - 1).dataInt;
        assertEquals("[86333, 2, 64, 0, 0]", java.util.Arrays.toString(sent));
    }

    @Test
    public void descriptionPacketRebuildsTileThroughItsType() {
        w = GameFixture.newWorld();
        place(item(EnumUtility.ITEM_LOADER_ADVANCED), 0, 64, 0);
        TileItemLoaderAdvanced tile = (TileItemLoaderAdvanced) w.b(0, 64, 0);
        tile.setWaitIfEmpty(false);
        // Facing 5 reads back as EnumDirection.EAST after the description packet rebuilds the tile
        // as a new object.
        tile.setFacing((short) 5);
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) tile.getDescriptionPacket());
        TileItemLoaderAdvanced rebuilt = (TileItemLoaderAdvanced) w.b(0, 64, 0);
        assertNotSame(tile, rebuilt);
        assertFalse(rebuilt.waitIfEmpty());
        assertEquals(EnumDirection.EAST, rebuilt.getFacing());
    }

    @Test
    public void breakingDropsContentsAndItem() {
        w = GameFixture.newWorld();
        place(item(EnumUtility.ITEM_LOADER), 0, 64, 0);
        ((de) w.b(0, 64, 0)).a(0, new dk(acy.n, 40));
        // Read before the block is cleared, because the drop runs after the block is gone.
        int meta = w.d(0, 64, 0);
        w.setBlockWithNotify(0, 64, 0, 0);
        mod_Railcraft.blockUtility.dropBlockAsItem(w, 0, 64, 0, meta);
        int iron = 0;
        int loaders = 0;
        // Sums over all item entities, so 40 split across several stacks still totals 40.
        for (ia e : w.entities) {
            if (e instanceof ih) {
                dk s = ((ih) e).item;
                iron += s.c == acy.n.bM ? s.a : 0;
                loaders += s.c == EnumUtility.ITEM_LOADER.getItem().bM ? s.a : 0;
            }
        }
        assertEquals(40, iron);
        assertEquals(1, loaders);
    }

    @Test
    public void loaderTakesFromLargeChestAndSidedInventory() {
        w = GameFixture.newWorld();
        vm cart = cart(0, 64, 0);
        place(item(EnumUtility.ITEM_LOADER), 0, 65, 0);
        place(new dk(yy.au), 1, 65, 0);
        place(new dk(yy.au), 2, 65, 0);
        // The chests at x 1 and 2 stand side by side, and the item goes in slot 26 of the farther
        // one; the cart ends with the dispenser's item in slot 0 and the chest's in slot 1.
        place(item(EnumUtility.MINECART_DISPENSER), -1, 65, 0);
        ((de) w.b(2, 65, 0)).a(26, new dk(acy.n));
        ((de) w.b(-1, 65, 0)).a(0, new dk(acy.ay));
        GameFixture.tick(20);
        assertEquals(acy.ay.bM, cart.d(0).c);
        assertEquals(acy.n.bM, cart.d(1).c);
    }

    @Test
    public void powerRules() {
        w = GameFixture.newWorld();
        vm cart = cart(0, 64, 0);
        place(item(EnumUtility.ITEM_LOADER), 0, 65, 0);
        TileItemLoader loader = (TileItemLoader) w.b(0, 65, 0);
        GameFixture.tick(20);
        assertFalse("waits if empty", w.v(0, 64, 0));
        // Clearing waitIfEmpty lets w.v turn true with an empty loader; setting waitTillFull turns
        // it false again until every cart slot holds something.
        loader.setWaitIfEmpty(false);
        GameFixture.tick(10);
        assertTrue(w.v(0, 64, 0));
        loader.setWaitTillFull(true);
        loader.a(0, new dk(acy.n));
        GameFixture.tick(20);
        assertFalse("waits till full", w.v(0, 64, 0));
        // Slot 0 already has the item moved in from the loader.
        for (int i = 1; i < cart.c(); i++) {
            cart.a(i, new dk(yy.t));
        }
        GameFixture.tick(10);
        assertTrue(w.v(0, 64, 0));

        place(item(EnumUtility.ITEM_UNLOADER), 3, 63, 0);
        TileItemUnloader unloader = (TileItemUnloader) w.b(3, 63, 0);
        // The unloader's own slot is filled first; w.v stays false while waitTillEmpty is on and
        // turns true one tick after it is cleared.
        unloader.a(0, new dk(yy.t, 64));
        cart(3, 64, 0).a(0, new dk(acy.n));
        GameFixture.tick(2);
        assertFalse("waits till empty", w.v(3, 64, 0));
        unloader.setWaitTillEmpty(false);
        GameFixture.tick(1);
        assertTrue(w.v(3, 64, 0));
    }
}
