// Stand-in for ModLoader: loads mods and keeps what they register (blocks, tile entity ids,
// entity ids, names, recipes, block model ids, tick hooks), then calls their hooks.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.minecraft.client.Minecraft;

public final class ModLoader {

    private static final Logger logger = Logger.getLogger("ModLoader");
    private static Minecraft minecraft;
    private static int nextBlockModelId = 1000;

    public static final List<BaseMod> mods = new ArrayList<BaseMod>();
    public static final List<yy> blocks = new ArrayList<yy>();
    /** Tile entity id to class. */
    public static final Map<String, Class> tileEntityIds = new LinkedHashMap<String, Class>();
    public static final Map<Class, Integer> entityIds = new LinkedHashMap<Class, Integer>();
    /** Display names, keyed "id" for a block or item and "id:damage" for a stack. */
    public static final Map<String, String> names = new LinkedHashMap<String, String>();
    public static final Map<Integer, BaseMod> blockModels = new HashMap<Integer, BaseMod>();
    /** Entity class to its renderer, as the mods' AddRenderer filled it. */
    public static final Map entityRenderers = new HashMap();
    private static final List<BaseMod> inGameHooks = new ArrayList<BaseMod>();

    public static Minecraft getMinecraftInstance() {
        return minecraft;
    }

    public static void setMinecraftInstance(Minecraft mc) {
        minecraft = mc;
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Constructs each mod and calls its load(), then, once all are loaded, its ModsLoaded() and
     * AddRenderer(). What a constructor throws is thrown on, and its mod stays unloaded.
     */
    public static List<BaseMod> loadMods(Class<? extends BaseMod>... modClasses) throws Exception {
        List<BaseMod> loaded = new ArrayList<BaseMod>();
        for (Class<? extends BaseMod> modClass : modClasses) {
            BaseMod mod;
            try {
                mod = modClass.getConstructor().newInstance();
            } catch (InvocationTargetException ex) {
                throw (Exception) ex.getCause();
            }
            mods.add(mod);
            loaded.add(mod);
            mod.load();
        }
        for (BaseMod mod : loaded) {
            mod.ModsLoaded();
            mod.AddRenderer(entityRenderers);
        }
        return loaded;
    }

    public static boolean isModLoaded(String modName) {
        for (BaseMod mod : mods) {
            if (mod.getClass().getSimpleName().equals(modName)) {
                return true;
            }
        }
        return false;
    }

    public static void RegisterBlock(yy block) {
        RegisterBlock(block, null);
    }

    /**
     * Keeps the block and makes its item (an ItemBlock unless a class is given) under the
     * block's id.
     */
    public static void RegisterBlock(yy block, Class<? extends ItemBlock> itemClass) {
        try {
            Class<? extends ItemBlock> cls = itemClass != null ? itemClass : ItemBlock.class;
            cls.getConstructor(int.class).newInstance(block.bM - 256);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
        blocks.add(block);
    }

    public static void RegisterTileEntity(Class tileClass, String id) {
        bq.addMapping(tileClass, id);
        tileEntityIds.put(id, tileClass);
    }

    /**
     * The name is ignored here, whereas ModLoader also enters the class under this name and id in
     * the game's entity list.
     */
    public static void RegisterEntityID(Class entityClass, String name, int id) {
        entityIds.put(entityClass, id);
    }

    /**
     * This stub keys the name by id, whereas ModLoader stores it as the translation of the
     * object's item or block name followed by ".name".
     */
    public static void AddName(Object object, String name) {
        String key;
        if (object instanceof dk) {
            key = ((dk) object).c + ":" + ((dk) object).i();
        } else if (object instanceof yy) {
            key = Integer.toString(((yy) object).bM);
        } else {
            key = Integer.toString(((acy) object).bM);
        }
        names.put(key, name);
    }

    public static void AddRecipe(dk output, Object... params) {
        sl.a().a(output, params);
    }

    public static void AddShapelessRecipe(dk output, Object... params) {
        sl.a().addShapelessRecipe(output, params);
    }

    /**
     * Sums the burn time every mod gives an item, for the furnaces.
     */
    public static int AddAllFuel(int id, int meta) {
        int fuel = 0;
        for (BaseMod mod : mods) {
            fuel += mod.AddFuel(id, meta);
        }
        return fuel;
    }

    /**
     * full3DItem is ignored here, whereas ModLoader also records such ids so that the mod draws
     * the block's item in inventories.
     */
    public static int getUniqueBlockModelID(BaseMod mod, boolean full3DItem) {
        int id = nextBlockModelId++;
        blockModels.put(id, mod);
        return id;
    }

    /**
     * Asks the mod that reserved the model id to draw the block.
     */
    public static boolean RenderWorldBlock(acr renderblocks, kq world, int x, int y, int z, yy block, int modelId) {
        BaseMod mod = blockModels.get(modelId);
        return mod != null && mod.RenderWorldBlock(renderblocks, world, x, y, z, block, modelId);
    }

    /**
     * useClock is ignored here, whereas in ModLoader it makes the hook run once per game tick
     * rather than on every frame.
     */
    public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock) {
        inGameHooks.remove(mod);
        if (enable) {
            inGameHooks.add(mod);
        }
    }

    /**
     * One game tick: each hooked mod's OnTickInGame runs while a world is open; a mod that returns
     * false is unhooked.
     */
    public static void OnTick(float partialTicks) {
        if (minecraft == null || minecraft.f == null) {
            return;
        }
        for (BaseMod mod : new ArrayList<BaseMod>(inGameHooks)) {
            if (!mod.OnTickInGame(partialTicks, minecraft)) {
                inGameHooks.remove(mod);
            }
        }
    }

    public static void OpenGUI(vi player, xe screen) {
        minecraft.displayGuiScreen(screen);
    }
}
