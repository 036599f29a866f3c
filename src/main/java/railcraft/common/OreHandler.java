/*
 * Registers side effects for each named ore entry the handler receives. Any entry whose a() is an
 * ItemBlock has its c value added to EntityTunnelBore.mineableBlocks. The names "ingotBronze" and
 * "ingotSteel" also add ModLoader recipes that take the given dk as the 'I' ingredient. Each
 * recipe is added only if the items it needs are non-null when the call arrives, so those items
 * must already be set by then. Most steel rail counts are double the bronze ones, and only bronze
 * adds a concrete recipe.
 */
package railcraft.common;

import forge.IOreHandler;

import java.util.logging.Level;

import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.rails.EnumRail;
import railcraft.common.structures.EnumStructure;

import unnamed.yy;
import unnamed.ItemBlock;
import unnamed.dk;
import unnamed.ModLoader;
import unnamed.mod_Railcraft;

/**
 * IOreHandler implementation of Railcraft.
 */
public class OreHandler implements IOreHandler {

    public void registerOre(String oreClass, dk ore) {
        // A null entry is dropped before ore.a() is called, so that call below never sees null.
        if (ore == null) {
            return;
        }
        // This test runs for every name, separately from the ingot checks below, so one entry can
        // both be added to mineableBlocks and trigger recipes.
        if (ore.a() instanceof ItemBlock) {
            ModLoader.getLogger().log(Level.FINER, "{0}: Ore Detected, adding to blocks Tunnel Bore can mine: {1}, id={2}", new Object[]{mod_Railcraft.instance.getName(), oreClass, ore.c});
            EntityTunnelBore.mineableBlocks.add(ore.c);
        }
        // The match is exact and case-sensitive. Any other name stops after the mineable check.
        if (oreClass.equals("ingotBronze")) {
            ModLoader.getLogger().log(Level.FINER, "{0}: Bronze detected, adding alternative recipes: {1}, id={2}", new Object[]{mod_Railcraft.instance.getName(), oreClass, ore.c});
            if (mod_Railcraft.itemTieStone != null) {
                // The pattern " I ", "###" puts the ingot in the top middle over a row of three dk
                // built from yy.ak with arguments 1 and 0, and yields one itemTieStone.
                ModLoader.AddRecipe(new dk(mod_Railcraft.itemTieStone, 1),
                        new Object[]{" I ", "###", 'I', ore, '#', new dk(yy.ak, 1, 0)});
            }
            if (EnumStructure.CONCRETE_BLOCK.getItem() != null) {
                // Four 'S' entries from yy.t around one ingot in a plus shape yield 4 concrete
                // items.
                ModLoader.AddRecipe(new dk(EnumStructure.CONCRETE_BLOCK.getItem(), 4),
                        new Object[]{" S ", "SIS", " S ", 'I', ore, 'S', yy.t});
            }
            // Every recipe in this block uses both railbed items, so both must exist, not just
            // one.
            if (mod_Railcraft.itemRailbedWood != null && mod_Railcraft.itemRailbedStone != null) {
                // Seven ingots in an H shape with a wood railbed in the centre give 16 of yy.aG.
                ModLoader.AddRecipe(new dk(yy.aG, 16), new Object[]{"I I", "I#I", "I I", 'I', ore, '#', mod_Railcraft.itemRailbedWood});
                // The first number is passed to EnumRail unchanged. The steel branch passes twice
                // each of these values, e.g. 6 against 3 here.
                EnumRail.ONEWAY.registerRecipe(3, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.CONTROL.registerRecipe(8, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.JUNCTION.registerRecipe(3, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED.registerRecipe(32, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_SWITCH.registerRecipe(12, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_BOOST.registerRecipe(12, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_TRANSITION.registerRecipe(12, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.PRIMING.registerRecipe(4, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SWITCH.registerRecipe(6, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
            }

        } else if (oreClass.equals("ingotSteel")) {
            ModLoader.getLogger().log(Level.FINER, "{0}: Steel detected, adding alternative recipes: {1}, id={2}", new Object[]{mod_Railcraft.instance.getName(), oreClass, ore.c});
            // Same tie recipe as the bronze branch, still yielding one itemTieStone.
            if (mod_Railcraft.itemTieStone != null) {
                ModLoader.AddRecipe(new dk(mod_Railcraft.itemTieStone, 1),
                        new Object[]{" I ", "###", 'I', ore, '#', new dk(yy.ak, 1, 0)});
            }
            if (mod_Railcraft.itemRailbedWood != null && mod_Railcraft.itemRailbedStone != null) {
                // Same H pattern as bronze, but it gives 32 instead of 16.
                ModLoader.AddRecipe(new dk(yy.aG, 32), new Object[]{"I I", "I#I", "I I", 'I', ore, '#', mod_Railcraft.itemRailbedWood});
                // Each count is exactly double its bronze counterpart: 6/3, 16/8, 6/3, 64/32,
                // 24/12 three times, 8/4 and 12/6.
                EnumRail.ONEWAY.registerRecipe(6, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.CONTROL.registerRecipe(16, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.JUNCTION.registerRecipe(6, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED.registerRecipe(64, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_SWITCH.registerRecipe(24, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_BOOST.registerRecipe(24, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SPEED_TRANSITION.registerRecipe(24, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.PRIMING.registerRecipe(8, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
                EnumRail.SWITCH.registerRecipe(12, ore, new dk(mod_Railcraft.itemRailbedWood), new dk(mod_Railcraft.itemRailbedStone));
            }
        }
    }
}
