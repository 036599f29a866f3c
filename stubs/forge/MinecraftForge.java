// Stand-in for Forge's registry: crafting and ore handlers, the ore dictionary, harvest levels,
// tool classes and dungeon loot.
package forge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.acy;
import unnamed.de;
import unnamed.dk;
import unnamed.vi;
import unnamed.yy;

public class MinecraftForge {

    public static final List<ICraftingHandler> craftingHandlers = new ArrayList<ICraftingHandler>();
    public static final List<IOreHandler> oreHandlers = new ArrayList<IOreHandler>();
    /** Ore class name to the stacks registered under it. */
    public static final Map<String, List<dk>> ores = new HashMap<String, List<dk>>();
    /** [block id, metadata or -1 for all, tool class] to the harvest level. */
    public static final Map<List<Object>, Integer> harvestLevels = new HashMap<List<Object>, Integer>();
    /** Item id to [tool class, level]. */
    public static final Map<Integer, List<Object>> toolClasses = new HashMap<Integer, List<Object>>();
    /** Each entry is [stack, rarity, min count, max count]. */
    public static final List<Object[]> dungeonLoot = new ArrayList<Object[]>();

    /**
     * The stand-in takes every version as supported.
     */
    public static void versionDetect(String modName, int major, int minor, int revision) {
    }

    public static void registerCraftingHandler(ICraftingHandler handler) {
        craftingHandlers.add(handler);
    }

    /**
     * Called by the crafting result slot when a player takes the crafted stack.
     */
    public static void onTakenFromCrafting(vi player, dk stack, de craftMatrix) {
        for (ICraftingHandler handler : craftingHandlers) {
            handler.onTakenFromCrafting(player, stack, craftMatrix);
        }
    }

    /**
     * The new handler is first told of every ore already registered.
     */
    public static void registerOreHandler(IOreHandler handler) {
        oreHandlers.add(handler);
        for (Map.Entry<String, List<dk>> entry : ores.entrySet()) {
            for (dk ore : entry.getValue()) {
                handler.registerOre(entry.getKey(), ore);
            }
        }
    }

    public static void registerOre(String oreClass, dk ore) {
        List<dk> list = ores.get(oreClass);
        if (list == null) {
            list = new ArrayList<dk>();
            ores.put(oreClass, list);
        }
        list.add(ore);
        for (IOreHandler handler : oreHandlers) {
            handler.registerOre(oreClass, ore);
        }
    }

    public static void setBlockHarvestLevel(yy block, String toolClass, int level) {
        setBlockHarvestLevel(block, -1, toolClass, level);
    }

    public static void setBlockHarvestLevel(yy block, int meta, String toolClass, int level) {
        harvestLevels.put(Arrays.<Object>asList(block.bM, meta, toolClass), level);
    }

    public static void setToolClass(acy tool, String toolClass, int level) {
        toolClasses.put(tool.bM, Arrays.<Object>asList(toolClass, level));
    }

    public static void addDungeonLoot(dk stack, float rarity) {
        addDungeonLoot(stack, rarity, 1, 1);
    }

    public static void addDungeonLoot(dk stack, float rarity, int minCount, int maxCount) {
        dungeonLoot.add(new Object[]{stack, rarity, minCount, maxCount});
    }
}
