/*
 * Covers tank carts and the liquid loader and unloader: start loads the game, makes the tank block
 * and records how many recipes the first tick adds. The helpers build one layout at x 0, z 0, with
 * the cart on a rail at height 64, a loader above it at 65 or an unloader under it at 63. Each
 * test makes its own world and finds the cart again with cartAt.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import buildcraft.api.Orientations;
import buildcraft.factory.BlockTank;

import railcraft.GameFixture;
import railcraft.common.carts.EntityCartTank;

import unnamed.InventoryCrafting;
import unnamed.c;
import unnamed.dk;
import unnamed.ik;
import unnamed.mg;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.sl;
import unnamed.vv;
import unnamed.yy;

/** The tank mod is present: its tank block exists before the first tick. */
public class LiquidTest {

    private static int recipesAdded;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
        new BlockTank(180);
        int before = sl.a().b().size();
        GameFixture.tick(1);
        recipesAdded = sl.a().b().size() - before;
    }

    /** A tank cart placed with its item on a rail laid on the block at 0, 63, 0. */
    static EntityCartTank placeCart(ry w) {
        GameFixture.use(new dk(yy.aG), 0, 63, 0, 1);
        // Only the cart placement is asserted; the rail use above lands on whatever is at 0, 63,
        // 0, either stone or the unloader.
        assertTrue(GameFixture.use(new dk(mod_Railcraft.itemCartTank), 0, 64, 0, 1));
        return cartAt(w);
    }

    static EntityCartTank cartAt(ry w) {
        return (EntityCartTank) w.a(EntityCartTank.class, c.b(0, 64, 0, 1, 65, 1)).get(0);
    }

    /** A liquid loader over a tank cart on stone. */
    static TileLiquidLoader loaderOverCart(ry w) {
        w.d(0, 63, 0, yy.t.bM, 0);
        placeCart(w);
        // The loader item is used on the cart's own block, so the loader appears one up at 0, 65,
        // 0, where it is read back.
        GameFixture.use(new dk(EnumUtility.LIQUID_LOADER.getItem()), 0, 64, 0, 1);
        return (TileLiquidLoader) w.b(0, 65, 0);
    }

    /** A tank cart over a liquid unloader at 0, 63, 0. */
    static EntityCartTank cartOverUnloader(ry w) {
        w.d(0, 62, 0, yy.t.bM, 0);
        GameFixture.use(new dk(EnumUtility.LIQUID_UNLOADER.getItem()), 0, 62, 0, 1);
        return placeCart(w);
    }

    @Test
    public void startUpWithTankBlockMakesTankCartLoaderAndDetectorRecipes() {
        assertEquals(5, recipesAdded);
        InventoryCrafting grid = new InventoryCrafting(3);
        grid.a(1, new dk(mod_Railcraft.blockBuildcraftTank));
        grid.a(4, new dk(mod_Railcraft.itemCartBasic));
        assertEquals(mod_Railcraft.itemCartTank.bM, grid.takeResult(GameFixture.player()).c);
        grid.a(0, new dk(yy.P));
        grid.a(3, new dk(mod_Railcraft.blockBuildcraftTank));
        grid.a(6, new dk(mod_Railcraft.blockDetector, 1, 0));
        assertEquals(EnumUtility.LIQUID_LOADER.getItem().bM, grid.takeResult(GameFixture.player()).c);
    }

    @Test
    public void loaderFillsCartBelowThenPowers() {
        ry w = GameFixture.newWorld();
        TileLiquidLoader loader = loaderOverCart(w);
        // The loader takes 3000 of liquid 9 and then refuses 100 of liquid 11 by returning 0; ten
        // ticks move twice minecartTankFillRate, and after 400 more all 3000 are in the cart and
        // w.v is true.
        assertEquals(3000, loader.fill(Orientations.YPos, 3000, 9, true));
        assertEquals(0, loader.fill(Orientations.YPos, 100, 11, true));
        GameFixture.tick(10);
        assertEquals(2 * mod_Railcraft.minecartTankFillRate, cartAt(w).getLiquidQuantity());
        assertFalse(w.v(0, 64, 0));
        GameFixture.tick(400);
        assertEquals(9, cartAt(w).getLiquidId());
        assertEquals(3000, cartAt(w).getLiquidQuantity());
        assertEquals(0, loader.getLiquidQuantity());
        assertTrue(w.v(0, 64, 0));
    }

    /** Power at the cart's rail after 20 ticks of a loader (water in it, if any) over a tank cart. */
    private static boolean loaderPower(int cartId, int cartQty, int loaderQty, boolean waitIfEmpty, boolean waitTillFull) {
        ry w = GameFixture.newWorld();
        TileLiquidLoader loader = loaderOverCart(w);
        cartAt(w).fill(Orientations.YPos, cartQty, cartId, true);
        loader.fill(Orientations.YPos, loaderQty, 9, true);
        loader.setWaitIfEmpty(waitIfEmpty);
        loader.setWaitTillFull(waitTillFull);
        GameFixture.tick(20);
        return w.v(0, 64, 0);
    }

    @Test
    public void loaderPowerRules() {
        // Worked cases: an empty loader and cart give false only while waitIfEmpty is on; a cart
        // with 1000 of liquid 11 under a loader of liquid 9 gives true despite waitIfEmpty; with
        // waitTillFull, 1000 of liquid 9 gives false and 8000 gives true.
        assertFalse(loaderPower(0, 0, 0, true, false));
        assertTrue(loaderPower(0, 0, 0, false, false));
        assertTrue(loaderPower(11, 1000, 1000, true, false));
        assertFalse(loaderPower(9, 1000, 0, true, true));
        assertTrue(loaderPower(9, 8000, 0, true, true));
    }

    @Test
    public void unloaderDrainsCartOfFilterLiquidThenPowers() {
        ry w = GameFixture.newWorld();
        EntityCartTank cart = cartOverUnloader(w);
        cart.fill(Orientations.YPos, 1000, 11, true);
        // Container slot 0 of the unloader screen is the filter; with item 326 there, the cart
        // keeps its 1000 through 40 ticks while w.v is already true, and after switching to 327
        // the next 400 ticks drain it all.
        assertTrue(GameFixture.rightClick(0, 63, 0));
        vv filter = (vv) ((mg) GameFixture.mc.currentScreen).inventorySlots.e.get(0);
        filter.c(new dk(326, 1, 0));
        GameFixture.tick(40);
        assertEquals(1000, cart.getLiquidQuantity());
        assertTrue(w.v(0, 64, 0));
        filter.c(new dk(327, 1, 0));
        GameFixture.tick(400);
        TileLiquidUnloader unloader = (TileLiquidUnloader) w.b(0, 63, 0);
        assertEquals(0, cart.getLiquidQuantity());
        assertEquals(11, unloader.getLiquidId());
        // Takes 500 of the 1000 and leaves the other 500.
        assertEquals(500, unloader.empty(500, true));
        assertEquals(500, unloader.getLiquidQuantity());
        assertTrue(w.v(0, 64, 0));
    }

    @Test
    public void unloaderWithFullTankPowersOnlyWhenNotWaitingTillEmpty() {
        ry w = GameFixture.newWorld();
        cartOverUnloader(w).fill(Orientations.YPos, 1000, 9, true);
        TileLiquidUnloader unloader = (TileLiquidUnloader) w.b(0, 63, 0);
        // The unloader's tank starts at TANK_CAPACITY; w.v stays false until waitTillEmpty is
        // cleared.
        unloader.fill(Orientations.YPos, TileLiquidUtility.TANK_CAPACITY, 9, true);
        GameFixture.tick(20);
        assertFalse(w.v(0, 64, 0));
        unloader.setWaitTillEmpty(false);
        GameFixture.tick(20);
        assertTrue(w.v(0, 64, 0));
    }

    @Test
    public void tankCartHoldsOneLiquidUpToCapacityAndKeepsItWhenSaved() {
        ry w = GameFixture.newWorld();
        w.d(0, 63, 0, yy.t.bM, 0);
        EntityCartTank cart = placeCart(w);
        // Of 9000 offered, the cart takes 8000, and while it holds liquid 9 it refuses liquid 11.
        // After the NBT round trip, the id and amount survive, emptying yields the 8000, and the
        // now empty cart accepts liquid 11.
        assertEquals(8000, cart.fill(Orientations.YPos, 9000, 9, true));
        assertEquals(0, cart.fill(Orientations.YPos, 10, 11, true));
        ik tag = new ik();
        cart.writeEntityToNBT(tag);
        EntityCartTank loaded = new EntityCartTank(w);
        loaded.readEntityFromNBT(tag);
        assertEquals(9, loaded.getLiquidId());
        assertEquals(8000, loaded.getLiquidQuantity());
        assertEquals(8000, loaded.empty(9000, true));
        assertEquals(10, loaded.fill(Orientations.YPos, 10, 11, true));
    }
}
