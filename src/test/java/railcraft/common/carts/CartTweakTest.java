/*
 * Runs the cart checks with the config turned the other way: breakOnDrop on, a maximum stack size
 * of 5, and the collision handler off. Under these settings even an unflagged cart pushes a
 * dropped item. A broken chest cart drops the basic cart item plus a second item, instead of its
 * own chest cart item. It reuses CartTest's track, place and drops helpers.
 */
package railcraft.common.carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.dk;
import unnamed.ih;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

/** The cart tweaks turned the other way, and the collision handler not registered. */
public class CartTweakTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load("[general]\ntweaks.minecarts.breakOnDrop=true\ntweaks.minecarts.maxStackSize=5\n"
                + "register.handler.collision=false\n");
        GameFixture.tick(1);
    }

    @Test
    public void cartsPushItemsBreakIntoPartsAndStackToFive() {
        ry w = CartTest.track(1);
        // The configured maximum replaces the default stack size for cart items.
        assertEquals(5, new dk(mod_Railcraft.itemCartChest).c());
        vm cart = CartTest.place(mod_Railcraft.itemCartChest, 0);
        ih item = new ih(w, 0.5, 64.5, 0.9, new dk(yy.t));
        w.a(item);
        GameFixture.tick(1);
        // With the collision handler off, the item moves on the first tick without any HighSpeed
        // flag.
        assertTrue(item.x > 0);
        item.v();
        cart.attackEntityFrom(GameFixture.player(), 10);
        GameFixture.tick(1);
        List<dk> drops = CartTest.drops(w);
        assertEquals(2, drops.size());
        assertEquals(mod_Railcraft.itemCartBasic.bM, drops.get(0).c);
        // With breakOnDrop on, the drops are the basic cart item first and then the item from
        // yy.au, instead of the chest cart item.
        assertEquals(yy.au.bM, drops.get(1).c);
    }
}
