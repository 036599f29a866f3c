/*
 * Exercises the mod's carts in a loaded game. It covers placing carts from their items on rails
 * only, stack sizes, chest contents surviving save and load, and a steam cart set moving by coke.
 * It also covers the chest screen opening only outside multiplayer, the TNT cart's fuse screen and
 * explosion, the pushing of dropped items, and what a broken cart drops. The static helpers track,
 * place and drops build the world, place a cart and collect drops, and CartTweakTest reuses them
 * under a different config. Helpers reach the world made by track through GameFixture.world().
 */
package railcraft.common.carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.gui.GuiCartTNT;

import unnamed.acy;
import unnamed.c;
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

public class CartTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
        GameFixture.tick(1);
    }

    /** A new world with a straight rail from 0, 64, 0 to 0, 64, length - 1 on stone. */
    static ry track(int length) {
        ry w = GameFixture.newWorld();
        for (int z = 0; z < length; z++) {
            // The block at y 63 is set first, so that using the item on its top face puts the rail
            // at y 64.
            w.d(0, 63, z, yy.t.bM, 0);
            GameFixture.use(new dk(yy.aG), 0, 63, z, 1);
        }
        return w;
    }

    static vm place(acy item, int z) {
        assertTrue(GameFixture.use(new dk(item), 0, 64, z, 1));
        // The box covers the one block above the rail, from (0, 64, z) to (1, 65, z + 1). The last
        // cart listed is taken as the one just placed.
        List carts = GameFixture.world().a(vm.class, c.b(0, 64, z, 1, 65, z + 1));
        return (vm) carts.get(carts.size() - 1);
    }

    /**
     * Collects the stacks of all item entities in the world in list order; callers rely on that
     * order, for example the cart item before its contents.
     */
    static List<dk> drops(ry w) {
        List<dk> stacks = new java.util.ArrayList<dk>();
        for (ia e : w.entities) {
            if (e instanceof ih) {
                stacks.add(((ih) e).item);
            }
        }
        return stacks;
    }

    @Test
    public void cartItemsPlaceTheirCartsOnRailsOnlyAndStackToConfiguredSize() {
        ry w = track(5);
        acy[] items = {mod_Railcraft.itemCartBasic, mod_Railcraft.itemCartChest, mod_Railcraft.itemCartSteam,
            mod_Railcraft.itemCartTNT, mod_Railcraft.itemCartTank};
        Class[] carts = {vm.class, EntityCartChest.class, EntityCartSteam.class, EntityCartTNT.class, EntityCartTank.class};
        for (int i = 0; i < items.length; i++) {
            dk stack = new dk(items[i], 3);
            assertEquals(3, stack.c());
            // Used on the floor block instead of the rail, the item must place nothing and leave
            // the stack at 3.
            assertFalse(GameFixture.use(stack, 0, 63, i, 1));
            assertTrue(GameFixture.use(stack, 0, 64, i, 1));
            // One placement takes one item, so 3 becomes 2.
            assertEquals(2, stack.a);
            // assertSame on the class checks the exact cart type, not merely a subtype of vm.
            assertSame(carts[i], w.a(vm.class, c.b(0, 64, i, 1, 65, i + 1)).get(0).getClass());
            assertEquals(items[i].bM, ((vm) w.a(vm.class, c.b(0, 64, i, 1, 65, i + 1)).get(0)).getCartItem().c);
        }
    }

    @Test
    public void chestCartStoresItemsAndSteamCartMovesOnCoke() {
        ry w = track(40);
        vm chest = place(mod_Railcraft.itemCartChest, 0);
        assertTrue(chest.isStorageCart());
        assertEquals(27, chest.c());
        // Slot 26 is the last of the 27. It is filled, saved to a tag and read into a new cart,
        // which shows that contents survive NBT.
        chest.a(26, new dk(yy.t, 10));
        unnamed.ik tag = new unnamed.ik();
        chest.writeEntityToNBT(tag);
        EntityCartChest loaded = new EntityCartChest(w);
        loaded.readEntityFromNBT(tag);
        assertEquals(10, loaded.d(26).a);

        vm steam = place(mod_Railcraft.itemCartSteam, 5);
        vi player = GameFixture.player();
        // Puts the player beside the steam cart, which sits on the rail at z 5.
        player.setPosition(0.5, 64, 4);
        player.by.a(player.by.c, new dk(mod_Railcraft.itemCoalCoke, 1));
        assertTrue(steam.interact(player));
        // Interacting takes the single held coke, leaving the held slot empty.
        assertNull(player.by.d(player.by.c));
        GameFixture.tick(20);
        // After 20 ticks the cart placed at z 5 must have passed 8 and still be moving.
        assertTrue(steam.u > 8);
        assertTrue(steam.x > 0.15);
    }

    @Test
    public void rightClickOpensTheChestCartsSlotsInTheChestScreenOnTheHostOnly() {
        track(1);
        vm chest = place(mod_Railcraft.itemCartChest, 0);
        GameFixture.mc.currentScreen = null;
        // With multiplayer set, interact still reports handled but must open no screen. The flag
        // is cleared before asserting, so a failing assertion cannot leave it set for later tests.
        GameFixture.mc.multiplayer = true;
        assertTrue(chest.interact(GameFixture.player()));
        GameFixture.mc.multiplayer = false;
        assertNull(GameFixture.mc.currentScreen);

        assertTrue(chest.interact(GameFixture.player()));
        List slots = ((mg) GameFixture.mc.currentScreen).inventorySlots.e;
        // The 27 cart slots plus the 36 player slots. Slot 26 is the cart's last, so a stack put
        // through it must reach the cart.
        assertEquals(27 + 36, slots.size());
        ((vv) slots.get(26)).c(new dk(yy.t, 5));
        assertEquals(5, chest.d(26).a);
    }

    @Test
    public void tntCartFuseScreenSetsFuseAndPrimedItExplodes() {
        ry w = track(1);
        EntityCartTNT cart = (EntityCartTNT) place(mod_Railcraft.itemCartTNT, 0);
        assertTrue(cart.getCustomBooleanVariable("Explosive"));
        cart.interact(GameFixture.player());
        GuiCartTNT screen = (GuiCartTNT) GameFixture.mc.currentScreen;
        // Fifty presses of the button at index 3 and one of the button at index 1 must leave the
        // fuse at 499.
        ct plus10 = (ct) screen.o.get(3);
        ct minus1 = (ct) screen.o.get(1);
        for (int i = 0; i < 50; i++) {
            screen.mouseClicked(plus10.xPosition, plus10.yPosition, 0);
        }
        screen.mouseClicked(minus1.xPosition, minus1.yPosition, 0);
        // The inventory key closes the screen, and the fuse is read only after that.
        screen.keyTyped('e', GameFixture.mc.keyBindInventory);
        assertNull(GameFixture.mc.currentScreen);
        assertEquals(499, cart.getFuse());

        cart.setFuse((short) 5);
        cart.setPrimed(true);
        // With a fuse of 5, four ticks give no explosion, and the fifth explodes the cart and
        // kills it.
        GameFixture.tick(4);
        assertEquals(0, w.explosions.size());
        GameFixture.tick(1);
        assertEquals(1, w.explosions.size());
        assertTrue(cart.isDead);
    }

    @Test
    public void cartsPassDroppedItemsUnlessHighSpeedAndBreakIntoTheirOwnItem() {
        ry w = track(1);
        vm cart = place(mod_Railcraft.itemCartChest, 0);
        ih item = new ih(w, 0.5, 64.5, 0.9, new dk(yy.t));
        w.a(item);
        GameFixture.tick(1);
        // A normal cart leaves the item still: after one tick its x is exactly 0.
        assertEquals(0, item.x, 0);
        cart.putCustomBooleanVariable("HighSpeed", true);
        GameFixture.tick(1);
        assertTrue(item.x > 0);
        // The item is removed before the cart is broken, so drops sees only what the cart leaves.
        item.v();
        cart.a(0, new dk(yy.t, 3));
        cart.attackEntityFrom(GameFixture.player(), 10);
        GameFixture.tick(1);
        List<dk> drops = drops(w);
        assertEquals(2, drops.size());
        assertEquals(mod_Railcraft.itemCartChest.bM, drops.get(0).c);
        // The chest cart breaks into its own item first, then the stack of 3 that was in its slot
        // 0.
        assertEquals(3, drops.get(1).a);
    }
}
