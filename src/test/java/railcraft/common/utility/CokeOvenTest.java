/*
 * Tests the coke oven through its screen and container. placeOven makes a fresh world with the
 * oven at 0,64,0. putIn opens the screen and offers a stack to the container's first slot, placing
 * it only if that slot accepts it; CokeOvenNoCreosoteTest reuses both helpers. Tests tick the
 * world and read the cook time, the scaled progress bars and the oven's stacks, and one saves and
 * reloads the oven.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.ContainerCokeOven;
import railcraft.GameFixture;

import unnamed.acy;
import unnamed.dk;
import unnamed.ik;
import unnamed.mg;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vv;
import unnamed.yy;

public class CokeOvenTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** Places a coke oven at 0, 64, 0 on stone. */
    static TileCokeOven placeOven() {
        ry w = GameFixture.newWorld();
        w.d(0, 63, 0, yy.t.bM, 0);
        assertTrue(GameFixture.use(new dk(EnumUtility.COKE_OVEN.getItem()), 0, 63, 0, 1));
        return (TileCokeOven) w.b(0, 64, 0);
    }

    /** Right-clicks the oven and puts the stack in its input slot through the screen's container. */
    static ContainerCokeOven putIn(dk stack) {
        assertTrue(GameFixture.rightClick(0, 64, 0));
        ContainerCokeOven container = (ContainerCokeOven) ((mg) GameFixture.mc.currentScreen).inventorySlots;
        vv input = (vv) container.e.get(0);
        // A refused stack is simply left out; the first putIn in the next test relies on this,
        // since acy.n is refused and the input stays null.
        if (input.a(stack)) {
            input.c(stack);
        }
        return container;
    }

    @Test
    public void coalCooksIntoCokeAndCreosoteTakenOutThroughScreen() {
        TileCokeOven oven = placeOven();
        putIn(new dk(acy.n));
        assertNull(oven.d(0));
        ContainerCokeOven container = putIn(new dk(acy.l, 2));
        // After 300 ticks with two coal, the cook time is 300 and the cook bar shows 12 of 24, so
        // one coal takes 600 ticks; the burn bar is at 6 of 12. After 900 more ticks, 1200 in all,
        // both coal are done, giving two coke and two creosote oil.
        GameFixture.tick(300);
        assertEquals(300, oven.getCookTime());
        assertEquals(6, oven.getBurnProgressScaled(12));
        assertEquals(12, oven.getCookProgressScaled(24));
        GameFixture.tick(900);
        assertNull(oven.d(0));
        assertEquals(new dk(mod_Railcraft.itemCreosoteOil, 2).toString(), oven.d(2).toString());
        vv coke = (vv) container.e.get(1);
        // The coke slot refuses coal, and taking 2 from it empties it.
        assertFalse(coke.a(new dk(acy.l)));
        dk taken = coke.a(2);
        assertEquals(mod_Railcraft.itemCoalCoke.bM, taken.c);
        assertEquals(2, taken.a);
        assertNull(oven.d(1));
    }

    @Test
    public void sneakingPlayerOpensNoScreen() {
        placeOven();
        GameFixture.player().sneaking = true;
        assertFalse(GameFixture.rightClick(0, 64, 0));
    }

    @Test
    public void waitsWhileOutputIsFullAndSavesProgress() {
        TileCokeOven oven = placeOven();
        // With 64 coke already in the output, 700 ticks make no progress. After the output is
        // cleared, 100 ticks count, and both that time and the coal survive saving and loading
        // into a new oven.
        oven.a(1, new dk(mod_Railcraft.itemCoalCoke, 64));
        oven.a(0, new dk(acy.l));
        GameFixture.tick(700);
        assertEquals(0, oven.getCookTime());
        oven.a(1, null);
        GameFixture.tick(100);
        ik tag = new ik();
        oven.a(tag);
        TileCokeOven loaded = new TileCokeOven();
        loaded.b(tag);
        assertEquals(100, loaded.getCookTime());
        assertEquals(acy.l.bM, loaded.d(0).c);
    }
}
