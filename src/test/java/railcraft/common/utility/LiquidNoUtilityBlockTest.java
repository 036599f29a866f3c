/*
 * Loads with block.utility set to 0 and makes a BlockTank before the first tick, then checks that
 * the tick adds exactly three recipes while the utility block and both liquid utility items stay
 * null.
 */
package railcraft.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import buildcraft.factory.BlockTank;

import railcraft.GameFixture;

import unnamed.mod_Railcraft;
import unnamed.sl;

/** The tank mod is present and the utility block is switched off. */
public class LiquidNoUtilityBlockTest {

    @Test
    public void startUpMakesTheTankCartButNoLiquidLoaderItems() throws Exception {
        GameFixture.load("[block]\nblock.utility=0\n");
        new BlockTank(180);
        int before = sl.a().b().size();
        GameFixture.tick(1);
        assertNull(mod_Railcraft.blockUtility);
        assertEquals("tank cart, its undoing and the tank detector", 3, sl.a().b().size() - before);
        assertNull(EnumUtility.LIQUID_LOADER.getItem());
        assertNull(EnumUtility.LIQUID_UNLOADER.getItem());
    }
}
