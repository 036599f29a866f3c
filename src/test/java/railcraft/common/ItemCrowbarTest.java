/*
 * Checks that the crowbar turns only the block it is used on. A block placed from the
 * dispenser-cart item gets a new saved direction, and a switch motor becomes reversed. A concrete
 * block and a plain floor block are left as they were. The game is loaded once for the class, and
 * each check reads the block's state back from the world.
 */
package railcraft.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.TileStructureSwitchMotor;
import railcraft.common.utility.EnumUtility;

import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

public class ItemCrowbarTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /**
     * Writes the tile entity at (x, 64, 0) into a fresh tag and reads "direction" back, so it sees
     * the value the tile would save. It assumes a tile entity is there.
     */
    private static int direction(ry w, int x) {
        ik tag = new ik();
        w.b(x, 64, 0).a(tag);
        return tag.c("direction");
    }

    @Test
    public void crowbarTurnsWhatItIsUsedOnAndNothingElse() {
        ry w = GameFixture.newWorld();
        vi player = GameFixture.player();
        for (int x = 0; x <= 8; x++) {
            w.d(x, 63, 0, yy.t.bM, 0);
        }
        GameFixture.use(new dk(EnumUtility.MINECART_DISPENSER.getItem()), 0, 63, 0, 1);
        GameFixture.use(new dk(EnumStructure.SWITCH_MOTOR.getItem()), 4, 63, 0, 1);
        GameFixture.use(new dk(EnumStructure.CONCRETE_BLOCK.getItem()), 6, 63, 0, 1);
        dk crowbar = new dk(mod_Railcraft.itemCrowbar);
        player.by.a(player.by.c, crowbar);
        // The block must not already face 5, or the later check would pass without the crowbar
        // doing anything.
        assertNotEquals(5, direction(w, 0));

        // A plain right-click is not handled here, so the change that follows comes from the
        // crowbar alone.
        assertFalse(GameFixture.rightClick(0, 64, 0));
        // Used on side 5, the crowbar turns the block to face 5, and it must open no screen.
        GameFixture.use(crowbar, 0, 64, 0, 5);
        assertNull(GameFixture.mc.currentScreen);
        assertEquals(5, direction(w, 0));

        TileStructureSwitchMotor motor = (TileStructureSwitchMotor) w.b(4, 64, 0);
        assertFalse(GameFixture.rightClick(4, 64, 0));
        assertTrue(GameFixture.use(crowbar, 4, 64, 0, 2));
        assertTrue(motor.isReversed());

        // Neither the concrete block nor the floor block reacts, so use returns false and the ids
        // read at 64 and 65 stay unchanged.
        assertFalse(GameFixture.use(crowbar, 6, 64, 0, 2));
        assertFalse(GameFixture.use(crowbar, 8, 63, 0, 1));
        assertEquals(EnumStructure.CONCRETE_BLOCK.getId(), w.d(6, 64, 0));
        assertEquals(yy.t.bM, w.a(8, 63, 0));
    }
}
