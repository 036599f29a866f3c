/*
 * Exercises the elevator block through the shared GameFixture. Each test builds a fresh world with
 * a stone floor and a stone column, places elevators with use, then runs game ticks and checks
 * world values and cart fields. GameFixture.load has to run once before any world is made, and the
 * BeforeClass method does this.
 */
package railcraft.common.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.dk;
import unnamed.ih;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

public class ElevatorRailTest {

    @BeforeClass
    public static void start() throws Exception {
        // Loads the fixture with no configuration text, unlike CokeOvenNoCreosoteTest, which
        // passes some; every helper below depends on this having run.
        GameFixture.load(null);
    }

    /** A stone floor at y 63 and a stone wall column at x 0, z 0 from y 64 to 70. */
    private static ry world() {
        // The floor spans x -3..5 and z -3..3, so every placement in the tests lands on stone. The
        // column fills 0,64..70,0, one block above the highest elevator, which the cart test
        // places at y 69.
        ry world = GameFixture.newWorld();
        for (int x = -3; x <= 5; x++)
            for (int z = -3; z <= 3; z++)
                world.setBlockAndMetadata(x, 63, z, yy.t.bM, 0);
        for (int y = 64; y <= 70; y++)
            world.setBlockAndMetadata(0, y, 0, yy.t.bM, 0);
        return world;
    }

    private static boolean use(int x, int y, int z, int side) {
        // Uses a fresh one-item elevator stack on the block at x,y,z from the given side and
        // returns what GameFixture.use reports.
        return GameFixture.use(new dk(mod_Railcraft.blockElevator), x, y, z, side);
    }

    @Test
    public void standsOnlyAgainstABlockFacingAwayAndDropsWithoutIt() {
        ry world = world();
        // Using side 1 on open floor at 3,63,3 has no wall beside it, so the call returns false
        // and 3,64,3 must still read 0.
        assertFalse(use(3, 63, 3, 1));
        assertEquals(0, world.a(3, 64, 3));
        // Side 5 of the wall puts the elevator at x 1, and the value expected there, 5, matches
        // that side.
        assertTrue(use(0, 64, 0, 5));
        assertEquals(5, world.d(1, 64, 0));
        // Set on the floor beside the wall, it turns away from the wall.
        assertTrue(use(0, 63, 1, 1));
        assertEquals(mod_Railcraft.blockElevator.bM, world.a(0, 64, 1));
        assertEquals(3, world.d(0, 64, 1));
        // Clearing the wall block that both elevators lean on must remove both, leaving 0 at each
        // spot.
        world.setBlockWithNotify(0, 64, 0, 0);
        assertEquals(0, world.a(1, 64, 0));
        assertEquals(0, world.a(0, 64, 1));
        // The cast relies on the item dropped by the break being the newest entity in the world's
        // list.
        ih drop = (ih) world.entities.get(world.entities.size() - 1);
        assertEquals(mod_Railcraft.blockElevator.bM, drop.item.c);
    }

    @Test
    public void cartRisesOnAPoweredColumnLeavesAtTheTopAndGoesDownUnpowered() {
        ry world = world();
        // Stacks six elevators on the wall's side-5 face, from y 64 to 69, forming the column the
        // cart climbs.
        for (int y = 64; y <= 69; y++)
            use(0, y, 0, 5);
        // A stone block at 2,68,0 carries an east-west rail at 2,69,0, which is the track level
        // with the column's top.
        world.setBlockAndMetadata(2, 68, 0, yy.t.bM, 0);
        world.d(2, 69, 0, yy.aG.bM, EnumRailMeta.EAST_WEST.getValue());
        // The block put at 1,64,1 is what the test treats as power, since removing it later gives
        // the unpowered case.
        world.setBlockWithNotify(1, 64, 1, yy.aQ.bM);
        vm cart = new vm(world);
        // The cart starts inside the bottom elevator, with 1.3 given as its first coordinate.
        cart.setPosition(1.3, 64.5, 0.5);
        world.a(cart);
        cart.riddenByEntity = GameFixture.player();
        // Q starts at 3 so that the next check can show a single tick brings it to 0.
        cart.riddenByEntity.Q = 3;
        GameFixture.tick(1);
        assertEquals(0, cart.riddenByEntity.Q, 0);
        // s reads exactly 1.5 after one tick, although setPosition was given 1.3.
        assertEquals(1.5, cart.s, 0);
        double y = cart.t;
        GameFixture.tick(1);
        assertTrue(cart.t > y);
        // Ticks at most 40 times while t is below 69, so a stalled cart ends the loop; t must then
        // be exactly 69.5.
        for (int i = 0; i < 40 && cart.t < 69; i++)
            GameFixture.tick(1);
        assertEquals(69.5, cart.t, 1e-6);
        assertTrue(cart.s > 2 && cart.v > 0);
        // Unpowered, a cart in the column sinks to its foot.
        world.setBlockWithNotify(1, 64, 1, 0);
        // Moving the cart back to 68.5 puts it near the top of the now unpowered column; after 30
        // ticks t must be below 65 and s back at 1.5.
        cart.setPosition(1.5, 68.5, 0.5);
        GameFixture.tick(30);
        assertEquals(1.5, cart.s, 0);
        assertTrue(cart.t < 65);
    }
}
