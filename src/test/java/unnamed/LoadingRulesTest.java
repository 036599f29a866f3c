/*
 * Checks what one load of the mod through GameFixture leaves behind: the configuration file it
 * wrote, the refusal of a second copy, the replaced cart and rail recipes, the registered names,
 * the Forge registrations and the fuel values. start runs once, before any test, so every test
 * reads the same shared state. The other mod's item is made before that load, so id 7001 is
 * already taken when the mod assigns its ids. recipesFor and railRecipeOutput both scan sl.a().b()
 * and match entries on a().c.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import forge.MinecraftForge;
import railcraft.GameFixture;
import railcraft.common.RailcraftInstallationException;

/**
 * The loading rules on a first start, whose file only sets a tank capacity (ignored: not
 * customised), after another mod made its item from id 7001.
 */
public class LoadingRulesTest {

    private static acy otherModsItem;

    @BeforeClass
    public static void start() throws Exception {
        // Created before the load so that 7001 is occupied; configIsWrittenWithCommentsAndDefaults
        // then checks that this item still sits at acy.d[7257], which is 7001 + 256.
        otherModsItem = new acy(7001);
        // The given file sets only the tank capacity, so every other asserted line must come from
        // the defaults written during the load.
        GameFixture.load("tweaks.minecarts.tank.capacity=20\n");
    }

    static int recipesFor(int id) {
        int n = 0;
        for (Object r : sl.a().b()) {
            // Adds one for each entry whose a().c equals id, so a result of 0 means the entry is
            // missing and 2 means it is duplicated.
            n += ((ue) r).a().c == id ? 1 : 0;
        }
        return n;
    }

    /** The count the one rail recipe yields. */
    static int railRecipeOutput() {
        // Requiring exactly one rail entry first means that a second rail recipe fails here,
        // instead of the loop returning whichever entry comes first.
        assertEquals(1, recipesFor(yy.aG.bM));
        for (Object r : sl.a().b()) {
            if (((ue) r).a().c == yy.aG.bM) {
                return ((ue) r).a().a;
            }
        }
        // Not reached once the assertion above has passed, because the loop then finds the single
        // entry.
        return 0;
    }

    @Test
    public void configIsWrittenWithCommentsAndDefaults() throws Exception {
        String text = new String(Files.readAllBytes(new File(GameFixture.mc.F, "config/railcraft.cfg").toPath()), "UTF-8");
        assertTrue(text.contains("   # change to 'item.crowbar=0' to disable\nitem.crowbar=7000\n"));
        assertTrue(text.contains("tweaks.minecarts.tank.capacity=20\n"));
        assertTrue(text.contains("\nitem.surveyor=7002\n"));
        // The surveyor line above still holds its default of 7002, and the other mod's item keeps
        // its own slot.
        assertSame(otherModsItem, acy.d[7257]);
        // The result is 8, not the 20 written in the file, so the capacity set there is not
        // applied.
        assertEquals(8, mod_Railcraft.minecartTankCapacity);
    }

    @Test
    public void secondCopyIsRefused() throws Exception {
        assertFalse(mod_Railcraft.isMCLMissing());
        try {
            // The first copy is already in ModLoader.mods, so a second load must throw; fail()
            // runs only if it does not.
            ModLoader.loadMods(mod_Railcraft.class);
            fail();
        } catch (RailcraftInstallationException ex) {
            assertTrue(ex.getMessage().startsWith("Railcraft Client 2.2.1: Mulitple versions found!"));
        }
    }

    @Test
    public void vanillaCartAndRailRecipesAreReplacedAndEverythingNamed() {
        assertEquals(24, railRecipeOutput());
        for (int id : new int[]{yy.aG.bM, yy.T.bM, yy.U.bM, acy.ay.bM, acy.aM.bM, acy.aN.bM}) {
            assertEquals(1, recipesFor(id));
        }
        for (String name : new String[]{"Wooden Tie", "Stone Railbed", "Detector (Storage)", "Minecart Loader",
                "Chest Cart", "Tunnel Bore", "Crowbar", "H.S. Rail", "Iron Post", "Signal Controller Box"}) {
            assertTrue(name, ModLoader.names.containsValue(name));
        }
        assertNull(mt.a().getSmeltingResult(new dk(acy.l)));
        assertEquals(7, MinecraftForge.dungeonLoot.size());
        assertEquals("[crowbar, 0]", MinecraftForge.toolClasses.get(mod_Railcraft.itemCrowbar.bM).toString());
        // The key is [block id, -1, tool class], the form setBlockHarvestLevel stores when it is
        // given no metadata.
        assertEquals(2, (int) MinecraftForge.harvestLevels.get(java.util.Arrays.<Object>asList(mod_Railcraft.blockDetector.bM, -1, "pickaxe")));
    }

    @Test
    public void onlyCokeIsFuel() {
        // AddAllFuel sums the values from every loaded mod, so 3200 is the total, and 0 for acy.l
        // means that no mod gives it burn time.
        assertEquals(3200, ModLoader.AddAllFuel(mod_Railcraft.itemCoalCoke.bM, 0));
        assertEquals(0, ModLoader.AddAllFuel(acy.l.bM, 0));
    }
}
