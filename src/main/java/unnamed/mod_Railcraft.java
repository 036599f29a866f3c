/*
 * Sets up a client-side mod: the constructor checks that no other copy is loaded and that the
 * class minecart.IMinecartHooks exists. load() then reads config/railcraft.cfg, assigns ids, and
 * registers blocks, items, tile entities, entities, names and recipes, replacing the vanilla
 * recipes for three carts and, unless useOldRecipes is set, three rails. ModsLoaded() turns on the
 * in-game tick hook and registers the five network GUI ids, and the first tick calls init(), which
 * adds the tank-dependent recipes if a block whose class is named BlockTank is found. At run time
 * the class routes mod packets and tile-entity packets to carts, rails, structures, detectors and
 * utilities, builds GUIs, and picks world renderers by model id. Most state lives in public static
 * fields that load() fills and the other methods and classes read; a field left null or 0 means
 * that feature is off.
 */
package unnamed;

import forge.Configuration;
import forge.ICraftingHandler;
import forge.MinecraftForge;
import forge.MinecraftForgeClient;
import forge.Property;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import net.minecraft.client.Minecraft;

import railcraft.common.BlockDetector;
import railcraft.common.CraftingHandler;
import railcraft.common.ItemCrowbar;
import railcraft.common.ItemDetector;
import railcraft.common.ItemRC;
import railcraft.common.OreHandler;
import railcraft.common.RailcraftInstallationException;
import railcraft.common.RailcraftUtils;
import railcraft.common.TileDetector;
import railcraft.common.TileDetectorAdvanced;
import railcraft.common.TileDetectorTank;
import railcraft.common.carts.EntityCartChest;
import railcraft.common.carts.EntityCartSteam;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityCartTank;
import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.carts.EnumCart;
import railcraft.common.carts.ItemBoreHeadDiamond;
import railcraft.common.carts.ItemBoreHeadIron;
import railcraft.common.carts.ItemCart;
import railcraft.common.carts.ItemTunnelBore;
import railcraft.common.rails.BlockRailAdvanced;
import railcraft.common.rails.BlockRailElevator;
import railcraft.common.rails.EnumRail;
import railcraft.common.structures.BlockStructure;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.ItemSignalBlockSurveyor;
import railcraft.common.structures.ItemSignalTuner;
import railcraft.common.structures.ItemStructureIronPost;
import railcraft.common.structures.MaterialStructure;
import railcraft.common.structures.TileStructureControllerBox;
import railcraft.common.structures.TileStructureDualHeadBlockSignal;
import railcraft.common.structures.TileStructureReceiverBox;
import railcraft.common.structures.TileStructureSwitchMotor;
import railcraft.common.utility.BlockUtility;
import railcraft.common.utility.EnumUtility;
import railcraft.common.utility.TileCokeOven;
import railcraft.common.utility.TileItemLoader;
import railcraft.common.utility.TileItemLoaderAdvanced;
import railcraft.common.utility.TileItemUnloader;
import railcraft.common.utility.TileItemUnloaderAdvanced;
import railcraft.common.utility.TileLiquidLoader;
import railcraft.common.utility.TileLiquidUnloader;
import railcraft.common.utility.TileMinecartDispenser;
import railcraft.gui.GuiCokeOven;
import railcraft.gui.GuiDetectorTank;
import railcraft.gui.GuiMinecartDispenser;
import railcraft.gui.GuiTunnelBore;
import railcraft.gui.GuiUnloaderLiquid;
import railcraft.render.EnumStructureRenderer;
import railcraft.render.RenderCart;
import railcraft.render.RenderElevator;
import railcraft.render.RenderRail;
import railcraft.render.RenderStandardBlock;
import railcraft.render.RenderTunnelBore;

/**
 * Ids, blocks and items are kept in static fields so other classes can reach them through the
 * class name, while per-object state (tempTile, hasInit, tickCount and the item id allocator)
 * lives in the one instance that load() stores in instance.
 */
public final class mod_Railcraft extends BaseModMp {

    @Override
    public void ModsLoaded() {
        super.ModsLoaded();
        // SetInGameHook(this, true, true) is what makes OnTickInGame run, and with it the deferred
        // init() and the signal blink counter; without this call neither happens.
        ModLoader.SetInGameHook(this, true, true);
        // Registers the five GUI ids that HandleGUI compares against; their values come from the
        // net.gui.* keys read in load(), so load() must already have set these fields.
        ModLoaderMp.RegisterGUI(this, netGuiIdLiquidUnloader);
        ModLoaderMp.RegisterGUI(this, netGuiIdDetectorTank);
        ModLoaderMp.RegisterGUI(this, netGuiIdMinecartDispenser);
        ModLoaderMp.RegisterGUI(this, netGuiIdTunnelBore);
        ModLoaderMp.RegisterGUI(this, netGuiIdCokeOven);
    }

