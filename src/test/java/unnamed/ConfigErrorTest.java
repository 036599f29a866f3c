/*
 * Feeds bad configuration text to GameFixture.load and expects RailcraftInstallationException with
 * a matching message prefix: a bore block list holding 256 or a non-number, and a network entity
 * id of 10 or the same 200 given to two carts.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.RailcraftInstallationException;

/** Configurations that stop loading. Each try starts with no mod loaded. */
public class ConfigErrorTest {

    private static void refused(String config, String message) throws Exception {
        ModLoader.mods.clear();
        try {
            GameFixture.load(config);
            // Reached only when load returns normally; the failure message is the configuration
            // that was accepted.
            fail(config);
        } catch (RailcraftInstallationException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Railcraft Client 2.2.1: " + message));
        }
    }

    @Test
    public void badBoreBlockListStopsLoading() throws Exception {
        refused("tweaks.minecarts.bore.mineableBlocks={ 12, 256 }\n", "Configuration Error!");
        refused("tweaks.minecarts.bore.mineableBlocks={ stone }\n", "Configuration Error!");
    }

    @Test
    public void reservedOrTakenNetworkEntityIdStopsLoading() throws Exception {
        refused("net.entity.cart.chest=10\n", "Invalid Network Entity ID!");
        refused("net.entity.cart.steam=200\nnet.entity.cart.tnt=200\n", "Invalid Network Entity ID!");
    }
}
