// The start example: makes the stand-in game with a game folder (the first argument, or
// target/game), loads the mod through the stand-in ModLoader, runs some ticks and prints what the
// mod registered.
package unnamed;

import java.io.File;

import net.minecraft.client.Minecraft;

public class Start {

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(new File(args.length > 0 ? args[0] : "target/game"));
        newWorld(mc);
        ModLoader.setMinecraftInstance(mc);
        int items = countItems();
        int recipes = sl.a().b().size();

        BaseMod mod = ModLoader.loadMods(mod_Railcraft.class).get(0);
        tick(mc, 20);

        System.out.println(mod.getName() + " " + mod.getVersion());
        System.out.println("config: " + new File(mc.F, "config/railcraft.cfg").getCanonicalPath());
        System.out.println("blocks: " + ModLoader.blocks.size());
        System.out.println("items: " + (countItems() - items));
        System.out.println("recipes: " + sl.a().b().size() + " (the game's own: " + recipes + ")");
        System.out.println("tile entity ids: " + ModLoader.tileEntityIds.size());
    }

    /** A fresh world with the player in it, made the game's current one. */
    public static ry newWorld(Minecraft mc) {
        mc.f = new ry();
        mc.h = new vi(mc.f, "Player");
        mc.f.a(mc.h);
        return mc.f;
    }

    /** Runs game ticks: the world, then the mods' tick hooks. */
    public static void tick(Minecraft mc, int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.f.tick();
            ModLoader.OnTick(1.0F);
        }
    }

    /** Items apart from the blocks' own, which sit below 256. */
    private static int countItems() {
        int count = 0;
        for (int id = 256; id < acy.d.length; id++) {
            if (acy.d[id] != null) {
                count++;
            }
        }
        return count;
    }
}
