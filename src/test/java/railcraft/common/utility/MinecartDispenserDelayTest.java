/*
 * Loads with tweaks.utility.cart.dispenser.delay set to 1 and uses the MinecartDispenserTest
 * helpers: a pulse after 20 ticks places no cart, while a second pulse one tick later places the
 * cart from slot 0 on the rail and empties that slot.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;

public class MinecartDispenserDelayTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load("[general]\ntweaks.utility.cart.dispenser.delay=1\n");
    }

    @Test
    public void placesNoCartBeforeTheDelay() {
        ry w = GameFixture.newWorld();
        TileMinecartDispenser tile = MinecartDispenserTest.place(w);
        tile.a(0, new dk(mod_Railcraft.itemCartBasic));
        GameFixture.tick(20);
        MinecartDispenserTest.pulse(w);
        assertNull(MinecartDispenserTest.cartOnRail(w));
        GameFixture.tick(1);
        MinecartDispenserTest.pulse(w);
        assertTrue(MinecartDispenserTest.cartOnRail(w) != null);
        assertNull(tile.d(0));
    }
}
