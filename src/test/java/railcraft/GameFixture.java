/*
 * Holds the game and the mod in static fields for the test classes. load must run first: it makes
 * a new game folder, writes the config when one is given, creates the game and a world, then loads
 * the mod. Every other helper uses mc, which is null until load runs. The player helpers call the
 * same block and item methods the game would, with the game's player and current world.
 */
package railcraft;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import unnamed.ModLoader;
import unnamed.Start;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

/**
 * Starts the stand-in game with the mod, as the start example does. The mod registers itself in
 * static fields, so each test class runs in a JVM of its own (see the pom) and loads it once.
 */
public final class GameFixture {

    public static Minecraft mc;
    public static mod_Railcraft mod;

    private GameFixture() {
    }

    /** Loads the mod in a new game folder; config, when given, is written as railcraft.cfg first. */
    public static mod_Railcraft load(String config) throws Exception {
        // A fresh temporary folder under target on each load, so no config from an earlier run is
        // read; the target folder must already exist.
        File folder = Files.createTempDirectory(new File("target").toPath(), "game").toFile();
        if (config != null) {
            // Written before the game exists and before the mod loads, so the mod reads it when it
            // loads.
            writeConfig(folder, config);
        }
        mc = new Minecraft(folder);
        // The world is made before ModLoader gets the game and loads the mod, so the mod loads
        // with a world present.
        newWorld();
        ModLoader.setMinecraftInstance(mc);
        // Only mod_Railcraft is loaded, so the first entry is that mod.
        mod = (mod_Railcraft) ModLoader.loadMods(mod_Railcraft.class).get(0);
        return mod;
    }

    public static void writeConfig(File folder, String config) throws IOException {
        File file = new File(folder, "config/railcraft.cfg");
        // Creates the config folder when it is missing; try-with-resources closes the writer even
        // if writing fails.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(config);
        }
    }

    /** A fresh world with the player in it, made the game's current one. */
    public static ry newWorld() {
        return Start.newWorld(mc);
    }

    public static ry world() {
        return mc.f;
    }

    public static vi player() {
        return mc.h;
    }

    /** Runs game ticks: the world, then the mods' tick hooks. */
    public static void tick(int ticks) {
        Start.tick(mc, ticks);
    }

    /** The player uses the stack on the given side of the block at x, y, z. */
    public static boolean use(dk stack, int x, int y, int z, int side) {
        return stack.a().a(stack, mc.h, mc.f, x, y, z, side);
    }

    /** The player breaks the block at x, y, z: the game removes it, then drops its item. */
    public static void breakBlock(int x, int y, int z) {
        // The id and metadata are read first because the place is set to 0 next; the drop then
        // uses them.
        int id = mc.f.a(x, y, z);
        int meta = mc.f.d(x, y, z);
        mc.f.setBlockWithNotify(x, y, z, 0);
        yy.k[id].dropBlockAsItem(mc.f, x, y, z, meta);
    }

    /** The player right-clicks the block at x, y, z. */
    public static boolean rightClick(int x, int y, int z) {
        return yy.k[mc.f.a(x, y, z)].a(mc.f, x, y, z, mc.h);
    }
}
