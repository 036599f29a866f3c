/*
 * Checks how the mod reacts to items and blocks registered under ore-dictionary names. Bronze is
 * registered before the game loads and steel after it, and each must add its own set of shaped
 * recipes. A name that differs only in case adds none. A block registered as a copper ore must
 * join the tunnel bore's mineable list. Recipes are found by scanning the global recipe list for
 * shaped recipes whose ingredients contain the exact stack.
 */
package railcraft.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import forge.MinecraftForge;
import railcraft.GameFixture;
import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.rails.EnumRail;
import railcraft.common.structures.EnumStructure;

import unnamed.ModLoader;
import unnamed.acy;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.p;
import unnamed.sl;
import unnamed.ue;
import unnamed.yy;

/** Ores another mod registers with Forge's ore dictionary, before and after the mod loads. */
public class OreHandlerTest {

    /**
     * A new item made only for this class, so any recipe holding this stack must come from the ore
     * registration.
     */
    private static final dk BRONZE = new dk(new acy(3000));

    @BeforeClass
    public static void start() throws Exception {
        // Registered before load, so it shows that ores present when the mod starts are picked up.
        MinecraftForge.registerOre("ingotBronze", BRONZE);
        GameFixture.load(null);
    }

    /** The outputs of the recipes that take the ingot. */
    private static List<String> recipesWith(dk ingot) {
        List<String> out = new ArrayList<String>();
        for (Object r : sl.a().b()) {
            // Only shaped recipes are searched, so a shapeless recipe using the ingot is never
            // counted.
            if (r instanceof sl.Shaped && java.util.Arrays.asList(((sl.Shaped) r).items).contains(ingot)) {
                // Each entry joins two fields of the output stack with an x, in the same form the
                // assertions build from an item's bM and a count, such as bM + "x16".
                out.add(((ue) r).a().c + "x" + ((ue) r).a().a);
            }
        }
        return out;
    }

    @Test
    public void bronzeAndSteelAddTheirRecipes() {
        List<String> bronze = recipesWith(BRONZE);
        assertEquals(12, bronze.size());
        assertTrue(bronze.contains(mod_Railcraft.itemTieStone.bM + "x1"));
        assertTrue(bronze.contains(EnumStructure.CONCRETE_BLOCK.getItem().bM + "x4"));
        assertTrue(bronze.contains(yy.aG.bM + "x16"));
        assertTrue(bronze.contains(EnumRail.SPEED.getItem().bM + "x32"));

        dk steel = new dk(new acy(3001));
        MinecraftForge.registerOre("ingotSteel", steel);
        List<String> list = recipesWith(steel);
        // Steel gets eleven recipes, one fewer than bronze, because the concrete recipe is bronze
        // only. Steel also doubles the outputs checked for bronze: 32 instead of 16, and 64
        // instead of 32.
        assertEquals(11, list.size());
        assertTrue(list.contains(yy.aG.bM + "x32") && list.contains(EnumRail.SPEED.getItem().bM + "x64"));
        assertFalse(list.contains(EnumStructure.CONCRETE_BLOCK.getItem().bM + "x4"));

        dk other = new dk(new acy(3002));
        // Ore names are matched with case, so the lowercase "ingotbronze" adds no recipe.
        MinecraftForge.registerOre("ingotbronze", other);
        assertTrue(recipesWith(other).isEmpty());
    }

    @Test
    public void blockOresBecomeMineableByTheBore() {
        yy ore = new yy(250, p.e);
        ModLoader.RegisterBlock(ore);
        MinecraftForge.registerOre("oreCopper", new dk(ore));
        assertTrue(EntityTunnelBore.mineableBlocks.contains(250));
        // Registering an ingot must not make the bore mine it; only the ore name added block 250.
        assertFalse(EntityTunnelBore.mineableBlocks.contains(BRONZE.c));
    }
}
