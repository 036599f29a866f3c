/*
 * Loads once with a hand-edited configuration and reads the resulting railcraft.cfg into saved as
 * UTF-8 text; the tests compare mod_Railcraft fields, ModLoader registries and that text against
 * the input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import forge.MinecraftForge;
import railcraft.GameFixture;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityTunnelBore;

/** A start with an older, hand-edited railcraft.cfg. */
public class ConfigRulesTest {

    private static String saved;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load("[general]\ntweaks.rails.launch.force.max=100\ntweaks.minecarts.maxStackSize=0\n"
                + "tweaks.minecarts.tank.useCustomValues=true\ntweaks.minecarts.tank.capacity=30\n"
                + "tweaks.minecarts.tank.fillrate=2\ntweaks.utility.cart.dispenser.delay=-5\n"
                + "tweaks.minecarts.bore.mineableBlocks = { 123, 134 }\nentity.cart.tnt=0\n"
                + "tweaks.rails.useOldRecipes=true\ntweaks.creosote.enableFurnaceRecipes=true\n"
                + "[block]\nblock.loader=210\nblock.detector=0\n"
                + "[item]\nitem.crowbar=0\nitem.coke=0\nitem.surveyor=7500\nitem.signal.tuner=7500\n");
        saved = new String(Files.readAllBytes(new File(GameFixture.mc.F, "config/railcraft.cfg").toPath()), "UTF-8");
    }

    @Test
    public void valuesAreClampedAndExtraBoreBlocksAdded() {
        // Worked clamps: launch force 100 becomes 50, stack size 0 becomes 1, tank capacity 30
        // becomes 25, fill rate 2 becomes 5 and dispenser delay -5 becomes 0.
        assertEquals(50, mod_Railcraft.launchRailMaxForce);
        assertEquals(1, mod_Railcraft.minecartStackSize);
        assertEquals(25, mod_Railcraft.minecartTankCapacity);
        assertEquals(5, mod_Railcraft.minecartTankFillRate);
        assertEquals(0, mod_Railcraft.cartDispenserDelay);
        assertTrue(EntityTunnelBore.mineableBlocks.contains(123) && EntityTunnelBore.mineableBlocks.contains(134));
    }

    @Test
    public void zeroIdsDisableDuplicatesGetFreshIdsAndOldKeyIsRenamed() {
        assertNull(mod_Railcraft.itemCrowbar);
        assertNull(mod_Railcraft.itemCoalCoke);
        // An item id of 0 leaves crowbar and coke unset, and AddAllFuel(7263, 0) returns 0.
        assertEquals(0, ModLoader.AddAllFuel(7263, 0));
        assertNull(mod_Railcraft.itemCartTNT);
        assertFalse(ModLoader.entityIds.containsKey(EntityCartTNT.class));
        // With entity.cart.tnt=0, the TNT cart has neither item nor entity id, and saved has no
        // line starting with cart.tnt=.
        assertEquals("loot of the carts, rail, creosote and tie", 5, MinecraftForge.dungeonLoot.size());
        assertFalse(saved.contains("\ncart.tnt="));
        assertNull(mod_Railcraft.blockDetector);
        assertFalse(ModLoader.tileEntityIds.containsKey("RCDetectorTile"));
        assertFalse(ModLoader.names.containsValue("Detector (Storage)"));

        // Surveyor and tuner both ask for 7500 and bM is that plus 256, so the surveyor keeps it
        // (7756) while the tuner gets another id, which is written back.
        assertEquals(7756, mod_Railcraft.itemSignalBlockSurveyor.bM);
        int tuner = mod_Railcraft.itemSignalTuner.bM - 256;
        assertTrue(tuner != 7500 && saved.contains("\nitem.signal.tuner=" + tuner + "\n"));
        assertTrue(saved.contains("item.crowbar=0\n") && saved.contains("item.coke=0\n"));

        // block.loader=210 is saved as block.utility=210, and the utility block takes id 210.
        assertEquals(210, mod_Railcraft.blockUtility.bM);
        assertTrue(saved.contains("\nblock.utility=210\n") && !saved.contains("block.loader"));
    }

    @Test
    public void oldRailRecipesStayAndCreosoteSmelts() {
        // The rail recipe stays at 16 and itemRailbedWood is acy.C; smelting acy.l gives a stack
        // of 2 for metadata 0 and one itemCreosoteOil for metadata 1.
        assertEquals(16, LoadingRulesTest.railRecipeOutput());
        assertEquals(acy.C, mod_Railcraft.itemRailbedWood);
        assertEquals(2, mt.a().getSmeltingResult(new dk(acy.l, 1, 0)).a);
        assertEquals(1, mt.a().getSmeltingResult(new dk(acy.l, 1, 1)).a);
        assertEquals(mod_Railcraft.itemCreosoteOil.bM, mt.a().getSmeltingResult(new dk(acy.l, 1, 1)).c);
    }
}
