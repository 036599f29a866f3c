/*
 * Loads the fixture with text that sets item.creosote to 0, cooks one coal in the oven, and
 * expects coke from d(1) and null from d(2), where CokeOvenTest finds creosote oil. It needs its
 * own class because the BeforeClass load runs once per class.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.acy;
import unnamed.dk;
import unnamed.mod_Railcraft;

public class CokeOvenNoCreosoteTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load("[item]\nitem.creosote=0\n");
    }

    @Test
    public void coalGivesOnlyCoke() {
        TileCokeOven oven = CokeOvenTest.placeOven();
        CokeOvenTest.putIn(new dk(acy.l));
        // COOK_TIME ticks are enough to cook a single coal.
        GameFixture.tick(TileCokeOven.COOK_TIME);
        assertEquals(mod_Railcraft.itemCoalCoke.bM, oven.d(1).c);
        assertNull(oven.d(2));
    }
}
