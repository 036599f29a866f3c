/*
 * Takes results from a 3-wide crafting grid as the player and checks what the player is handed
 * back. Splitting a chest cart in the centre slot gives yy.au's item, empties that slot and puts a
 * basic cart in the player's slot 0. The bore recipe, which also uses a chest cart, gives the bore
 * and returns no cart.
 */
package railcraft.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.InventoryCrafting;
import unnamed.acy;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.vi;
import unnamed.yy;

public class CraftingHandlerTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    @Test
    public void chestCartTakenApartGivesChestAndBasicCartButBoreRecipeNoCart() {
        GameFixture.newWorld();
        vi player = GameFixture.player();
        InventoryCrafting grid = new InventoryCrafting(3);
        grid.a(4, new dk(mod_Railcraft.itemCartChest));
        assertEquals(yy.au.bM, grid.takeResult(player).c);
        assertNull(grid.d(4));
        assertEquals(mod_Railcraft.itemCartBasic.bM, player.by.d(0).c);

        // Clears slot 0 so the final null check sees only this second craft.
        player.by.a(0, null);
        grid.a(0, new dk(yy.ai));
        grid.a(1, new dk(acy.ay));
        grid.a(2, new dk(yy.ai));
        grid.a(3, new dk(yy.aB));
        grid.a(4, new dk(acy.ay));
        grid.a(5, new dk(yy.aB));
        grid.a(7, new dk(mod_Railcraft.itemCartChest));
        assertEquals(mod_Railcraft.itemCartBore.bM, grid.takeResult(player).c);
        assertNull(player.by.d(0));
    }
}
