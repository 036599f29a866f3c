/*
 * Checks the advanced rail types in a loaded game. It covers placing each type, keeping it through
 * NBT, dropping it and matching it to its recipe. It also covers speed caps before upward slopes,
 * junctions, switches with their saved and sent state, and redstone-driven boosters and
 * transitions. Carts are made directly with a position and velocity. run ticks the world and then
 * removes the cart, so a cart from one phase never meets the next. floor also sets the player's
 * yaw, which decides which way placed rails are laid.
 */
package railcraft.common.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.SlotRail;

import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.InventoryCrafting;
import unnamed.bq;
import unnamed.dk;
import unnamed.ih;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.sl;
import unnamed.vm;
import unnamed.yy;

public class AdvancedRailTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** A new world with a stone floor at y 63; the player faces along z (yaw 0) or x (yaw 90). */
    private static ry floor(float yaw) {
        ry world = GameFixture.newWorld();
        // The floor spans x -2 to 20 and z -2 to 12, enough for every layout below.
        for (int x = -2; x <= 20; x++)
            for (int z = -2; z <= 12; z++)
                world.setBlockAndMetadata(x, 63, z, yy.t.bM, 0);
        GameFixture.player().y = yaw;
        return world;
    }

    private static boolean place(EnumRail type, int x, int z) {
        return GameFixture.use(new dk(type.getItem()), x, 63, z, 1);
    }

    private static vm cart(double x, double z, double vx, double vz) {
        vm cart = new vm(GameFixture.world());
        // Puts the cart at rail height, one block above the floor at 63.
        cart.setPosition(x, 64.5, z);
        cart.v = vx;
        cart.x = vz;
        GameFixture.world().a(cart);
        return cart;
    }

    /** Runs the world, then takes the cart away so that it meets no later cart. */
    private static vm run(vm cart, int ticks) {
        GameFixture.tick(ticks);
        // The cart is removed and one more tick is run, so it is gone before the caller makes
        // another cart. The returned object still holds its last velocity for the assertions.
        cart.v();
        GameFixture.tick(1);
        return cart;
    }

    @Test
    public void railItemsPlaceKeepTypeWhenSavedDropWhenBrokenAndHaveRecipes() {
        ry world = floor(0);
        for (EnumRail type : EnumRail.values()) {
            // Each type is placed at x equal to its id, so no two types share a spot.
            int x = type.getId();
            assertTrue(type.name(), place(type, x, 0));
            assertEquals(mod_Railcraft.blockRailAdvanced.bM, world.a(x, 64, 0));
            ik tag = new ik();
            world.b(x, 64, 0).a(tag);
            // The tile is written to a tag and rebuilt through createAndLoadEntity, which shows
            // the rail type survives saving.
            assertEquals(type, ((TileRail) bq.createAndLoadEntity(tag)).getRailType());
            // Removing the floor under the rail breaks it, and its drop is taken as the last
            // entity added.
            world.setBlockWithNotify(x, 63, 0, 0);
            assertEquals(0, world.a(x, 64, 0));
            ih drop = (ih) world.entities.remove(world.entities.size() - 1);
            assertEquals(type.getItem(), drop.item.a());
            assertTrue(SlotRail.canPlaceItem(new dk(type.getItem())));
        }
        // Each rail recipe laid out in a grid crafts its own rail, so no two types share one.
        InventoryCrafting grid = new InventoryCrafting(3);
        int found = 0;
        for (Object recipe : sl.a().b()) {
            if (recipe instanceof sl.Shaped && ((sl.Shaped) recipe).a().a() instanceof ItemRail) {
                sl.Shaped shaped = (sl.Shaped) recipe;
                // The recipe's nine items are copied into the grid. The result the grid gives must
                // equal the recipe's own output, so no other recipe claims that pattern.
                for (int i = 0; i < 9; i++)
                    grid.a(i, shaped.items[i]);
                assertTrue(shaped.a().a(grid.getResult()));
                found++;
            }
        }
        // All 16 shaped recipes whose output is an ItemRail were checked.
        assertEquals(16, found);
    }

    @Test
    public void speedRailsKeepFlaggedCartsFastAndSlowThemBeforeAnUpwardSlope() {
        ry world = floor(90);
        for (int x = 0; x <= 14; x++) {
            place(EnumRail.SPEED, x, 0);
            place(EnumRail.SLOW, x, 4);
        }
        // The last speed rail becomes an east slope, so a fast cart coming along x must be slowed
        // before it.
        world.c(14, 64, 0, EnumRailMeta.EAST_SLOPE.getValue());
        vm fast = cart(9.5, 0.5, 1.0, 0);
        fast.putCustomBooleanVariable("HighSpeed", true);
        GameFixture.tick(1);
        // The HighSpeed flag keeps the cart above 0.9 on the speed rails.
        assertTrue(fast.v > 0.9);
        while (fast.s < 12)
            GameFixture.tick(1);
        GameFixture.tick(1);
        // One tick after passing x 12, two rails before the slope at 14, the cart is capped at
        // 0.5.
        assertEquals(0.5, fast.v, 1e-6);
        run(fast, 0);
        // An unflagged cart at 0.8 on speed rails ends one tick later at exactly 0.39 * 0.96,
        // about 0.3744.
        assertEquals(0.39 * 0.96, run(cart(4.5, 0.5, 0.8, 0), 1).v, 1e-6);
        // On slow rails, a cart at 0.4 is held to TileRailSlow.MAX_SPEED.
        assertEquals(TileRailSlow.MAX_SPEED, run(cart(4.5, 4.5, 0.4, 0), 1).v, 1e-6);
    }

    @Test
    public void speedCapLooksTwoRailsAheadForAnUpwardSlope() {
        ry world = floor(90);
        for (int x = 0; x <= 6; x++)
            place(EnumRail.SPEED, x, 0);
        world.c(6, 64, 0, EnumRailMeta.EAST_SLOPE.getValue());
        BlockRailAdvanced block = (BlockRailAdvanced) mod_Railcraft.blockRailAdvanced;
        vm cart = new vm(world);
        // The slope is at x 6. From x 3 it is three rails ahead and the cap stays 1.1. From x 4 it
        // is two ahead and the cap drops to 0.5.
        assertEquals(1.1F, block.getRailMaxSpeed(world, cart, 3, 64, 0), 0);
        assertEquals(0.5F, block.getRailMaxSpeed(world, cart, 4, 64, 0), 0);
        cart.y = 180;
        // With the cart's yaw at 180 the slope lies behind it, so the cap is 1.1 again. A west
        // slope also gives 1.1, since it does not rise ahead of a cart moving east.
        assertEquals(1.1F, block.getRailMaxSpeed(world, cart, 4, 64, 0), 0);
        cart.y = 0;
        world.c(6, 64, 0, EnumRailMeta.WEST_SLOPE.getValue());
        assertEquals(1.1F, block.getRailMaxSpeed(world, cart, 4, 64, 0), 0);
    }

    @Test
    public void junctionLetsCartsCrossStraightBothWays() {
        ry world = floor(0);
        place(EnumRail.JUNCTION, 5, 5);
        for (int i = 0; i <= 10; i++) {
            if (i != 5) {
                // Plain rails run along both axes through the junction at (5, 5), skipping the
                // junction's own block.
                world.d(i, 64, 5, yy.aG.bM, EnumRailMeta.EAST_WEST.getValue());
                world.d(5, 64, i, yy.aG.bM, EnumRailMeta.NORTH_SOUTH.getValue());
            }
        }
        vm east = run(cart(2.5, 5.5, 0.4, 0), 30);
        assertTrue(east.s > 6.5);
        // The cart crosses without turning, so its z stays exactly 5.5.
        assertEquals(5.5, east.u, 1e-6);
        vm north = run(cart(5.5, 8.5, 0, -0.4), 30);
        assertTrue(north.u < 4.5);
        assertEquals(5.5, north.s, 1e-6);
    }

    @Test
    public void switchDivergesWhenSprungOrSwitchedAndTheCrowbarReversesIt() {
        ry world = floor(0);
        for (int i = 0; i <= 10; i++) {
            if (i != 5)
                world.d(5, 64, i, yy.aG.bM, EnumRailMeta.NORTH_SOUTH.getValue());
            if (i < 5)
                world.d(i, 64, 5, yy.aG.bM, EnumRailMeta.EAST_WEST.getValue());
        }
        place(EnumRail.SWITCH, 5, 5);
        TileRailSwitch tile = (TileRailSwitch) world.b(5, 64, 5);
        // A cart waiting on the diverging branch springs the switch and leaves through it north.
        vm waiting = cart(4.5, 5.5, 0, 0);
        // The cart rests on the branch for four ticks before it is pushed toward the switch.
        GameFixture.tick(4);
        waiting.v = 0.2;
        run(waiting, 20);
        assertTrue(waiting.u < 4.5);
        // Twelve ticks later, a cart from the north runs straight through, past z 6.5.
        GameFixture.tick(12);
        assertTrue(run(cart(5.5, 1.5, 0, 0.4), 30).u > 6.5);
        // Switched (as the switch motor does), it sends a cart from the north west.
        tile.setSwitched(true);
        assertTrue(run(cart(5.5, 1.5, 0, 0.4), 30).s < 4.5);
        // The crowbar reverses the switch, so a cart coming from the south now also turns west.
        assertTrue(GameFixture.use(new dk(mod_Railcraft.itemCrowbar), 5, 64, 5, 1));
        assertTrue(run(cart(5.5, 9.5, 0, -0.4), 30).s < 4.5);
    }

    @Test
    public void switchStateSurvivesSavingAndDescriptionPackets() {
        ry world = floor(90);
        world.d(5, 64, 6, yy.aG.bM, EnumRailMeta.NORTH_SOUTH.getValue());
        place(EnumRail.SWITCH, 5, 5);
        TileRailSwitch tile = (TileRailSwitch) world.b(5, 64, 5);
        vm cart = new vm(world);
        // At yaw 90 the switch reads as EAST_WEST. Switched it gives WEST_SOUTH_CORNER, and
        // reversed by the crowbar it gives EAST_SOUTH_CORNER.
        assertEquals(EnumRailMeta.EAST_WEST.getValue(), tile.getBasicRailMetadata(world, cart, 5, 64, 5));
        tile.setSwitched(true);
        assertEquals(EnumRailMeta.WEST_SOUTH_CORNER.getValue(), tile.getBasicRailMetadata(world, cart, 5, 64, 5));
        GameFixture.use(new dk(mod_Railcraft.itemCrowbar), 5, 64, 5, 1);
        assertEquals(EnumRailMeta.EAST_SOUTH_CORNER.getValue(), tile.getBasicRailMetadata(world, cart, 5, 64, 5));
        ik tag = new ik();
        tile.a(tag);
        TileRailSwitch loaded = (TileRailSwitch) bq.createAndLoadEntity(tag);
        // The saved tag keeps switched and reversed, with getDirection false.
        assertTrue(loaded.isSwitched() && loaded.isReversed() && !loaded.getDirection());
        // A blank switch tile replaces the old one, so only the description packet can bring the
        // state back, and the rebuilt tile must again give EAST_SOUTH_CORNER.
        world.a(5, 64, 5, new TileRailSwitch());
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) tile.getDescriptionPacket());
        TileRailSwitch sent = (TileRailSwitch) world.b(5, 64, 5);
        assertEquals(EnumRailMeta.EAST_SOUTH_CORNER.getValue(), sent.getBasicRailMetadata(world, cart, 5, 64, 5));
    }

    @Test
    public void boostersAndTransitionActByRedstone() {
        ry world = floor(90);
        // Slow booster between plain rails, a stone block past it.
        for (int x = 0; x <= 4; x++)
            world.d(x, 64, 0, yy.aG.bM, EnumRailMeta.EAST_WEST.getValue());
        place(EnumRail.SLOW_BOOSTER, 5, 0);
        // The block at x 6 closes the track past the booster.
        world.setBlockAndMetadata(6, 64, 0, yy.t.bM, 0);
        vm slow = cart(3.5, 0.5, 0.3, 0);
        GameFixture.tick(10);
        // Unpowered, the slow booster brings the 0.3 cart to a full stop within 10 ticks.
        assertEquals(0, slow.v, 0);
        // The block set beside the booster powers it, and the stopped cart is sent back west
        // faster than 0.05.
        world.setBlockWithNotify(5, 64, 1, yy.aQ.bM);
        GameFixture.tick(1);
        assertTrue(run(slow, 0).v < -0.05);
        vm capped = cart(3.5, 0.5, 0.3, 0);
        while (capped.s < 5)
            GameFixture.tick(1);
        GameFixture.tick(1);
        // A second cart that runs onto the powered booster is capped at TileRailSlow.MAX_SPEED.
        assertEquals(TileRailSlow.MAX_SPEED, run(capped, 0).v, 1e-6);
        // Powered speed boosts start a cart from rest and flag it; the unpowered transition ends it.
        world.setBlockAndMetadata(-1, 64, 4, yy.t.bM, 0);
        for (int x = 0; x <= 10; x++) {
            // x 0 to 3 are powered speed boosts, 4 to 6 speed rails, 7 the transition, and 8 to 10
            // speed rails.
            place(x < 4 ? EnumRail.SPEED_BOOST : x < 7 ? EnumRail.SPEED : x == 7 ? EnumRail.SPEED_TRANSITION : EnumRail.SPEED, x, 4);
            if (x < 4)
                world.setBlockWithNotify(x, 64, 5, yy.aQ.bM);
        }
        vm fast = cart(0.5, 4.5, 0, 0);
        while (fast.s < 7)
            GameFixture.tick(1);
        // Started from rest, by x 7 the cart is faster than 0.4 and flagged HighSpeed.
        assertTrue(fast.v > 0.4 && fast.getCustomBooleanVariable("HighSpeed"));
        while (fast.s < 8)
            GameFixture.tick(1);
        // Past the unpowered transition it is at most 0.39 and no longer flagged.
        assertTrue(fast.v <= 0.39 && !fast.getCustomBooleanVariable("HighSpeed"));
        run(fast, 0);
        // Powered, the transition speeds a normal cart up to high speed.
        world.setBlockWithNotify(7, 64, 5, yy.aQ.bM);
        vm up = cart(6.5, 4.5, 0.38, 0);
        // The flag is set false explicitly, so the powered transition alone must turn it on.
        up.putCustomBooleanVariable("HighSpeed", false);
        while (up.s < 8)
            GameFixture.tick(1);
        assertTrue(up.v > 0.39 && up.getCustomBooleanVariable("HighSpeed"));
    }
}
