/*
 * Loads the game with no tank block and checks that the first tick adds nothing to the recipe list
 * from sl.a().b(), leaving the tank block and both liquid utility items null.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import railcraft.GameFixture;

import unnamed.mod_Railcraft;
import unnamed.sl;

/** The tank mod is absent. */
public class LiquidNoTankTest {

    @Test
    public void startUpWithoutTankBlockAddsNoLiquidRecipesOrItems() throws Exception {
        GameFixture.load(null);
        int before = sl.a().b().size();
        GameFixture.tick(1);
        assertEquals(before, sl.a().b().size());
        assertNull(mod_Railcraft.blockBuildcraftTank);
        assertNull(EnumUtility.LIQUID_LOADER.getItem());
        assertNull(EnumUtility.LIQUID_UNLOADER.getItem());
    }
}