    /**
     * Deferred one-time setup for the tank-dependent content. It is called from OnTickInGame
     * rather than load(), and hasInit makes every call after the first return at once, so these
     * recipes are never added twice.
     */
    private void init() {
        if(hasInit) {
            return;
        }
        hasInit = true;

        // The search only runs when the tank cart entity is enabled; load() creates itemCartTank
        // under the same condition (entityIdCartTank > 0), so the cart item used in the recipes
        // below exists whenever this branch is taken.
        if(entityIdCartTank > 0) {
            // Matches by class name rather than by type: an entry qualifies when its simple class
            // name is BlockTank and its full class name contains the given lowercase text. Every
            // match overwrites blockBuildcraftTank, so the last match in yy.k wins, and null
            // entries are skipped.
            for (yy block : yy.k) {
                if (block != null && block.getClass().getSimpleName().equals("BlockTank") && block.getClass().getName().contains("buildcraft")) {
                    blockBuildcraftTank = block;
                }
            }
            // With no match blockBuildcraftTank stays null and none of the tank cart, liquid
            // loader, liquid unloader or tank detector recipes are added; the tank cart item from
            // load() then has no recipe from this method.
            if(blockBuildcraftTank != null) {
                ModLoader.getLogger().log(Level.FINER, "{0}: Buildcraft Detected. Creating Tank Cart and Liquid Loader recipes.", getName());
                // Shaped recipe with the tank block stacked above a basic cart; the shapeless
                // recipe after it turns one tank cart back into one tank block.
                dk stackCartTank = new dk(itemCartTank, 1);
                ModLoader.AddRecipe(stackCartTank, new Object[]{
                    "T", "M",
                    Character.valueOf('T'), blockBuildcraftTank,
                    Character.valueOf('M'), itemCartBasic});
                ModLoader.AddShapelessRecipe(new dk(blockBuildcraftTank), new Object[]{
                    itemCartTank});
                // The liquid loader's id was drawn in load() whether or not the tank block is
                // found. Its item only exists if that block was detected here and the utility
                // block it places is on.
                if(itemIdUtilityLoaderLiquid > 0 && blockUtility != null){
                    EnumUtility utility = EnumUtility.LIQUID_LOADER;
                    acy item = utility.createItem(itemIdUtilityLoaderLiquid);
                    dk stack = new dk(item);
                    MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                    // When the detector block is enabled the recipe uses detector meta 0, which
                    // load() names Detector (Storage); otherwise yy.aK takes its place, so the
                    // recipe still exists with block.detector=0.
                    if(blockDetector != null) {
                        ModLoader.AddRecipe(stack, new Object[]{
                            "L",
                            "T",
                            "D",
                            Character.valueOf('D'), new dk(blockDetector, 1, 0),
                            Character.valueOf('T'), blockBuildcraftTank,
                            Character.valueOf('L'), yy.P});
                    } else {
                        ModLoader.AddRecipe(stack, new Object[]{
                            "L",
                            "T",
                            "D",
                            Character.valueOf('D'), yy.aK,
                            Character.valueOf('T'), blockBuildcraftTank,
                            Character.valueOf('L'), yy.P});
                    }
                    addName(stack, "Minecart Liquid Loader");
                }
                // Mirror of the liquid loader: the same three ingredients stacked in reverse
                // order, with D on top and L at the bottom, so the two recipe shapes differ.
                if(itemIdUtilityUnloaderLiquid > 0 && blockUtility != null){
                    EnumUtility utility = EnumUtility.LIQUID_UNLOADER;
                    acy item = utility.createItem(itemIdUtilityUnloaderLiquid);
                    dk stack = new dk(item);
                    MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                    if(blockDetector != null) {
                        ModLoader.AddRecipe(stack, new Object[]{
                            "D",
                            "T",
                            "L",
                            Character.valueOf('D'), new dk(blockDetector, 1, 0),
                            Character.valueOf('T'), blockBuildcraftTank,
                            Character.valueOf('L'), yy.P});
                    } else {
                        ModLoader.AddRecipe(stack, new Object[]{
                            "D",
                            "T",
                            "L",
                            Character.valueOf('D'), yy.aK,
                            Character.valueOf('T'), blockBuildcraftTank,
                            Character.valueOf('L'), yy.P});
                    }
                    addName(stack, "Minecart Liquid Unloader");
                }
                // Meta 8 is the one detector value load() leaves out of its run 0 to 7 and 9. Its
                // recipe is only added when the tank block was found, although its ingredients are
                // acy.aG around yy.aK.
                if (blockDetector != null) {
                    dk stackDetectorTank = new dk(blockDetector, 1, 8);
                    ModLoader.AddRecipe(stackDetectorTank, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), acy.aG,
                        Character.valueOf('P'), yy.aK});
                    addName(stackDetectorTank, "Detector (Tank)");
                }
            } else {
                // Nothing is retried: hasInit is already true, so a matching block that appears in
                // yy.k after this first tick is never picked up.
                ModLoader.getLogger().log(Level.FINER, "{0}: Buildcraft not detected.", getName());
            }
        }
    }

    @Override
    public int AddFuel(int id, int meta) {
        // Returns 3200 only for the coal coke item, matched by its bM; meta is ignored. The null
        // check covers item.coke=0, where load() never creates itemCoalCoke, and every other id
        // gets 0.
        if (itemCoalCoke != null && id == itemCoalCoke.bM) {
            return 3200;
        }
        return 0;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getName() {
        return "Railcraft Client";
    }

    /**
     * Used in every log and error message; with the fields as set it reads "Railcraft Client
     * 2.2.1", while toString() drops the word Client.
     */
    public String getNameAndVersion() {
        return getName() + " " + getVersion();
    }

    @Override
    public String toString() {
        return "Railcraft " + getVersion();
    }

    /**
     * Runs every in-game tick. After the first call, init() returns at once. tickCount counts
     * ticks, and the signal blink state flips on every tenth one, so each blink phase lasts 10
     * ticks.
     */
    @Override
    public boolean OnTickInGame(float partialTicks, Minecraft minecraft) {
        init();
        tickCount++;
        if (tickCount % 10 == 0) {
            EnumSignalAspect.invertBlinkState();
        }
        return true;
    }

    @Override
    public void HandlePacket(Packet230ModLoader packet) {
        // TNT packet layout: dataInt[0] is the entity id looked up in the current world,
        // dataInt[1] is the primed flag, where any non-zero value means primed, and dataInt[2] is
        // the fuse, narrowed to short. An id that no longer resolves, or that resolves to another
        // kind of entity, is ignored.
        if (packet.packetType == RailcraftUtils.PACKET_CART_TNT_PRIMED) {
            ia entity = RailcraftUtils.getEntity(RailcraftUtils.getWorld(), packet.dataInt[0]);
            if (entity != null && entity instanceof EntityCartTNT) {
                ((EntityCartTNT) entity).setPrimed(packet.dataInt[1] != 0);
                ((EntityCartTNT) entity).setFuse((short) packet.dataInt[2]);
            }

        } else if (packet.packetType == RailcraftUtils.PACKET_CART_TANK_FILLED) {
            // The tank packet is only routed here by the entity id in dataInt[0]; the rest of its
            // layout is read by EntityCartTank.handleFillPacket.
            ia entity = RailcraftUtils.getEntity(RailcraftUtils.getWorld(), packet.dataInt[0]);
            if (entity != null && entity instanceof EntityCartTank) {
                ((EntityCartTank) entity).handleFillPacket(packet);
            }

        } else if (packet.packetType == RailcraftUtils.PACKET_GUI_OPEN) {
            // Only the liquid unloader GUI needs a real tile: its position arrives in dataInt[1]
            // to dataInt[3], and the tile found there is kept in tempTile for HandleGUI. This
            // packet must therefore arrive before HandleGUI runs for that id. Other GUI ids in
            // this packet are ignored and leave tempTile as it was.
            if (packet.dataInt[0] == mod_Railcraft.netGuiIdLiquidUnloader) {
                tempTile = RailcraftUtils.getWorld().b(packet.dataInt[1], packet.dataInt[2], packet.dataInt[3]);
            }
        }
    }

    @Override
    public void HandleTileEntityPacket(int packetId, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
        // The world is fetched from getMinecraftInstance().f on each call. Each branch needs both
        // the packet id and a match between world.a at the coordinates and the bM of the mod's
        // block, so a packet is dropped when those two values differ.
        ry world = ModLoader.getMinecraftInstance().f;
        if (packetId == RailcraftUtils.TILE_ENTITY_ID_RAIL && world.a(x, y, z) == mod_Railcraft.blockRailAdvanced.bM) {
            EnumRail rail = EnumRail.fromId(ints[0]);
            rail.handleTileEntityPacket(world, x, y, z, ints, floats, strings);

        } else if (packetId == RailcraftUtils.TILE_ENTITY_ID_STRUCTURE && world.a(x, y, z) == mod_Railcraft.blockStructure.bM) {
            // Structure and utility packets carry their type id in ints[0]; it picks the enum
            // constant and is then stripped, so the handler sees only the rest. Example: ints {3,
            // 7, 9} selects EnumStructure.fromId(3) and passes {7, 9}. Rail packets, by contrast,
            // pass the whole array including ints[0].
            EnumStructure structure = EnumStructure.fromId(ints[0]);
            int[] payload = new int[ints.length - 1];
            System.arraycopy(ints, 1, payload, 0, payload.length);
            structure.handleTileEntityPacket(world, x, y, z, payload, floats, strings);

        } else if (packetId == RailcraftUtils.TILE_ENTITY_ID_DETECTOR && world.a(x, y, z) == mod_Railcraft.blockDetector.bM) {
            // The three detector tile types share blockDetector and are told apart only by the
            // packet id; each static handler receives the full ints array.
            TileDetector.handleTileEntityPacket(world, x, y, z, ints, floats, strings);

        } else if (packetId == RailcraftUtils.TILE_ENTITY_ID_DETECTOR_ADVANCED && world.a(x, y, z) == mod_Railcraft.blockDetector.bM) {
            TileDetectorAdvanced.handleTileEntityPacket(world, x, y, z, ints, floats, strings);

        } else if (packetId == RailcraftUtils.TILE_ENTITY_ID_DETECTOR_TANK && world.a(x, y, z) == mod_Railcraft.blockDetector.bM) {
            TileDetectorTank.handleTileEntityPacket(world, x, y, z, ints, floats, strings);

        } else if (packetId == RailcraftUtils.TILE_ENTITY_ID_UTILITY && world.a(x, y, z) == mod_Railcraft.blockUtility.bM) {
            EnumUtility utility = EnumUtility.fromId(ints[0]);
            int[] payload = new int[ints.length - 1];
            System.arraycopy(ints, 1, payload, 0, payload.length);
            utility.handleTileEntityPacket(world, x, y, z, payload, floats, strings);

        }
    }

    @Override
    public xe HandleGUI(int inventoryType) {
        // Returns the screen for a GUI id registered in ModsLoaded, or null for any other id. The
        // liquid unloader screen is built on tempTile from the last PACKET_GUI_OPEN and yields
        // null when that tile is missing or of another type.
        if (inventoryType == netGuiIdLiquidUnloader) {
            if (tempTile != null && tempTile instanceof TileLiquidUnloader) {
                TileLiquidUnloader tile = (TileLiquidUnloader) tempTile;
                return new GuiUnloaderLiquid(ModLoader.getMinecraftInstance().h.by, tile);
            }

        } else if (inventoryType == netGuiIdDetectorTank) {
            // These four screens are given a newly constructed tile or entity rather than one
            // looked up in the world; only the bore is built with the current world passed in.
            TileDetectorTank tile = new TileDetectorTank();
            return new GuiDetectorTank(ModLoader.getMinecraftInstance().h.by, tile);

        } else if (inventoryType == netGuiIdMinecartDispenser) {
            TileMinecartDispenser tile = new TileMinecartDispenser();
            return new GuiMinecartDispenser(ModLoader.getMinecraftInstance().h.by, tile);

        } else if (inventoryType == netGuiIdTunnelBore) {
            EntityTunnelBore bore = new EntityTunnelBore(RailcraftUtils.getWorld());
            return new GuiTunnelBore(ModLoader.getMinecraftInstance().h.by, bore);

        } else if (inventoryType == netGuiIdCokeOven) {
            TileCokeOven oven = new TileCokeOven();
            return new GuiCokeOven(ModLoader.getMinecraftInstance().h.by, oven);

        }
        return null;
    }

    @Override
    public void AddRenderer(Map entityRenderMap) {
        entityRenderMap.put(EntityTunnelBore.class, new RenderTunnelBore());
        entityRenderMap.put(vm.class, new RenderCart());
    }

    @Override
    public boolean RenderWorldBlock(acr renderblocks, kq world, int x, int y, int z, yy block, int modelId) {
        // Dispatches on the three model ids reserved at the start of load(); it returns false for
        // any other model id and true after handing the block to one of the three renderers.
        if (modelId == renderIdRail) {
            RenderRail.renderBlock(renderblocks, world, x, y, z, block);

        } else if (modelId == renderIdElevator) {
            RenderElevator.renderBlock(renderblocks, world, x, y, z, block);

        } else if (modelId == renderIdStructure) {
            // All structures share one block, so the value world.d gives at the position is taken
            // as an EnumStructure id and mapped to its renderer through EnumStructureRenderer.
            int meta = world.d(x, y, z);
            EnumStructureRenderer.from(EnumStructure.fromId(meta)).getRenderer().renderBlock(renderblocks, world, x, y, z, block);

        } else {
            return false;
        }
        return true;
    }

    private void verifyNetworkEntityHandlerId(String tag, int id) {
        boolean error = false;
        // Ids above 127 are turned into their signed-byte form before the checks: 200 becomes -56
        // and 255 becomes -1, while 2 to 127 stay as they are. Both the reserved list and the
        // ModLoaderMp lookup see the signed value, and the error message reports the value as
        // configured.
        int signedId = id;
        if (signedId > 127) {
            signedId -= 256;
        }
        // These twelve signed values are refused outright, whatever else is registered.
        switch (signedId) {
            case 1:
            case 10:
            case 11:
            case 12:
            case 50:
            case 60:
            case 61:
            case 62:
            case 63:
            case 70:
            case 71:
            case 90:
                error = true;
                break;
        }
        // Also refused when ModLoaderMp already has a handler entity under the same signed id.
        // Each cart in load() registers right after its own check, so a later cart's check sees
        // the earlier carts and two carts cannot share a net id.
        if (ModLoaderMp.HandleNetClientHandlerEntities(signedId) != null) {
            error = true;
        }
        // Logs at SEVERE and throws RailcraftInstallationException, which ends load() before the
        // later registrations and before config.save().
        if (error) {
            ModLoader.getLogger().log(Level.SEVERE, "{0}: Invalid Network Entity ID: (" + tag + " = " + id + "). Please adjust your config.", getNameAndVersion());
            throw new RailcraftInstallationException(new StringBuilder()
                    .append(getNameAndVersion())
                    .append(": Invalid Network Entity ID!")
                    .append("\n************************************************************************************")
                    .append("\n There was an issue assigning entity network IDs.")
                    .append("\n \"").append(tag).append(" = ").append(id).append("\" is invalid.")
                    .append("\n Please adjust your railcraft.cfg file.")
                    .append("\n************************************************************************************")
                    .append("\n").toString());
        }
    }

    /**
     * Probes for minecart.IMinecartHooks by name with Class.forName; only ClassNotFoundException
     * counts as missing, and when the class exists it is loaded and initialized by this call.
     */
    public static boolean isMCLMissing() {
        try {
            Class.forName("minecart.IMinecartHooks");
        } catch (ClassNotFoundException ex) {
            return true;
        }
        return false;
    }

    public static void resetFallDistance(ia entity) {
        entity.Q = 0.0F;
    }

    private void addName(Object object, String name) {
        ModLoader.AddName(object, name);
    }

    /**
     * Returns the lowest id at or above nextItemId whose item slot (256 + id) in acy.d is free and
     * that is not already in usedItemIds, then moves the cursor past it. Example: with 7000 taken
     * and 7001 free, this returns 7001 and the next search starts at 7002. The cursor only moves
     * forward, so an id skipped once is never offered again.
     */
    private int getNextItemId() {
        while (acy.d[256 + nextItemId] != null || usedItemIds.contains(nextItemId)) {
            nextItemId++;
        }
        return nextItemId++;
    }

    /**
     * Reads a configured item id and keeps ids unique within this mod. If an earlier property
     * already claimed the value, a fresh id from getNextItemId replaces it. The fresh id is also
     * written back into prop.value, so config.save() at the end of load() stores the reassigned
     * number. An id of 0 switches the item off and is kept. A non-numeric value throws
     * NumberFormatException out of load().
     */
    private int getItemId(Property prop) {
        int id = Integer.valueOf(prop.value);
        if (id > 0 && usedItemIds.contains(id)) {
            id = getNextItemId();
            prop.value = Integer.toString(id);
        }
        usedItemIds.add(id);
        return id;
    }
    /**
     * Returned by getVersion and built into every log and error message.
     */
    private String version = "2.2.1";
    /**
     * Set to this at the start of load(), so it is null until load() runs.
     */
    public static mod_Railcraft instance;
    /**
     * Read from tweaks.rails.launch.force.max and kept within 5 to 50.
     */
    public static int launchRailMaxForce;
    public static int minecartStackSize;
    /**
     * These two stay 8 and 14 unless tweaks.minecarts.tank.useCustomValues is true; then load()
     * overwrites both with clamped config values.
     */
    public static int minecartTankCapacity = 8;
    public static int minecartTankFillRate = 14;
    public static boolean minecartTankCustomize;
    public static boolean minecartBreakOnDrop;
    public static boolean minecartCollideWithItems;
    public static boolean minecartCollideWithItemsHighSpeed;
    /**
     * Never assigned in load(), so it keeps its initializer true.
     */
    public static boolean postWoodBurns = true;
    public static int cartDispenserDelay;
    public static boolean printSignalBlockDebug;
    /**
     * Model ids from ModLoader.getUniqueBlockModelID, set in load() and compared in
     * RenderWorldBlock.
     */
    public static int renderIdRail;
    public static int renderIdElevator;
    public static int renderIdStructure;
    /**
     * Each block field stays null when its config id is 0; init() checks blockDetector and
     * blockUtility for null before using them.
     */
    public static yy blockRailAdvanced;
    public static yy blockRailSimple;
    public static yy blockDetector;
    public static yy blockUtility;
    public static yy blockElevator;
    public static yy blockStructure;
    /**
     * Found by init() on the first tick, not by load(); null until then and whenever no matching
     * block exists.
     */
    public static yy blockBuildcraftTank;
    public static acy itemTunnelBore;
    public static acy itemDetector;
    /**
     * The basic, chest and steam cart items are always created, on the ids of the items whose
     * recipes load() removes; the other item fields stay null when their id is 0 or their block or
     * entity is off.
     */
    public static acy itemCartBasic;
    public static acy itemCartChest;
    public static acy itemCartSteam;
    public static acy itemCartTNT;
    public static acy itemCartTank;
    public static acy itemCartBore;
    public static acy itemCrowbar;
    public static acy itemCoalCoke;
    public static acy itemSignalBlockSurveyor;
    public static acy itemSignalTuner;
    public static acy itemCreosoteOil;
    public static acy itemTieWood;
    public static acy itemTieStone;
    public static acy itemRailbedWood;
    public static acy itemRailbedStone;
    public static acy itemPartSignalLamp;
    public static acy itemPartControllerCircuit;
    public static acy itemPartReceiverCircuit;
    /**
     * Static because load() reads these ids and init() uses them later; the items themselves are
     * only made in init().
     */
    private static int itemIdUtilityLoaderLiquid;
    private static int itemIdUtilityUnloaderLiquid;
    /**
     * Holds the tile between PACKET_GUI_OPEN and HandleGUI for the liquid unloader screen; it is
     * never cleared.
     */
    private bq tempTile;
    /**
     * Entity ids from config; for TNT, tank and bore a value of 0 turns the whole feature off.
     */
    public static int entityIdCartChest;
    public static int entityIdCartSteam;
    public static int entityIdCartTNT;
    public static int entityIdCartTank;
    public static int entityIdCartBore;
    /**
     * GUI ids shared by HandleGUI and ModsLoaded, read from the net.gui.* keys.
     */
    public static int netGuiIdLiquidUnloader;
    public static int netGuiIdDetectorTank;
    public static int netGuiIdMinecartDispenser;
    public static int netGuiIdTunnelBore;
    public static int netGuiIdCokeOven;
    /**
     * Guards init() so its recipes are added only once.
     */
    private boolean hasInit;
    private int tickCount = 0;
    /**
     * Cursor for getNextItemId; it starts at 7000 and only grows.
     */
    private int nextItemId = 7000;
    /**
     * Every id handed out by getItemId goes in here, 0 included, but a repeated 0 is never
     * replaced because getItemId only reassigns ids above 0.
     */
    private Set usedItemIds = new HashSet();

    public mod_Railcraft() {
        MinecraftForge.versionDetect(getNameAndVersion(), 1, 2, 3);
                // Refuses to run as a second copy: if ModLoader already reports mod_Railcraft as
                // loaded, it logs and throws, so this copy never reaches load(). The hooks check
                // below runs only when this first check passes.
                if(ModLoader.isModLoaded("mod_Railcraft")){
            ModLoader.getLogger().log(Level.SEVERE, "{0}: You failed to read the installation instructions. Railcraft is already loaded, please check your mod folder for old versions.", getNameAndVersion());
            throw new RailcraftInstallationException(new StringBuilder()
                    .append(getNameAndVersion())
                    .append(": Mulitple versions found!")
                    .append("\n************************************************************************************")
                    .append("\n You failed to read the installation instructions.")
                    .append("\n Railcraft is already loaded, please check your mod folder for old versions.")
                    .append("\n************************************************************************************")
                    .append("\n").toString());

        } else if (isMCLMissing()) {
            // Thrown when isMCLMissing() reports minecart.IMinecartHooks absent, before any config
            // is read.
            ModLoader.getLogger().log(Level.SEVERE, "{0}: You failed to read the installation instructions. Please install the Minecart Compatability Layer.", getNameAndVersion());
            throw new RailcraftInstallationException(new StringBuilder()
                    .append(getNameAndVersion())
                    .append(": MCL not found!")
                    .append("\n************************************************************************************")
                    .append("\n You failed to read the installation instructions.")
                    .append("\n Please install the Minecart Compatability Layer.")
                    .append("\n************************************************************************************")
                    .append("\n").toString());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void load() {
        // instance is set first, before anything can throw, so it points at this object even when
        // load() later aborts.
        instance = this;
        // The config file is config/railcraft.cfg under the location from
        // getMinecraftInstance().F. config.load() reads stored values, each getOrCreate call below
        // returns a stored value or adds the given default, and nothing is written until
        // config.save() at the end.
        File configFile = new File(ModLoader.getMinecraftInstance().F, "config");
        configFile = new File(configFile, "railcraft.cfg");
        Configuration config = new Configuration(configFile);
        config.load();
        MinecraftForgeClient.preloadTexture("/textures/railcraft.png");
        MinecraftForgeClient.preloadTexture("/textures/tunnel_bore.png");
        MinecraftForgeClient.preloadTexture("/textures/tunnel_bore_diamond.png");
        MinecraftForgeClient.preloadTexture("/textures/tunnel_bore_iron.png");

        //Reserving the render IDs first
        renderIdRail = ModLoader.getUniqueBlockModelID(this, false);
        // These three ids are given to BlockRailElevator, BlockRailAdvanced and BlockStructure
        // later in this method and compared in RenderWorldBlock; all three are reserved even when
        // those blocks are disabled.
        renderIdElevator = ModLoader.getUniqueBlockModelID(this, false);
        renderIdStructure = ModLoader.getUniqueBlockModelID(this, false);


        // Boolean tweaks are parsed with Boolean.valueOf, so any value other than true, ignoring
        // case, reads as false rather than failing.
        Property prop = config.getOrCreateBooleanProperty("tweaks.rails.useOldRecipes", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.rails.useOldRecipes=true' to use sticks instead of railbeds";
        final boolean useOldRecipes = Boolean.valueOf(prop.value);

        prop = config.getOrCreateBooleanProperty("tweaks.creosote.enableFurnaceRecipes", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.creosote.enableFurnaceRecipes=true' to add smelting recipes for Creosote Oil to the vanilla furnace";
        final boolean enableCreosoteFurnaceRecipes = Boolean.valueOf(prop.value);

        prop = config.getOrCreateBooleanProperty("tweaks.signals.printDebug", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.signals.printDebug=true' to log debug info for Signal Blocks";
        printSignalBlockDebug = Boolean.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("tweaks.rails.launch.force.max", 0, 30);
        prop.comment = "\n\n\n   # change the value to your desired max launch rail force, min=5, default=30, max=50";
        launchRailMaxForce = Integer.valueOf(prop.value);
        // Clamped to 5..50 after parsing: 70 becomes 50, 2 becomes 5, and 30 stays. A non-numeric
        // value is never clamped, because Integer.valueOf throws NumberFormatException out of
        // load() first.
        launchRailMaxForce = Math.max(launchRailMaxForce, 5);
        launchRailMaxForce = Math.min(launchRailMaxForce, 50);

        prop = config.getOrCreateIntProperty("tweaks.utility.cart.dispenser.delay", 0, 0);
        prop.comment = "\n\n\n   # set the minimum number of seconds between cart dispensing, default=0";
        cartDispenserDelay = Integer.valueOf(prop.value);
        // Only a lower bound here: a negative delay becomes 0, and large ones are kept.
        cartDispenserDelay = Math.max(cartDispenserDelay, 0);

        prop = config.getOrCreateIntProperty("tweaks.minecarts.maxStackSize", 0, 3);
        prop.comment = "\n\n\n   # change the value to your desired minecart stack size, vanilla=1, default=3, max=64";
        minecartStackSize = Integer.valueOf(prop.value);
        // Clamped to 1..64, so 0 becomes 1 and 100 becomes 64.
        minecartStackSize = Math.max(minecartStackSize, 1);
        minecartStackSize = Math.min(minecartStackSize, 64);

        prop = config.getOrCreateBooleanProperty("tweaks.minecarts.breakOnDrop", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.minecarts.breakOnDrop=true' to restore vanilla behavior";
        minecartBreakOnDrop = Boolean.valueOf(prop.value);

        prop = config.getOrCreateBooleanProperty("tweaks.minecarts.collideWithItems", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.minecarts.collideWithItems=true' to restore minecart collisions with dropped items, ignored if 'register.handler.collision=false'";
        minecartCollideWithItems = Boolean.valueOf(prop.value);

        prop = config.getOrCreateBooleanProperty("tweaks.minecarts.highspeed.collideWithItems", 0, true);
        prop.comment = "\n\n\n   # change to 'tweaks.minecarts.highspeed.collideWithItems=false' to prevent minecart collisions with dropped items at high speed, ignored if 'register.handler.collision=false'";
        minecartCollideWithItemsHighSpeed = Boolean.valueOf(prop.value);

        prop = config.getOrCreateBooleanProperty("tweaks.minecarts.tank.useCustomValues", 0, false);
        prop.comment = "\n\n\n   # change to 'tweaks.minecarts.tank.useCustomValues=true' to adjust the Tank Cart's capacity and fill rate";
        minecartTankCustomize = Boolean.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("tweaks.minecarts.tank.capacity", 0, 8);
        prop.comment = "\n\n\n   # change the value to your desired Tank Cart capacity in buckets, min=1, default=8, max=25, ignored if 'tweaks.minecarts.tank.useCustomValues=false'";
        // The capacity property is always created so it appears in the file, but its value is only
        // read when useCustomValues is true; otherwise minecartTankCapacity keeps 8. With
        // customizing on, 40 becomes 25 and 0 becomes 1.
        if (minecartTankCustomize) {
            minecartTankCapacity = Integer.valueOf(prop.value);
            minecartTankCapacity = Math.max(minecartTankCapacity, 1);
            minecartTankCapacity = Math.min(minecartTankCapacity, 25);
        }

        prop = config.getOrCreateIntProperty("tweaks.minecarts.tank.fillrate", 0, 14);
        prop.comment = "\n\n\n   # change the value to your desired Tank Cart fill rate in milli-buckets per tick, min=5, default=14, max=30 \n   # there are 1000 milli-buckets in a bucket, ignored if 'tweaks.minecarts.tank.useCustomValues=false'";
        if (minecartTankCustomize) {
            // Same pattern as the capacity, with bounds 5 and 30: 50 becomes 30 and 1 becomes 5.
            minecartTankFillRate = Integer.valueOf(prop.value);
            minecartTankFillRate = Math.max(minecartTankFillRate, 5);
            minecartTankFillRate = Math.min(minecartTankFillRate, 30);
        }

        String tag = "tweaks.minecarts.bore.mineableBlocks";
        prop = config.getOrCreateProperty(tag, 0, "{}");
        prop.comment = "\n\n\n   # add block ids to '"+tag+"' in a common seperated list to define non-vanilla blocks mineable by the tunnel bore \n   # Example:"+tag+"= { 123, 134 }";
        try {
            // Braces and spaces are stripped before splitting on commas. Example: "{ 123, 134 }"
            // becomes "123,134" and yields 123 and 134; the default "{}" becomes an empty string,
            // whose single empty piece is skipped. An id outside 1 to 255, or any non-number,
            // leaves the loop through the catch below, and ids added before it stay in
            // mineableBlocks.
            String[] ids = prop.value.replaceAll("[{} ]", "").split(",");
            for (String id : ids) {
                if (!id.equals("")) {
                    int blockId = Integer.valueOf(id);
                    if (blockId <= 0 || blockId >= 256) {
                        throw new Exception("Invalid Block ID = " + blockId);
                    }
                    EntityTunnelBore.mineableBlocks.add(blockId);
                }
            }
        } catch (Exception ex) {
            String path = "railcraft.cfg";
            try {
                path = configFile.getCanonicalPath();
            } catch (IOException ex1) {
                path = "railcraft.cfg";
                ModLoader.getLogger().log(Level.SEVERE, "{0}: Error reading railcraft.cfg", getNameAndVersion());
            } finally {
                ModLoader.getLogger().log(Level.SEVERE, "{0}: Error in railcraft.cfg with " + tag, getNameAndVersion());
                throw new RailcraftInstallationException(new StringBuilder()
                        .append(getNameAndVersion())
                        .append(": Configuration Error!")
                        .append("\n************************************************************************************")
                        .append("\n In ")
                        .append(path)
                        .append("\n there was an error with ").append(tag).append(".")
                        .append("\n ").append(ex.getMessage())
                        .append("\n************************************************************************************")
                        .append("\n").toString());
            }
        }

        // The minecart hooks are registered whatever the config says; only the collision handler
        // below depends on register.handler.collision, and the config comments of both
        // collideWithItems tweaks say they are ignored when it is off.
        RailcraftUtils.registerMinecartHooks();

        prop = config.getOrCreateBooleanProperty("register.handler.collision", 0, true);
        prop.comment = "\n\n\n   # change to 'register.handler.collision=false' to use a minecart collision handler from a different mod or vanilla behavior";
        final boolean registerCollisionHandler = Boolean.valueOf(prop.value);
        if (registerCollisionHandler) {
            RailcraftUtils.registerMinecartCollisionHandler();
        }

        ICraftingHandler craftingHandler = new CraftingHandler();
        MinecraftForge.registerCraftingHandler(craftingHandler);

        // Block ids are read as plain integers, and an id of 0 disables the block.
        prop = config.getOrCreateBlockIdProperty("rail.advanced", 205);
        prop.comment = "\n\n\n   # change to 'rail.advanced=0' to disable, this will disable ALL added rails except the elevator rail \n   # to disable individual rails, see the item section below";
        final int blockIdRailAdvanced = Integer.valueOf(prop.value);
        prop = config.getOrCreateBlockIdProperty("block.detector", 202);
        prop.comment = "\n\n\n   # change to 'block.detector=0' to disable, loader/unloader recipe will use pressure plates instead of detectors";
        final int blockIdDetector = Integer.valueOf(prop.value);
        // Older config files used the key block.loader. When it is present, the value is read
        // under that key and the property's name is set to block.utility; otherwise block.utility
        // is read with default 204.
        if (config.blockProperties.containsKey("block.loader")) {
            prop = config.getOrCreateBlockIdProperty("block.loader", 204);
            prop.name = "block.utility";
        } else {
            prop = config.getOrCreateBlockIdProperty("block.utility", 204);
        }
        prop.comment = "\n\n\n   # change to 'block.utility=0' to disable, this will disable ALL Loaders, Dispenser, Coke Oven, etc... \n   # to disable individual utility blocks, see the item section below";
        final int blockIdUtility = Integer.valueOf(prop.value);
        prop = config.getOrCreateBlockIdProperty("rail.elevator", 207);
        prop.comment = "\n\n\n   # change to 'rail.elevator=0' to disable";
        final int blockIdElevator = Integer.valueOf(prop.value);
        prop = config.getOrCreateBlockIdProperty("block.structure", 208);
        prop.comment = "\n\n\n   # change to 'block.structure=0' to disable, this will disable ALL added structures \n   # to disable individual structures, see the item section below";
        final int blockIdStructure = Integer.valueOf(prop.value);


        // The chest and steam cart entity ids are registered below whatever their value; only TNT,
        // tank and bore check for > 0 before registering.
        prop = config.getOrCreateIntProperty("entity.cart.chest", 0, 119);
        prop.comment = "\n\n\n   #";
        entityIdCartChest = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("entity.cart.steam", 0, 129);
        prop.comment = "\n\n\n   #";
        entityIdCartSteam = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("entity.cart.tnt", 0, 125);
        prop.comment = "\n\n\n   # change to 'entity.cart.tnt=0' to disable";
        entityIdCartTNT = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("entity.cart.tank", 0, 126);
        prop.comment = "\n\n\n   # change to 'entity.cart.tank=0' to disable \n   # if Buildcraft is not detected there will be no recipe to make the cart";
        entityIdCartTank = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("entity.cart.bore", 0, 131);
        prop.comment = "\n\n\n   # change to 'entity.cart.tank=0' to disable";
        entityIdCartBore = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("net.entity.cart.chest", 0, 120);
        prop.comment = "\n\n\n   # change 'net.entity.cart.chest' only if minecraft crashes with an error complaining about network entity ids (2 - 255)";
        final int entityNetIdCartChest = Integer.valueOf(prop.value);
        // Each network id is checked before its entity is registered, so an invalid value throws
        // before either RegisterEntityID or RegisterNetClientHandlerEntity runs for that cart.
        verifyNetworkEntityHandlerId("net.entity.cart.chest", entityNetIdCartChest);
        ModLoader.RegisterEntityID(EntityCartChest.class, "Chestcart", entityIdCartChest);
        ModLoaderMp.RegisterNetClientHandlerEntity(EntityCartChest.class, entityNetIdCartChest);

        prop = config.getOrCreateIntProperty("net.entity.cart.steam", 0, 121);
        prop.comment = "\n\n\n   # change 'net.entity.cart.steam' only if minecraft crashes with an error complaining about network entity ids (2 - 255)";
        final int entityNetIdCartSteam = Integer.valueOf(prop.value);
        verifyNetworkEntityHandlerId("net.entity.cart.steam", entityNetIdCartSteam);
        ModLoader.RegisterEntityID(EntityCartSteam.class, "Steamcart", entityIdCartSteam);
        ModLoaderMp.RegisterNetClientHandlerEntity(EntityCartSteam.class, entityNetIdCartSteam);

        prop = config.getOrCreateIntProperty("net.entity.cart.tnt", 0, 122);
        prop.comment = "\n\n\n   # change 'net.entity.cart.tnt' only if minecraft crashes with an error complaining about network entity ids (2 - 255)";
        final int entityNetIdCartTNT = Integer.valueOf(prop.value);
        // With entity.cart.tnt=0 the net id is still read and kept in the file but neither checked
        // nor registered; the same holds for tank and bore below.
        if (entityIdCartTNT > 0) {
            verifyNetworkEntityHandlerId("net.entity.cart.tnt", entityNetIdCartTNT);
            ModLoader.RegisterEntityID(EntityCartTNT.class, "TNTcart", entityIdCartTNT);
            ModLoaderMp.RegisterNetClientHandlerEntity(EntityCartTNT.class, entityNetIdCartTNT);
        }

        prop = config.getOrCreateIntProperty("net.entity.cart.tank", 0, 123);
        prop.comment = "\n\n\n   # change 'net.entity.cart.tank' only if minecraft crashes with an error complaining about network entity ids (2 - 255)";
        final int entityNetIdCartTank = Integer.valueOf(prop.value);
        if (entityIdCartTank > 0) {
            verifyNetworkEntityHandlerId("net.entity.cart.tank", entityNetIdCartTank);
            ModLoader.RegisterEntityID(EntityCartTank.class, "Tankcart", entityIdCartTank);
            ModLoaderMp.RegisterNetClientHandlerEntity(EntityCartTank.class, entityNetIdCartTank);
        }

        prop = config.getOrCreateIntProperty("net.entity.cart.bore", 0, 124);
        prop.comment = "\n\n\n   # change 'net.entity.cart.bore' only if minecraft crashes with an error complaining about network entity ids (2 - 255)";
        final int entityNetIdCartBore = Integer.valueOf(prop.value);
        if (entityIdCartBore > 0) {
            verifyNetworkEntityHandlerId("net.entity.cart.bore", entityNetIdCartBore);
            ModLoader.RegisterEntityID(EntityTunnelBore.class, "TunnelBore", entityIdCartBore);
            ModLoaderMp.RegisterNetClientHandlerEntity(EntityTunnelBore.class, entityNetIdCartBore);
        }

        // GUI ids are not checked against one another; their defaults reuse numbers also used by
        // entity defaults, such as 119 and 120, but those values go to different registration
        // calls.
        prop = config.getOrCreateIntProperty("net.gui.unloader.liquid", 0, 117);
        prop.comment = "\n\n\n   # change 'net.gui.unloader.liquid' only if you think you have a conflict in SMP when opening GUIs";
        netGuiIdLiquidUnloader = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("net.gui.detector.tank", 0, 118);
        prop.comment = "\n\n\n   # change 'net.gui.detector.tank' only if you think you have a conflict in SMP when opening GUIs";
        netGuiIdDetectorTank = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("net.gui.utility.minecart.dispenser", 0, 119);
        prop.comment = "\n\n\n   # change 'net.gui.utility.minecart.dispenser' only if you think you have a conflict in SMP when opening GUIs";
        netGuiIdMinecartDispenser = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("net.gui.cart.bore", 0, 120);
        prop.comment = "\n\n\n   # change 'net.gui.cart.bore' only if you think you have a conflict in SMP when opening GUIs";
        netGuiIdTunnelBore = Integer.valueOf(prop.value);

        prop = config.getOrCreateIntProperty("net.gui.utility.coke.oven", 0, 116);
        prop.comment = "\n\n\n   # change 'net.gui.utility.coke.oven' only if you think you have a conflict in SMP when opening GUIs";
        netGuiIdCokeOven = Integer.valueOf(prop.value);

        // The default passed in is taken from getNextItemId before the stored value is known, so
        // the cursor moves on every call even when the file already holds a value. On a fresh file
        // with free slots the crowbar gets 7000 and the surveyor 7001. If the file says
        // item.crowbar=7005, the default 7000 is consumed unused and 7005 goes into usedItemIds,
        // so the cursor later skips 7005.
        prop = config.getOrCreateIntProperty("item.crowbar", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'item.crowbar=0' to disable";
        final int itemIdCrowbar = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.surveyor", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'item.surveyor=0' to disable";
        final int itemIdSignalBlockSurveyor = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.signal.tuner", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'item.signal.tuner=0' to disable";
        final int itemIdSignalTuner = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.creosote", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'item.creosote=0' to disable, cactus green will be used in its place";
        final int itemIdCreosoteOil = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.lamp", 2, getNextItemId());
        prop.comment = "\n\n\n   #";
        final int itemIdSignalLamp = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.circuit.controller", 2, getNextItemId());
        prop.comment = "\n\n\n   #";
        final int itemIdControllerCircuit = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.circuit.receiver", 2, getNextItemId());
        prop.comment = "\n\n\n   #";
        final int itemIdReceiverCircuit = getItemId(prop);

        prop = config.getOrCreateIntProperty("item.coke", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'item.coke=0' to disable";
        final int itemIdCoalCoke = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.tie.wood", 2, getNextItemId());
        prop.comment = "\n\n\n   #";
        final int itemIdTieWood = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.tie.stone", 2, getNextItemId());
        prop.comment = "\n\n\n   #";
        final int itemIdTieStone = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.roadbed.wood", 2, getNextItemId());
        prop.comment = "\n\n\n   # ignored if 'tweaks.rails.useOldRecipes=true'";
        final int itemIdRailbedWood = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.roadbed.stone", 2, getNextItemId());
        prop.comment = "\n\n\n   # ignored if 'tweaks.rails.useOldRecipes=true'";
        final int itemIdRailbedStone = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.junction", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.junction=0' to disable";
        final int itemIdRailJunction = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.switch", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.switch=0' to disable";
        final int itemIdRailSwitch = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.boarding", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.boarding=0' to disable";
        final int itemIdRailBoarding = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.holding", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.holding=0' to disable";
        final int itemIdRailHolding = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.oneway", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.oneway=0' to disable";
        final int itemIdRailOneway = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.control", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.control=0' to disable";
        final int itemIdRailControl = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.launcher", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.launcher=0' to disable";
        final int itemIdRailLauncher = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.priming", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.priming=0' to disable";
        final int itemIdRailPriming = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.slow", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.slow=0' to disable";
        final int itemIdRailSlow = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.slow.booster", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.slow.booster=0' to disable";
        final int itemIdRailSlowBooster = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.slow.junction", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.slow.junction=0' to disable";
        final int itemIdRailSlowJunction = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.slow.switch", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.slow.switch=0' to disable";
        final int itemIdRailSlowSwitch = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.speed", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.speed=0' to disable";
        final int itemIdRailSpeed = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.speed.switch", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.speed.switch=0' to disable";
        final int itemIdRailSpeedSwitch = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.speed.boost", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.speed.boost=0' to disable";
        final int itemIdRailSpeedBoost = getItemId(prop);

        prop = config.getOrCreateIntProperty("rail.speed.transition", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'rail.speed.transition=0' to disable";
        final int itemIdRailSpeedTransition = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.post.iron", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.post.iron=0' to disable";
        final int itemIdStructureIronPost = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.post.wood", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.post.wood=0' to disable";
        final int itemIdStructureWoodPost = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.post.stone", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.post.stone=0' to disable";
        final int itemIdStructureStonePost = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.block.concrete", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.block.concrete=0' to disable";
        final int itemIdStructureConcreteBlock = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.signal.block", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.signal.block=0' to disable";
        final int itemIdStructureBlockSignal = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.signal.block.dual", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.signal.block.dual=0' to disable";
        final int itemIdStructureDualHeadBlockSignal = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.switch.motor", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.switch.motor=0' to disable";
        final int itemIdStructureSwitchMotor = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.box.receiver", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.box.receiver=0' to disable";
        final int itemIdStructureReceiverBox = getItemId(prop);

        prop = config.getOrCreateIntProperty("structure.box.controller", 2, getNextItemId());
        prop.comment = "\n\n\n   # change to 'structure.box.controller=0' to disable";
        final int itemIdStructureControllerBox = getItemId(prop);

        // tag is reused from the bore setting above; here it only builds the key and its comment.
        tag = "utility.loader.item";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityLoaderItem = getItemId(prop);

        tag = "utility.loader.item.advanced";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityLoaderItemAdvanced = getItemId(prop);

        tag = "utility.unloader.item";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityUnloaderItem = getItemId(prop);

        tag = "utility.unloader.item.advanced";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityUnloaderItemAdvanced = getItemId(prop);

        tag = "utility.loader.liquid";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        // Stored in static fields, not locals, because init() reads them on the first tick.
        itemIdUtilityLoaderLiquid = getItemId(prop);

        tag = "utility.unloader.liquid";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        itemIdUtilityUnloaderLiquid = getItemId(prop);

        tag = "utility.minecart.dispenser";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityMinecartDispenser = getItemId(prop);

        tag = "utility.coke.oven";
        prop = config.getOrCreateIntProperty(tag, 2, getNextItemId());
        prop.comment = "\n\n\n   # change to '"+tag+"=0' to disable";
        final int itemIdUtilityCokeOven = getItemId(prop);


        // Ids of the vanilla items and blocks whose recipes are replaced, read as bM before
        // anything is changed; the three cart ids are also the acy.d slots reused below.
        final int normalRailId = yy.aG.bM;
        final int goldenRailId = yy.T.bM;
        final int detectorRailId = yy.U.bM;
        final int itemIdCartBasic = acy.ay.bM;
        final int itemIdCartChest = acy.aM.bM;
        final int itemIdCartSteam = acy.aN.bM;
        // replacedOutputIds lists outputs whose vanilla recipes are replaced later in this method.
        // The three carts are always in it; the three rails only when useOldRecipes is false. With
        // useOldRecipes the vanilla rail recipes stay and no replacement rail recipes are added.
        final Set replacedOutputIds = new HashSet();
        replacedOutputIds.add(itemIdCartBasic);
        replacedOutputIds.add(itemIdCartChest);
        replacedOutputIds.add(itemIdCartSteam);
        if (!useOldRecipes) {
            replacedOutputIds.add(normalRailId);
            replacedOutputIds.add(goldenRailId);
            replacedOutputIds.add(detectorRailId);
        }


        // drop the vanilla recipes that are replaced below
        List recipes = sl.a().b();
        // Matching recipes are collected first and removed in a second loop. Removing by index
        // inside the first loop would shift the list and skip the entry after each removal. A
        // recipe matches when its output's c value is in replacedOutputIds, so item ids and rail
        // block ids are checked against one set.
        List matches = new ArrayList();
        for (int i = 0; i < recipes.size(); i++) {
            ue recipe = (ue) recipes.get(i);
            dk output = recipe.a();
            if (replacedOutputIds.contains(output.c)) {
                matches.add(recipe);
            }
        }
        // The replacement recipes are added only later in this method, so this removal cannot
        // catch them; moving an AddRecipe for one of these outputs above this point would get it
        // removed again.
        for (ue recipe : (List<ue>) matches) {
            recipes.remove(recipe);
        }


        // The three cart slots in acy.d are cleared before the new ItemCart objects are built on
        // the same ids. Each constructor gets bM - 256, the same scale as the configured item ids,
        // since getNextItemId probes acy.d[256 + id].
        acy.d[itemIdCartBasic] = null;
        acy.d[itemIdCartChest] = null;
        acy.d[itemIdCartSteam] = null;

        itemCartBasic = new ItemCart(itemIdCartBasic - 256, EnumCart.NORMAL);
        itemCartChest = new ItemCart(itemIdCartChest - 256, EnumCart.CHEST);
        itemCartSteam = new ItemCart(itemIdCartSteam - 256, EnumCart.STEAM);

        // Stays null when the detector block is off; the item loader and unloader recipes test it
        // to choose between the Storage detector and yy.aK.
        dk stackDetectorInventory = null;
        // The detector block takes pickaxe at level 2 and crowbar at level 0; the crowbar tool
        // class is set on itemCrowbar further down.
        if (blockIdDetector > 0) {
            blockDetector = new BlockDetector(blockIdDetector).a("cartDetector");
            ModLoader.RegisterBlock(blockDetector, ItemDetector.class);
            ModLoader.RegisterTileEntity(TileDetector.class, "RCDetectorTile");
            ModLoader.RegisterTileEntity(TileDetectorAdvanced.class, "RCDetectorAdvancedTile");
            ModLoader.RegisterTileEntity(TileDetectorTank.class, "RCDetectorTankTile");
            MinecraftForge.setBlockHarvestLevel(blockDetector, "pickaxe", 2);
            MinecraftForge.setBlockHarvestLevel(blockDetector, "crowbar", 0);
            stackDetectorInventory = new dk(blockDetector, 1, 0);
            dk stackDetectorAny = new dk(blockDetector, 1, 1);
            dk stackDetectorEmpty = new dk(blockDetector, 1, 2);
            dk stackDetectorMob = new dk(blockDetector, 1, 3);
            dk stackDetectorPowered = new dk(blockDetector, 1, 4);
            dk stackDetectorPlayer = new dk(blockDetector, 1, 5);
            dk stackDetectorExplosive = new dk(blockDetector, 1, 6);
            dk stackDetectorAnimal = new dk(blockDetector, 1, 7);
            dk stackDetectorAdvanced = new dk(blockDetector, 1, 9);
            // Nine detector types, one per meta: 0 Storage, 1 Any, 2 Empty, 3 Mob, 4 Furnace, 5
            // Player, 6 Explosive, 7 Animal and 9 Advanced. Each recipe rings the same yy.aK
            // center with eight of a different ingredient, and meta 8 is added by init().
            ModLoader.AddRecipe(stackDetectorInventory, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), yy.x,
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorAny, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), yy.t,
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorEmpty, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), new dk(yy.bm, 1, 0),
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorMob, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), new dk(yy.bm, 1, 1),
                        Character.valueOf('P'), yy.aK
                    });
            // A second recipe for the Mob detector (meta 3), with yy.ao as the ring, so that
            // detector can be made two ways.
            ModLoader.AddRecipe(stackDetectorMob, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), yy.ao,
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorPowered, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), yy.w,
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorPlayer, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), new dk(yy.ak, 1, 0),
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorExplosive, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), new dk(yy.ak, 1, 2),
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorAnimal, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), yy.J,
                        Character.valueOf('P'), yy.aK
                    });
            ModLoader.AddRecipe(stackDetectorAdvanced, new Object[]{
                        "XXX", "XPX", "XXX",
                        Character.valueOf('X'), acy.n,
                        Character.valueOf('P'), yy.aK
                    });
            addName(stackDetectorInventory, "Detector (Storage)");
            addName(stackDetectorAny, "Detector (Any)");
            addName(stackDetectorEmpty, "Detector (Empty)");
            addName(stackDetectorMob, "Detector (Mob)");
            addName(stackDetectorPowered, "Detector (Furnace)");
            addName(stackDetectorPlayer, "Detector (Player)");
            addName(stackDetectorExplosive, "Detector (Explosive)");
            addName(stackDetectorAnimal, "Detector (Animal)");
            addName(stackDetectorAdvanced, "Detector (Advanced)");
        }

        // itemCoalCoke stays null when item.coke=0, which both AddFuel and the dungeon loot below
        // check.
        if (itemIdCoalCoke > 0) {
            itemCoalCoke = new ItemRC(itemIdCoalCoke).g(70).a("coalCoke");
            addName(itemCoalCoke, "Coal Coke");
        }

        // One block holds all utilities, so its tile entities are registered together, including
        // the two liquid tiles whose items are only made in init(); with block.utility=0 none of
        // them are registered.
        if (blockIdUtility > 0) {
            blockUtility = new BlockUtility(blockIdUtility).a("blockUtility");
            ModLoader.RegisterBlock(blockUtility);
            ModLoader.RegisterTileEntity(TileItemLoader.class, "RCLoaderTile");
            ModLoader.RegisterTileEntity(TileItemLoaderAdvanced.class, "RCLoaderAdvancedTile");
            ModLoader.RegisterTileEntity(TileItemUnloader.class, "RCUnloaderTile");
            ModLoader.RegisterTileEntity(TileItemUnloaderAdvanced.class, "RCUnloaderAdvancedTile");
            ModLoader.RegisterTileEntity(TileLiquidLoader.class, "RCLoaderTileLiquid");
            ModLoader.RegisterTileEntity(TileLiquidUnloader.class, "RCUnloaderTileLiquid");
            ModLoader.RegisterTileEntity(TileMinecartDispenser.class, "RCMinecartDispenserTile");
            ModLoader.RegisterTileEntity(TileCokeOven.class, "RCCokeOvenTile");
            MinecraftForge.setBlockHarvestLevel(blockUtility, "pickaxe", 2);
            MinecraftForge.setBlockHarvestLevel(blockUtility, "crowbar", 0);

            if (itemIdUtilityLoaderItem > 0) {
                EnumUtility utility = EnumUtility.ITEM_LOADER;
                acy item = utility.createItem(itemIdUtilityLoaderItem);
                dk stack = new dk(item);
                MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                // The fallback to yy.aK covers block.detector=0, where stackDetectorInventory is
                // null; the test on blockIdDetector repeats that same condition.
                if (stackDetectorInventory != null && blockIdDetector > 0) {
                    ModLoader.AddRecipe(stack, new Object[]{
                                "L", "D",
                                Character.valueOf('D'), stackDetectorInventory,
                                Character.valueOf('L'), yy.P
                            });
                } else {
                    ModLoader.AddRecipe(stack, new Object[]{
                                "L", "D",
                                Character.valueOf('D'), yy.aK,
                                Character.valueOf('L'), yy.P
                            });
                }
                addName(stack, "Minecart Loader");

                // Nested inside the loader branch because the advanced recipe uses the basic
                // loader stack as its center; with the basic loader off the advanced one is never
                // made, even if its own id is set.
                if (itemIdUtilityLoaderItemAdvanced > 0) {
                    utility = EnumUtility.ITEM_LOADER_ADVANCED;
                    item = utility.createItem(itemIdUtilityLoaderItemAdvanced);
                    dk stackAdvanced = new dk(item);
                    MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                    ModLoader.AddRecipe(stackAdvanced, new Object[]{
                                "IDI", "RLR", "IDI",
                                Character.valueOf('I'), acy.n,
                                Character.valueOf('R'), acy.aB,
                                Character.valueOf('D'), acy.bm,
                                Character.valueOf('L'), stack
                            });
                    addName(stackAdvanced, "Advanced Loader");
                }
            }

            if (itemIdUtilityUnloaderItem > 0) {
                EnumUtility utility = EnumUtility.ITEM_UNLOADER;
                acy item = utility.createItem(itemIdUtilityUnloaderItem);
                dk stack = new dk(item);
                MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                if (stackDetectorInventory != null && blockIdDetector > 0) {
                    ModLoader.AddRecipe(stack, new Object[]{
                                "D", "L",
                                Character.valueOf('D'), stackDetectorInventory,
                                Character.valueOf('L'), yy.P
                            });
                } else {
                    ModLoader.AddRecipe(stack, new Object[]{
                                "D", "L",
                                Character.valueOf('D'), yy.aK,
                                Character.valueOf('L'), yy.P
                            });
                }
                addName(stack, "Minecart Unloader");

                // Same nesting as the advanced loader: without the basic unloader there is no
                // advanced unloader.
                if (itemIdUtilityUnloaderItemAdvanced > 0) {
                    utility = EnumUtility.ITEM_UNLOADER_ADVANCED;
                    item = utility.createItem(itemIdUtilityUnloaderItemAdvanced);
                    dk stackAdvanced = new dk(item);
                    MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                    ModLoader.AddRecipe(stackAdvanced, new Object[]{
                                "IDI", "RLR", "IDI",
                                Character.valueOf('I'), acy.n,
                                Character.valueOf('R'), acy.aB,
                                Character.valueOf('D'), acy.bm,
                                Character.valueOf('L'), stack
                            });
                    addName(stackAdvanced, "Advanced Unloader");
                }
            }

            if (itemIdUtilityMinecartDispenser > 0) {
                EnumUtility utility = EnumUtility.MINECART_DISPENSER;
                acy item = utility.createItem(itemIdUtilityMinecartDispenser);
                dk stack = new dk(item);
                MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                ModLoader.AddRecipe(stack, new Object[]{
                            "ML",
                            Character.valueOf('M'), acy.ay,
                            Character.valueOf('L'), yy.P
                        });
                addName(stack, "Cart Dispenser");
            }

            // The coke oven item is named Coke Oven Brick; its tile was registered above as
            // RCCokeOvenTile, and HandleGUI builds its screen.
            if (itemIdUtilityCokeOven > 0) {
                EnumUtility utility = EnumUtility.COKE_OVEN;
                acy item = utility.createItem(itemIdUtilityCokeOven);
                dk stack = new dk(item);
                MinecraftForgeClient.registerCustomItemRenderer(item.bM, new RenderStandardBlock(blockUtility, utility.getId()));
                ModLoader.AddRecipe(stack, new Object[]{
                            "MBM", "BMB", "MBM",
                            Character.valueOf('B'), acy.aG,
                            Character.valueOf('M'), yy.E
                        });
                addName(stack, "Coke Oven Brick");
            }
        }

        // The elevator uses its own block id and renderIdElevator, independent of rail.advanced,
        // and its recipe yields 8.
        if (blockIdElevator > 0) {
            blockElevator = new BlockRailElevator(blockIdElevator, renderIdElevator).a("elevatorRail");
            ModLoader.RegisterBlock(blockElevator);
            MinecraftForge.setBlockHarvestLevel(blockElevator, "pickaxe", 0);
            MinecraftForge.setBlockHarvestLevel(blockElevator, "crowbar", 0);
            dk stackElevator = new dk(blockElevator, 8);
            ModLoader.AddRecipe(stackElevator, new Object[]{
                        "IRI", "III", "IRI",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('R'), acy.aB
                    });
            addName(stackElevator, "Elevator Rail");
        }

        // The cart.tnt property is only created when entity.cart.tnt > 0, so with the entity off
        // no key is added and no id is drawn. Unlike the three vanilla carts, the configured id
        // goes to ItemCart without subtracting 256.
        if (entityIdCartTNT > 0) {
            prop = config.getOrCreateIntProperty("cart.tnt", 2, getNextItemId());
            prop.comment = "\n\n\n   # ignored if 'entity.cart.tnt=0'";
            final int itemIdCartTNT = getItemId(prop);

            itemCartTNT = new ItemCart(itemIdCartTNT, EnumCart.TNT);
            dk tntcartStack = new dk(itemCartTNT, 1);
            ModLoader.AddRecipe(tntcartStack, new Object[]{
                        "T", "M",
                        Character.valueOf('T'), yy.am,
                        Character.valueOf('M'), itemCartBasic
                    });
            ModLoader.AddShapelessRecipe(new dk(yy.am), new Object[]{
                        itemCartTNT
                    });
            addName(tntcartStack, "TNT Cart");
        }

        // The tank cart item is made and named here, but its recipes come from init() and only
        // when the tank block is found.
        if (entityIdCartTank > 0) {
            prop = config.getOrCreateIntProperty("cart.tank", 2, getNextItemId());
            prop.comment = "\n\n\n   # ignored if 'entity.cart.tank=0'";
            final int itemIdCartTank = getItemId(prop);

            itemCartTank = new ItemCart(itemIdCartTank, EnumCart.TANK);
            dk stackCartTank = new dk(itemCartTank, 1);
            addName(stackCartTank, "Tank Cart");
        }

        // The three bore ids are drawn in a fixed order: bore, diamond head, iron head. Reordering
        // them changes which defaults a fresh file receives.
        if (entityIdCartBore > 0) {
            prop = config.getOrCreateIntProperty("cart.bore", 2, getNextItemId());
            prop.comment = "\n\n\n   # ignored if 'entity.cart.bore=0'";
            final int itemIdCartBore = getItemId(prop);

            prop = config.getOrCreateIntProperty("cart.bore.head.diamond", 2, getNextItemId());
            prop.comment = "\n\n\n   # ignored if 'entity.cart.bore=0'";
            final int itemIdCartBoreHeadDiamond = getItemId(prop);

            prop = config.getOrCreateIntProperty("cart.bore.head.iron", 2, getNextItemId());
            prop.comment = "\n\n\n   # ignored if 'entity.cart.bore=0'";
            final int itemIdCartBoreHeadIron = getItemId(prop);

            // The two head items are kept only in locals; only the bore itself is stored in a
            // field.
            itemCartBore = new ItemTunnelBore(itemIdCartBore);
            final acy itemCartBoreHeadDiamond = new ItemBoreHeadDiamond(itemIdCartBoreHeadDiamond);
            final acy itemCartBoreHeadIron = new ItemBoreHeadIron(itemIdCartBoreHeadIron);
            dk stack = new dk(itemCartBore, 1);
            ModLoader.AddRecipe(stack, new Object[]{
                        "ICI", "FCF", " S ",
                        Character.valueOf('I'), yy.ai,
                        Character.valueOf('S'), itemCartChest,
                        Character.valueOf('F'), yy.aB,
                        Character.valueOf('C'), acy.ay
                    });
            addName(stack, "Tunnel Bore");

            stack = new dk(itemCartBoreHeadDiamond, 1);
            ModLoader.AddRecipe(stack, new Object[]{
                        "III", "IDI", "III",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('D'), yy.ax
                    });
            addName(stack, "Diamond Bore Head");

            stack = new dk(itemCartBoreHeadIron, 1);
            ModLoader.AddRecipe(stack, new Object[]{
                        "III", "IDI", "III",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('D'), yy.ai
                    });
            addName(stack, "Iron Bore Head");
        }

        // setToolClass gives the crowbar the tool class crowbar at level 0, the level that every
        // crowbar setBlockHarvestLevel call in this method asks for.
        if (itemIdCrowbar > 0) {
            itemCrowbar = new ItemCrowbar(itemIdCrowbar).g(8).a("crowbar");
            dk stackCrowbar = new dk(itemCrowbar, 1);
            MinecraftForge.setToolClass(itemCrowbar, "crowbar", 0);
            ModLoader.AddRecipe(stackCrowbar, new Object[]{
                        " RI", "RIR", "IR ",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('R'), new dk(acy.aV, 1, 1)
                    });
            addName(stackCrowbar, "Crowbar");
        }

        // With item.creosote=0 itemCreosoteOil stays null; the furnace recipes are then skipped
        // and the wooden tie recipe uses acy.aV meta 2 in its place.
        if (itemIdCreosoteOil > 0) {
            itemCreosoteOil = new ItemRC(itemIdCreosoteOil).g(102).a("creosote");
            addName(itemCreosoteOil, "Creosote Oil");
        }

        // Ties are created with no id check, and their stacks feed the railbed, wood post and
        // stone post recipes further down.
        itemTieWood = new ItemRC(itemIdTieWood).g(22).a("woodtie");
        itemTieStone = new ItemRC(itemIdTieStone).g(54).a("stonetie");

        final dk stackTieWood = new dk(itemTieWood, 1);
        final dk stackTieStone = new dk(itemTieStone, 1);
        addName(stackTieWood, "Wooden Tie");
        addName(stackTieStone, "Stone Tie");

        // Creosote smelting needs both the tweak and the item: acy.l with meta 0 gives 2 oil, and
        // meta 1 gives 1.
        if (enableCreosoteFurnaceRecipes && itemCreosoteOil != null) {
            mt.a().addSmelting(acy.l.bM, 0, new dk(itemCreosoteOil, 2));
            mt.a().addSmelting(acy.l.bM, 1, new dk(itemCreosoteOil, 1));
        }

        if (itemCreosoteOil != null) {
            ModLoader.AddRecipe(stackTieWood, new Object[]{
                        " O ", "###",
                        Character.valueOf('O'), itemCreosoteOil,
                        Character.valueOf('#'), new dk(yy.ak, 1, 2)
                    });
        } else {
            ModLoader.AddRecipe(stackTieWood, new Object[]{
                        " O ", "###",
                        Character.valueOf('O'), new dk(acy.aV, 1, 2),
                        Character.valueOf('#'), new dk(yy.ak, 1, 2)
                    });
        }
        ModLoader.AddRecipe(stackTieStone, new Object[]{
                    " I ", "###",
                    Character.valueOf('I'), acy.n,
                    Character.valueOf('#'), new dk(yy.ak, 1, 0)
                });

        // With useOldRecipes both railbed fields point at acy.C, so every rail recipe and
        // registerRecipe call below uses it wherever a railbed would go, and no railbed items,
        // names or recipes are made. Otherwise four ties of one kind make one railbed.
        if (useOldRecipes) {
            itemRailbedWood = acy.C;
            itemRailbedStone = acy.C;
        } else {
            itemRailbedWood = new ItemRC(itemIdRailbedWood).g(6).a("woodrailbed");
            itemRailbedStone = new ItemRC(itemIdRailbedStone).g(38).a("stonerailbed");
            final dk stackRailbedWood = new dk(itemRailbedWood, 1);
            final dk stackRailbedStone = new dk(itemRailbedStone, 1);
            addName(stackRailbedWood, "Wooden Railbed");
            addName(stackRailbedStone, "Stone Railbed");
            ModLoader.AddShapelessRecipe(stackRailbedWood, new Object[]{
                        stackTieWood,
                        stackTieWood,
                        stackTieWood,
                        stackTieWood
                    });
            ModLoader.AddShapelessRecipe(stackRailbedStone, new Object[]{
                        stackTieStone,
                        stackTieStone,
                        stackTieStone,
                        stackTieStone
                    });
        }

        // The three vanilla rail blocks get pickaxe and crowbar at level 0, whatever the config
        // says.
        MinecraftForge.setBlockHarvestLevel(yy.aG, "crowbar", 0);
        MinecraftForge.setBlockHarvestLevel(yy.aG, "pickaxe", 0);
        MinecraftForge.setBlockHarvestLevel(yy.T, "crowbar", 0);
        MinecraftForge.setBlockHarvestLevel(yy.T, "pickaxe", 0);
        MinecraftForge.setBlockHarvestLevel(yy.U, "crowbar", 0);
        MinecraftForge.setBlockHarvestLevel(yy.U, "pickaxe", 0);

        // Every rail below depends on both rail.advanced and its own item id. Each registers its
        // tile class, creates its item and passes registerRecipe a number that differs per rail,
        // from 1 for the launcher to 40 for the speed rail, with an acy.n stack and both railbed
        // stacks.
        if (blockIdRailAdvanced > 0) {
            blockRailAdvanced = new BlockRailAdvanced(blockIdRailAdvanced, 9, renderIdRail).a("advancedRail");
            ModLoader.RegisterBlock(blockRailAdvanced);
            MinecraftForge.setBlockHarvestLevel(blockRailAdvanced, "crowbar", 0);
            MinecraftForge.setBlockHarvestLevel(blockRailAdvanced, "pickaxe", 0);

            if (itemIdRailBoarding > 0) {
                EnumRail rail = EnumRail.BOARDING;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCBoardingRailTile");
                rail.createItem(itemIdRailBoarding);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailHolding > 0) {
                EnumRail rail = EnumRail.HOLDING;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCHoldingRailTile");
                rail.createItem(itemIdRailHolding);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailOneway > 0) {
                EnumRail rail = EnumRail.ONEWAY;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCOneWayRailTile");
                rail.createItem(itemIdRailOneway);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailControl > 0) {
                EnumRail rail = EnumRail.CONTROL;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCControlRailTile");
                rail.createItem(itemIdRailControl);
                dk stack = rail.registerRecipe(12, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSlow > 0) {
                EnumRail rail = EnumRail.SLOW;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSlowRailTile");
                rail.createItem(itemIdRailSlow);
                dk stack = rail.registerRecipe(18, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSlowBooster > 0) {
                EnumRail rail = EnumRail.SLOW_BOOSTER;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSlowBoosterRailTile");
                rail.createItem(itemIdRailSlowBooster);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailJunction > 0) {
                EnumRail rail = EnumRail.JUNCTION;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCJunctionRailTile");
                rail.createItem(itemIdRailJunction);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSlowJunction > 0) {
                EnumRail rail = EnumRail.SLOW_JUNCTION;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSlowJunctionRailTile");
                rail.createItem(itemIdRailSlowJunction);
                dk stack = rail.registerRecipe(4, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSpeed > 0) {
                EnumRail rail = EnumRail.SPEED;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSpeedRailTile");
                acy item = rail.createItem(itemIdRailSpeed);
                // The speed rail gets a second, shapeless recipe yielding 4, from acy.o, a stone
                // tie and four yy.aG. The name is set on stack only, not on shapelessStack.
                dk stack = rail.registerRecipe(40, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                dk shapelessStack = new dk(item, 4);
                ModLoader.AddShapelessRecipe(shapelessStack, new Object[]{
                            acy.o,
                            itemTieStone,
                            yy.aG,
                            yy.aG,
                            yy.aG,
                            yy.aG
                        });
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSpeedBoost > 0) {
                EnumRail rail = EnumRail.SPEED_BOOST;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSpeedBoostRailTile");
                rail.createItem(itemIdRailSpeedBoost);
                dk stack = rail.registerRecipe(16, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSpeedTransition > 0) {
                EnumRail rail = EnumRail.SPEED_TRANSITION;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSpeedTransitionRailTile");
                rail.createItem(itemIdRailSpeedTransition);
                dk stack = rail.registerRecipe(16, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailLauncher > 0) {
                EnumRail rail = EnumRail.LAUNCHER;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCLauncherRailTile");
                rail.createItem(itemIdRailLauncher);
                dk stack = rail.registerRecipe(1, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailPriming > 0) {
                EnumRail rail = EnumRail.PRIMING;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCPrimingRailTile");
                rail.createItem(itemIdRailPriming);
                dk stack = rail.registerRecipe(6, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSwitch > 0) {
                EnumRail rail = EnumRail.SWITCH;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSwitchRailTile");
                rail.createItem(itemIdRailSwitch);
                dk stack = rail.registerRecipe(8, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSlowSwitch > 0) {
                EnumRail rail = EnumRail.SLOW_SWITCH;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSlowSwitchRailTile");
                rail.createItem(itemIdRailSlowSwitch);
                dk stack = rail.registerRecipe(8, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }

            if (itemIdRailSpeedSwitch > 0) {
                EnumRail rail = EnumRail.SPEED_SWITCH;
                ModLoader.RegisterTileEntity(rail.getTileClass(), "RCSpeedSwitchRailTile");
                rail.createItem(itemIdRailSpeedSwitch);
                dk stack = rail.registerRecipe(16, new dk(acy.n), new dk(itemRailbedWood), new dk(itemRailbedStone));
                addName(stack, rail.getRailName());
            }
        }

        // All structures share blockStructure with a MaterialStructure. The three part items
        // (lamp, controller circuit, receiver circuit) are made here whenever the block is on,
        // before the tools and structures whose recipes use them.
        if (blockIdStructure != 0) {
            final p material = new MaterialStructure();
            blockStructure = new BlockStructure(blockIdStructure, material, renderIdStructure);
            ModLoader.RegisterBlock(blockStructure);
            MinecraftForge.setBlockHarvestLevel(blockStructure, "crowbar", 0);

            itemPartSignalLamp = new ItemRC(itemIdSignalLamp).g(134).a("signalLamp");
            itemPartControllerCircuit = new ItemRC(itemIdControllerCircuit).g(150).a("controllerCircuit");
            itemPartReceiverCircuit = new ItemRC(itemIdReceiverCircuit).g(166).a("receiverCircuit");

            if (itemIdSignalBlockSurveyor != 0) {
                itemSignalBlockSurveyor = new ItemSignalBlockSurveyor(itemIdSignalBlockSurveyor).g(86).a("signalBlockSurveyor");
                dk stack = new dk(itemSignalBlockSurveyor, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            " C ", "BGB", " R ",
                            Character.valueOf('G'), yy.bq,
                            Character.valueOf('C'), acy.aP,
                            Character.valueOf('B'), yy.aR,
                            Character.valueOf('R'), acy.aB
                        });
                addName(stack, "Signal Block Surveyor");
            }

            // The tuner recipe needs itemPartReceiverCircuit, which is already set because the
            // parts are created above it.
            if (itemIdSignalTuner != 0) {
                itemSignalTuner = new ItemSignalTuner(itemIdSignalTuner).g(118).a("signalTuner");
                dk stack = new dk(itemSignalTuner, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            " T ", "BRB", "   ",
                            Character.valueOf('B'), yy.aR,
                            Character.valueOf('R'), itemPartReceiverCircuit,
                            Character.valueOf('T'), yy.aQ
                        });
                addName(stack, "Signal Tuner");
            }

            dk stackSignalLamp = new dk(itemPartSignalLamp);
            addName(stackSignalLamp, "Signal Lamp");
            // The three part recipes go straight through sl.a().a rather than ModLoader.AddRecipe,
            // with the same layout of pattern rows followed by key pairs.
            sl.a().a(stackSignalLamp, new Object[]{
                        "PG ", "PYT", "PRS",
                        Character.valueOf('G'), new dk(acy.aV, 1, 10),
                        Character.valueOf('Y'), new dk(acy.aV, 1, 11),
                        Character.valueOf('R'), new dk(acy.aV, 1, 1),
                        Character.valueOf('S'), acy.aB,
                        Character.valueOf('T'), acy.aS,
                        Character.valueOf('P'), yy.bq
                    });

            dk stackControllerCircuit = new dk(itemPartControllerCircuit);
            addName(stackControllerCircuit, "Controller Circuit");
            sl.a().a(stackControllerCircuit, new Object[]{
                        "LRS", "RGB", "S# ",
                        Character.valueOf('L'), new dk(acy.aV, 1, 4),
                        Character.valueOf('#'), acy.ba,
                        Character.valueOf('G'), acy.o,
                        Character.valueOf('S'), yy.E,
                        Character.valueOf('R'), acy.aB,
                        Character.valueOf('B'), acy.aL
                    });

            dk stackReceiverCircuit = new dk(itemPartReceiverCircuit);
            addName(stackReceiverCircuit, "Receiver Circuit");
            sl.a().a(stackReceiverCircuit, new Object[]{
                        " #S", "BGR", "SRL",
                        Character.valueOf('L'), new dk(acy.aV, 1, 4),
                        Character.valueOf('#'), acy.ba,
                        Character.valueOf('G'), acy.o,
                        Character.valueOf('S'), yy.E,
                        Character.valueOf('R'), acy.aB,
                        Character.valueOf('B'), acy.aL
                    });

            // The iron post uses setItem with an ItemStructureIronPost, while the other structures
            // use createItem; its plain recipe yields 21.
            if (itemIdStructureIronPost > 0) {
                EnumStructure structure = EnumStructure.IRON_POST;
                MinecraftForge.setBlockHarvestLevel(blockStructure, structure.getId(), "pickaxe", 2);
                ModLoader.RegisterTileEntity(structure.getTileClass(), "RCTileStructureIronPost");
                acy item = structure.setItem(new ItemStructureIronPost(itemIdStructureIronPost));
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 21);
                sl.a().a(stack, new Object[]{
                            "III", " I ", "III",
                            Character.valueOf('I'), acy.n
                        });
                addName(stack, "Iron Post");
                // stack, with damage -1, is the ingredient in all sixteen dye recipes. For dye d
                // from 0 to 15 the output is 8 posts of damage d + 1 from eight posts around
                // acy.aV of damage d, named from color[d + 1]; so d = 0 gives damage 1 and
                // color[1].
                stack = new dk(item, 1, -1);
                for (int dye = 0; dye < 16; dye++) {
                    dk colorStack = new dk(item, 8, dye + 1);
                    sl.a().a(colorStack, new Object[]{
                                "III", "IDI", "III",
                                Character.valueOf('I'), stack,
                                Character.valueOf('D'), new dk(acy.aV, 1, dye)
                            });
                    addName(colorStack, ItemStructureIronPost.color[dye + 1] + " Iron Post");
                }
            }

            // Posts come from a single tie: one wooden tie gives 3 wood posts and one stone tie
            // gives 4 stone posts. The wood post is harvested by axe and the iron, stone and
            // concrete ones by pickaxe, each at level 2 for its own structure id.
            if (itemIdStructureWoodPost > 0) {
                EnumStructure structure = EnumStructure.WOOD_POST;
                MinecraftForge.setBlockHarvestLevel(blockStructure, structure.getId(), "axe", 2);
                ModLoader.RegisterTileEntity(structure.getTileClass(), "RCTileStructureWoodPost");
                acy item = structure.createItem(itemIdStructureWoodPost);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 3);
                ModLoader.AddShapelessRecipe(stack, new Object[]{stackTieWood});
                addName(stack, "Wood Post");
            }

            if (itemIdStructureStonePost > 0) {
                EnumStructure structure = EnumStructure.STONE_POST;
                MinecraftForge.setBlockHarvestLevel(blockStructure, structure.getId(), "pickaxe", 2);
                ModLoader.RegisterTileEntity(structure.getTileClass(), "RCTileStructureStonePost");
                acy item = structure.createItem(itemIdStructureStonePost);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 4);
                ModLoader.AddShapelessRecipe(stack, new Object[]{stackTieStone});
                addName(stack, "Stone Post");
            }

            if (itemIdStructureConcreteBlock > 0) {
                EnumStructure structure = EnumStructure.CONCRETE_BLOCK;
                MinecraftForge.setBlockHarvestLevel(blockStructure, structure.getId(), "pickaxe", 2);
                ModLoader.RegisterTileEntity(structure.getTileClass(), "RCTileStructureConcreteBlock");
                acy item = structure.createItem(itemIdStructureConcreteBlock);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 4);
                ModLoader.AddRecipe(stack, new Object[]{
                            " S ", "SIS", " S ",
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('S'), yy.t
                        });
                addName(stack, "Concrete Block");
            }

            // The block signal's tile class comes from structure.getTileClass(), while the
            // dual-head signal, switch motor and both boxes register their tile classes by name
            // directly.
            if (itemIdStructureBlockSignal > 0) {
                EnumStructure structure = EnumStructure.BLOCK_SIGNAL;
                ModLoader.RegisterTileEntity(structure.getTileClass(), "RCTileStructureBlockSignal");
                acy item = structure.createItem(itemIdStructureBlockSignal);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            "LCI", " BI", "   ",
                            Character.valueOf('C'), itemPartControllerCircuit,
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('L'), itemPartSignalLamp,
                            Character.valueOf('B'), new dk(acy.aV, 1, 0)
                        });
                addName(stack, "Block Signal");
            }

            if (itemIdStructureDualHeadBlockSignal > 0) {
                EnumStructure structure = EnumStructure.DUAL_HEAD_BLOCK_SIGNAL;
                ModLoader.RegisterTileEntity(TileStructureDualHeadBlockSignal.class, "RCTileStructureDualHeadBlockSignal");
                acy item = structure.createItem(itemIdStructureDualHeadBlockSignal);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            "LCI", " BI", "LRI",
                            Character.valueOf('C'), itemPartControllerCircuit,
                            Character.valueOf('R'), itemPartReceiverCircuit,
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('L'), itemPartSignalLamp,
                            Character.valueOf('B'), new dk(acy.aV, 1, 0)
                        });
                addName(stack, "Dual-Head Block Signal");
            }

            if (itemIdStructureSwitchMotor > 0) {
                EnumStructure structure = EnumStructure.SWITCH_MOTOR;
                ModLoader.RegisterTileEntity(TileStructureSwitchMotor.class, "RCTileStructureSwitchMotor");
                acy item = structure.createItem(itemIdStructureSwitchMotor);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            "RBW", "ICI",
                            Character.valueOf('W'), new dk(acy.aV, 1, 15),
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('C'), itemPartReceiverCircuit,
                            Character.valueOf('B'), new dk(acy.aV, 1, 0),
                            Character.valueOf('R'), new dk(acy.aV, 1, 1)
                        });
                addName(stack, "Switch Motor");
            }

            if (itemIdStructureReceiverBox > 0) {
                EnumStructure structure = EnumStructure.BOX_RECEIVER;
                ModLoader.RegisterTileEntity(TileStructureReceiverBox.class, "RCTileStructureReceiverBox");
                acy item = structure.createItem(itemIdStructureReceiverBox);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            "ICI", "IRI",
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('R'), acy.aB,
                            Character.valueOf('C'), itemPartReceiverCircuit
                        });
                addName(stack, "Signal Receiver Box");
            }

            if (itemIdStructureControllerBox > 0) {
                EnumStructure structure = EnumStructure.BOX_CONTROLLER;
                ModLoader.RegisterTileEntity(TileStructureControllerBox.class, "RCTileStructureControllerBox");
                acy item = structure.createItem(itemIdStructureControllerBox);
                EnumStructureRenderer.from(structure).registerItemRenderer(item);
                dk stack = new dk(item, 1);
                ModLoader.AddRecipe(stack, new Object[]{
                            "ICI", "IRI",
                            Character.valueOf('I'), acy.n,
                            Character.valueOf('R'), acy.aB,
                            Character.valueOf('C'), itemPartControllerCircuit
                        });
                addName(stack, "Signal Controller Box");
            }
        }

        // New recipes for the rails whose vanilla recipes were removed earlier. Both steps depend
        // on the same useOldRecipes flag, so with it set the vanilla rail recipes stay and these
        // are not added. Outputs are 24 rails, 8 powered rails and 8 detector rails, each made
        // with a wooden railbed.
        if (!useOldRecipes) {
            dk stackRailNormal = new dk(yy.aG, 24);
            dk stackRailBooster = new dk(yy.T, 8);
            dk stackRailDetector = new dk(yy.U, 8);
            ModLoader.AddRecipe(stackRailNormal, new Object[]{
                        "I I", "I#I", "I I",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('#'), itemRailbedWood
                    });
            ModLoader.AddRecipe(stackRailBooster, new Object[]{
                        "I I", "I#I", "IrI",
                        Character.valueOf('I'), acy.o,
                        Character.valueOf('#'), itemRailbedWood,
                        Character.valueOf('r'), acy.aB
                    });
            ModLoader.AddRecipe(stackRailDetector, new Object[]{
                        "IsI", "I#I", "IrI",
                        Character.valueOf('I'), acy.n,
                        Character.valueOf('#'), yy.aK,
                        Character.valueOf('r'), acy.aB,
                        Character.valueOf('s'), itemRailbedWood
                    });
            addName(stackRailNormal, "Rail");
            addName(stackRailBooster, "Powered Rail");
            addName(stackRailDetector, "Detector Rail");

        }
        // The three cart recipes are always replaced, whatever the config says. The chest and
        // steam carts also get shapeless recipes back to their top ingredient, yy.au and yy.aB,
        // and the basic cart gets no addName call here.
        final dk stackCartBasic = new dk(itemCartBasic, 1);
        final dk stackCartChest = new dk(itemCartChest, 1);
        final dk stackCartSteam = new dk(itemCartSteam, 1);
        ModLoader.AddRecipe(stackCartBasic, new Object[]{
                    "I I", "III",
                    Character.valueOf('I'), acy.n
                });
        ModLoader.AddRecipe(stackCartChest, new Object[]{
                    "C", "M",
                    Character.valueOf('C'), yy.au,
                    Character.valueOf('M'), itemCartBasic
                });
        ModLoader.AddRecipe(stackCartSteam, new Object[]{
                    "F", "M",
                    Character.valueOf('F'), yy.aB,
                    Character.valueOf('M'), itemCartBasic
                });
        ModLoader.AddShapelessRecipe(new dk(yy.au), new Object[]{
                    itemCartChest
                });
        ModLoader.AddShapelessRecipe(new dk(yy.aB), new Object[]{
                    itemCartSteam
                });
        addName(stackCartChest, "Chest Cart");
        addName(stackCartSteam, "Steam Cart");


        MinecraftForge.registerOreHandler(new OreHandler());

        // Loot uses 0.5f for most entries and 0.1f for the TNT cart, with counts where given:
        // rails 4 to 16, coke 1 to 3, creosote and ties 1 to 4. Each optional item is checked both
        // for its id and for a non-null field.
        MinecraftForge.addDungeonLoot(new dk(acy.ay), 0.5f);
        MinecraftForge.addDungeonLoot(new dk(acy.aM), 0.5f);
        MinecraftForge.addDungeonLoot(new dk(yy.aG), 0.5f, 4, 16);
        if (entityIdCartTNT > 0 && itemCartTNT != null) {
            MinecraftForge.addDungeonLoot(new dk(itemCartTNT), 0.1f);
        }
        if (itemIdCoalCoke > 0 && itemCoalCoke != null) {
            MinecraftForge.addDungeonLoot(new dk(itemCoalCoke), 0.5f, 1, 3);
        }
        if (itemIdCreosoteOil > 0 && itemCreosoteOil != null) {
            MinecraftForge.addDungeonLoot(new dk(itemCreosoteOil), 0.5f, 1, 4);
        }
        if (itemIdTieWood > 0 && itemTieWood != null) {
            MinecraftForge.addDungeonLoot(new dk(itemTieWood), 0.5f, 1, 4);
        }


        // Saving last writes every default added above and every id that getItemId reassigned. Any
        // exception earlier in load() skips this call, so nothing from a failed load() is written.
        config.save();
    }
}
