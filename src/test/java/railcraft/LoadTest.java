/*
 * Loads the mod with its default config, runs one tick, then checks the results end to end: the
 * config file holds an entry for each listed key, the mod is registered, the GUI ids are
 * registered with ModLoaderMp, and the blocks and tile entity id exist.
 */
package railcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ModLoader;
import unnamed.ModLoaderMp;
import unnamed.mod_Railcraft;

public class LoadTest {

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
        // One tick after loading runs the tick hooks once before any check.
        GameFixture.tick(1);
    }

    @Test
    public void loadsEndToEnd() throws Exception {
        File cfg = new File(GameFixture.mc.F, "config/railcraft.cfg");
        String text = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        for (String key : new String[]{"tweaks.rails.launch.force.max", "block.detector", "block.utility",
                "entity.cart.tank", "net.gui.utility.coke.oven", "item.crowbar", "utility.coke.oven"}) {
            // Each key must be followed by '=', so it appears as an assigned entry; the key itself
            // is the failure message.
            assertTrue(key, text.contains(key + "="));
        }
        assertTrue(ModLoader.isModLoaded("mod_Railcraft"));
        for (int id : new int[]{117, 118, 119, 120, 116}) {
            assertTrue("gui " + id, ModLoaderMp.guis.containsKey(id));
        }
        assertNotNull(mod_Railcraft.blockDetector);
        assertNotNull(mod_Railcraft.blockStructure);
        assertTrue(ModLoader.tileEntityIds.containsKey("RCDetectorTile"));
        // Exactly five blocks registered through ModLoader.
        assertEquals(5, ModLoader.blocks.size());
    }
}
