/*
 * Static helpers for the rail code: side-number arithmetic for the six neighbours of a block,
 * minecart lookups in and around a block, inventory merging and transfer, facing on placement,
 * straight rail-line tracing and signal pairing bookkeeping. Network, world and GUI work is mostly
 * forwarded to RailcraftUtilsHelper, and packets are built here before being handed to it. Side
 * numbers 0 to 5 become coordinate offsets through getXOnSide, getYOnSide and getZOnSide, and the
 * neighbour lookups are built on them. Two static maps keep pairing sessions alive between the
 * start, get and end calls, keyed by PairingKey. registerMinecartHooks must run before
 * registerMinecartCollisionHandler, because the second passes on the object the first stores.
 */
package railcraft.common;

import buildcraft.api.API;

import forge.ISidedInventory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.carts.MinecartHooks;
import railcraft.common.rails.IRailJunction;
import railcraft.common.rails.IRailSpeed;
import railcraft.common.rails.ITiledRailBlock;
import railcraft.common.rails.TileRailLauncher;
import railcraft.common.rails.TileRailPriming;
import railcraft.common.structures.IBlockSignalBlock;
import railcraft.common.structures.ISignalBlockPair;
import railcraft.common.structures.ISignalController;
import railcraft.common.structures.ISignalControllerBlock;
import railcraft.common.structures.ISignalReceiver;
import railcraft.common.structures.ISignalReceiverBlock;
import railcraft.common.structures.TileStructureControllerBox;
import railcraft.common.utility.IMinecartLoader;
import railcraft.common.utility.TileItemUnloader;
import railcraft.common.utility.TileLiquidUnloader;
import railcraft.common.utility.TileMinecartDispenser;

import unnamed.Packet230ModLoader;
import unnamed.adv;
import unnamed.afr;
import unnamed.bq;
import unnamed.c;
import unnamed.de;
import unnamed.dk;
import unnamed.ia;
import unnamed.kq;
import unnamed.me;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.tu;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

public abstract class RailcraftUtils {

    /**
     * Pending signal-block pairings, mapping a PairingKey built from the player name and device
     * value to the PositionRC of the first block chosen. startSignalBlockPairing puts entries and
     * endSignalBlockPairing removes them. The map is static, so one instance is shared by every
     * caller.
     */
    private static Map signalBlockPairingMap = new HashMap();
    /**
     * Same scheme for controller and receiver pairings, filled by startControllerReceiverPairing
     * and cleared by endControllerReceiverPairing.
     */
    private static Map controllerReceiverPairingMap = new HashMap();
    /**
     * Set by registerMinecartHooks and passed on by registerMinecartCollisionHandler; it stays
     * null until the first call.
     */
    private static MinecartHooks minecartHooks;

    /**
     * Shared by getRand callers and by the pairing methods, which draw from it the random value
     * stored on the pairing device.
     */
    private static Random rand = new Random();

    /**
     * Values written into Packet230ModLoader.packetType; in this class only the first two are
     * assigned, by the update-request builder and the tile-entity packet builder.
     */
    public static final int PACKET_TILE_ENTITY_UPDATE_REQUEST = 0;
    public static final int PACKET_GUI_RETURN = 1;
    public static final int PACKET_CART_TNT_PRIMED = 2;
    public static final int PACKET_CART_TANK_FILLED = 3;
    public static final int PACKET_GUI_OPEN = 4;

    /**
     * Numeric tile entity kind identifiers; none of them is read inside this class.
     */
    public static final int TILE_ENTITY_ID_RAIL = 0;
    public static final int TILE_ENTITY_ID_DETECTOR = 1;
    public static final int TILE_ENTITY_ID_UTILITY = 2;
    public static final int TILE_ENTITY_ID_LOADER_LIQUID = 3;
    public static final int TILE_ENTITY_ID_STRUCTURE = 4;
    public static final int TILE_ENTITY_ID_DETECTOR_ADVANCED = 5;
    public static final int TILE_ENTITY_ID_DETECTOR_TANK = 6;

    /**
     * Identifiers for GUI screens; none of them is read inside this class.
     */
    public static final int GUI_ID_LAUNCHER = 4795;
    public static final int GUI_ID_PRIMING = 788;
    public static final int GUI_ID_CART_TNT = 68789;
    public static final int GUI_ID_LOADER = 6363;
    public static final int GUI_ID_UNLOADER = 86333;
    public static final int GUI_ID_DETECTOR = 23456;
    public static final int GUI_ID_RECEIVER = 17428;
    public static final int GUI_ID_CONTROLLER = 37427;

    /**
     * Returns true if the game is the host of the current game.
     */
    public static boolean gameIsHost() {
        return RailcraftUtilsHelper.gameIsHost();
    }

    /**
     * Returns true if the game is NOT hosting the current game.
     */
    public static boolean gameIsNotHost() {
        // Plain negation of gameIsHost, so any change to host detection belongs in
        // RailcraftUtilsHelper.
        return !gameIsHost();
    }

    /**
     * Returns true if the game is running a server instance.
     */
    public static boolean gameIsServer() {
        return RailcraftUtilsHelper.gameIsServer();
    }

    /**
     * Returns true if the game is not running a server instance.
     */
    public static boolean gameIsClient() {
        // Negation of gameIsServer; areDistantRailsConnectedAlongAxis uses it to decide whether
        // the world.i check applies.
        return !gameIsServer();
    }

    public static ry getWorld() {
        return RailcraftUtilsHelper.getWorld();
    }

    /**
     * Returns the shared instance rather than a new one, so draws from all callers interleave on
     * one sequence.
     */
    public static Random getRand() {
        return rand;
    }

    /**
     * Works with whichever form of the API class is loaded. Public method names are scanned first
     * for getLiquidForFilledItem, which receives the whole dk, and only when that is absent for
     * getLiquidForBucket, which receives bucket.c. Returns 0 when neither name is found or when
     * the lookup or call throws an Exception.
     */
    public static int getLiquidForBucket(dk bucket) {
        try {
            Method[] methods = API.class.getMethods();
            for (Method m : methods) {
                if (m.getName().equals("getLiquidForFilledItem"))
                    return API.getLiquidForFilledItem(bucket);
            }
            for (Method m : methods) {
                if (m.getName().equals("getLiquidForBucket"))
                    return API.getLiquidForBucket(bucket.c);
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * A position counts when the yy at yy.k[id] itself implements IRailSpeed, or when that yy is
     * an ITiledRailBlock and the object world.b returns there implements IRailSpeed. A tiled block
     * with no such object gives false.
     */
    public static boolean isSpeedRailAt(ry world, int x, int y, int z) {
        int id = world.a(x, y, z);
        yy block = yy.k[id];
        if (block instanceof IRailSpeed)
            return true;
        if (block instanceof ITiledRailBlock) {
            bq tile = world.b(x, y, z);
            if (tile == null)
                return false;
            return tile instanceof IRailSpeed;
        }
        return false;
    }

    /**
     * Same two-level test as isSpeedRailAt, with IRailJunction in place of IRailSpeed.
     */
    public static boolean isJunctionRailAt(ry world, int x, int y, int z) {
        int id = world.a(x, y, z);
        yy block = yy.k[id];
        if (block instanceof IRailJunction)
            return true;
        if (block instanceof ITiledRailBlock) {
            bq tile = world.b(x, y, z);
            if (tile == null)
                return false;
            return tile instanceof IRailJunction;
        }
        return false;
    }

    public static ia getEntity(ry world, int id) {
        return RailcraftUtilsHelper.getEntity(world, id);
    }

    /**
     * The payload is three ints (x, y and z), and the value of mod_Railcraft.instance.getId() goes
     * in modId. sendTileEntityUpdateRequest is the caller shown here.
     */
    protected static Packet230ModLoader
            getTileEntityUpdateRequestPacket(int x, int y, int z) {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = mod_Railcraft.instance.getId();
        packet.packetType = PACKET_TILE_ENTITY_UPDATE_REQUEST;
        packet.l = true;
        packet.dataInt = new int[3];
        packet.dataInt[0] = x;
        packet.dataInt[1] = y;
        packet.dataInt[2] = z;
        return packet;
    }

    /**
     * Unlike the request packet, modId here holds the hash of the "ModLoaderMP" string, and the
     * mod's own id moves into dataInt[0]. With data {7, 9} the array is 7 long: the five header
     * ints, then 7 and 9 at indexes 5 and 6. An empty data list gives a header-only array of 5.
     */
    public static Packet230ModLoader getTileEntityPacket(bq tile,
            int type, int... data) {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = PACKET_GUI_RETURN;
        packet.l = true;
        // header: mod id, type, tile coordinates; followed by the payload
        packet.dataInt = new int[5 + data.length];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = type;
        packet.dataInt[2] = tile.d;
        packet.dataInt[3] = tile.e;
        packet.dataInt[4] = tile.f;
        System.arraycopy(data, 0, packet.dataInt, 5, data.length);
        return packet;
    }

    public static void sendPacketToServer(Packet230ModLoader packet) {
        RailcraftUtilsHelper.sendPacket(packet);
    }
    
    public static void sendPacketToAll(Packet230ModLoader packet) {
    	RailcraftUtilsHelper.sendPacketToAll(packet);
    }
    
    public static void sendPacketToPlayersAround(Packet230ModLoader packet,
            double x, double y, double z, int dim) {
        RailcraftUtilsHelper.sendPacketToPlayersAround(packet, x, y, z, dim);
    }

    /**
     * Only a game that is not the host sends the request; on the host the call does nothing.
     */
    public static void sendTileEntityUpdateRequest(int x, int y, int z) {
        if (gameIsNotHost())
            RailcraftUtilsHelper.sendPacket(getTileEntityUpdateRequestPacket(
                    x, y, z));
    }

    public static void sendTrackedEntityStatusUpdatePacket(ry world,
            ia entity, byte status) {
        RailcraftUtilsHelper.sendTrackedEntityStatusUpdatePacket(world,
                entity, status);
    }

    public static void resetFallDistance(ia entity) {
        mod_Railcraft.resetFallDistance(entity);
    }

    /**
     * Each open...GUI method here passes its arguments unchanged to the matching
     * RailcraftUtilsHelper method.
     */
    public static void openLauncherGUI(vi player,
            TileRailLauncher tile) {
        RailcraftUtilsHelper.openLauncherGUI(player, tile);
    }

    public static void
            openPrimingGUI(vi player, TileRailPriming tile) {
        RailcraftUtilsHelper.openPrimingGUI(player, tile);
    }

    public static void openTNTCartGUI(vi player, EntityCartTNT cart) {
        RailcraftUtilsHelper.openTNTCartGUI(player, cart);
    }

    public static void openLoaderGUI(vi player, String label,
            IMinecartLoader tile) {
        RailcraftUtilsHelper.openLoaderGUI(player, label, tile);
    }

    public static void openUnloaderItemGUI(vi player, String label,
            TileItemUnloader tile) {
        RailcraftUtilsHelper.openUnloaderItemGUI(player, label, tile);
    }

    public static void openUnloaderLiquidGUI(vi player,
            TileLiquidUnloader tile) {
        RailcraftUtilsHelper.openUnloaderLiquidGUI(player, tile);
    }

    public static void openAdvancedDetectorGUI(vi player,
            TileDetectorAdvanced tile) {
        RailcraftUtilsHelper.openAdvancedDetectorGUI(player, tile);
    }

    public static void openTankDetectorGUI(vi player,
            TileDetectorTank tile) {
        RailcraftUtilsHelper.openTankDetectorGUI(player, tile);
    }

    public static void openReceiverGUI(vi player, String label,
            String action, ISignalReceiver tile) {
        RailcraftUtilsHelper.openReceiverGUI(player, label, action, tile);
    }

    public static void openControllerBoxGUI(vi player,
            TileStructureControllerBox tile) {
        RailcraftUtilsHelper.openControllerBoxGUI(player, tile);
    }

    public static void openMinecartDispenserGUI(vi player,
            TileMinecartDispenser tile) {
        RailcraftUtilsHelper.openMinecartDispenserGUI(player, tile);
    }

    public static void openTunnelBoreGUI(vi player,
            EntityTunnelBore bore) {
        RailcraftUtilsHelper.openTunnelBoreGUI(player, bore);
    }

    /**
     * Checks to see if any minecart is on top of the rail at the given
     * coordinate.
     * 
     * @return true if there is a cart on top of the rail
     */
    public static boolean isMinecartOnRailAt(ry world, int x, int y, int z) {
        // A null type with subclass true means a cart of any kind counts.
        return isMinecartOnRailAt(world, x, y, z, null, true);
    }

    /**
     * Checks to see if any minecart of the given type is on top of the rail at
     * the given coordinate.
     * 
     * type = null means look for all minecart types
     * 
     * @param type Type of minecart that we're looking for.
     * @param subclass is type a subclass of the minecart we're looking for
     * @return true if a minecart of the type is atop the rail.
     */
    public static boolean isMinecartOnRailAt(ry world, int x, int y, int z,
            Class type, boolean subclass) {
        // The cart search only runs when afr.g accepts the position; otherwise the result is false
        // without looking for entities.
        if (afr.g(world, x, y, z))
            return isMinecartAt(world, x, y, z, type, subclass);
        return false;
    }

    /**
     * Checks to see if any minecart is alongside to the block at the given
     * coordinate.
     * 
     * @return true if there is a cart on any side of the block
     */
    public static boolean isMinecartOnAnySide(ry world, int x, int y, int z) {
        return isMinecartOnAnySide(world, x, y, z, null, true);
    }

    /**
     * Checks to see if any minecart of the given type is alongside to the block
     * at the given coordinate. Pass type as null if any type will do.
     * 
     * @param type Type of minecart that we're looking for.
     * @param subclass is type a subclass of the minecart we're looking for
     * @return true if a minecart of the type is alongside the block
     */
    public static boolean isMinecartOnAnySide(ry world, int x, int y, int z,
            Class type, boolean subclass) {
        // Carts are gathered from the six neighbouring cells, sides 0 to 5, and not from the cell
        // itself. With a null type, any cart found gives true.
        List list = new ArrayList();
        for (int side = 0; side < 6; side++) {
            list.addAll(getMinecartsOnSide(world, x, y, z, side));
        }
        if (type == null)
            return !list.isEmpty();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            vm cart = (vm) iterator.next();
            // A cart whose runtime class equals type always matches, and with subclass true,
            // instances of subclasses or implementing classes match too. For example, type
            // vm.class with subclass false accepts only carts whose class is exactly vm.
            if ((subclass && type.isInstance(cart)) || cart.getClass() == type)
                return true;
        }
        return false;
    }

    /**
     * Checks to see if any minecart is intersected by the block at the given
     * coordinate.
     * 
     * @return true if there is a cart intersecting the block
     */
    public static boolean isMinecartAt(ry world, int x, int y, int z) {
        return isMinecartAt(world, x, y, z, null, true);
    }

    /**
     * Checks to see if any minecart of the given type is intersected by the
     * block at the given coordinate. Pass type as null if any type will do.
     * 
     * @param type Type of minecart that we're looking for.
     * @param subclass is type a subclass of the minecart we're looking for
     * @return true if a minecart of the type is intersected by the block
     */
    public static boolean isMinecartAt(ry world, int x, int y, int z,
            Class type, boolean subclass) {
        // Same matching rule as isMinecartOnAnySide, applied to the carts in the cell itself.
        List list = getMinecartsAt(world, x, y, z);
        if (type == null)
            return !list.isEmpty();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            vm cart = (vm) iterator.next();
            if ((subclass && type.isInstance(cart)) || cart.getClass() == type)
                return true;
        }
        return false;
    }

    /**
     * Concatenates the six per-side lists in side order 0 to 5, so the result is grouped by side.
     */
    public static List getMinecartsOnAllSides(ry world, int x, int y, int z) {
        List carts = new ArrayList();
        for (int side = 0; side < 6; side++)
            carts.addAll(getMinecartsOnSide(world, x, y, z, side));
        return carts;
    }

    /**
     * Filters with the same exact-class-or-instance rule, but without the null-type shortcut of
     * isMinecartOnAnySide, so type must be given.
     */
    public static List getMinecartsOnAllSides(ry world, int x, int y,
            int z, Class type, boolean subclass) {
        List list = new ArrayList();
        List carts = new ArrayList();
        for (int side = 0; side < 6; side++) {
            list.addAll(getMinecartsOnSide(world, x, y, z, side));
        }
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            vm cart = (vm) iterator.next();
            if ((subclass && type.isInstance(cart)) || cart.getClass() == type)
                carts.add(cart);
        }
        return carts;
    }

    /**
     * Returns minecarts that are alongside the block at the given coordinate,
     * on the given side.
     */
    public static List getMinecartsOnSide(ry world, int x, int y, int z,
            int side) {
        // The side number picks one of the six neighbouring cells through the get...OnSide
        // helpers; for example, side 4 looks at cell (x-1, y, z).
        return getMinecartsAt(world, getXOnSide(x, side),
                getYOnSide(y, side), getZOnSide(z, side));
    }

    /**
     * Returns one minecart alongside the block at the given coordinate, on the
     * given side.
     */
    public static vm getMinecartOnSide(ry world, int x, int y,
            int z, int side) {
        // Returns the first cart in the side's list, or null when the list is empty.
        for (Iterator iterator =
                getMinecartsOnSide(world, x, y, z, side).iterator(); iterator
                .hasNext();) {
            return (vm) iterator.next();
        }
        return null;
    }

    /**
     * Returns a minecart of a given type from the given side of a block.
     * 
     * null type means any will do. subclass means the type checking will be
     * done on any subclass of the type.
     */
    public static vm getMinecartOnSide(ry world, int x, int y,
            int z, int side, Class type, boolean subclass) {
        for (Iterator iterator =
                getMinecartsOnSide(world, x, y, z, side).iterator(); iterator
                .hasNext();) {
            vm cart = (vm) iterator.next();
            // A null type accepts the first cart in the list. Otherwise the same
            // exact-class-or-instance rule picks the first match.
            if (type == null || (subclass && type.isInstance(cart))
                    || cart.getClass() == type)
                return cart;
        }
        return null;
    }

    /**
     * Returns minecarts intersected by the block at the given coordinate.
     */
    public static List getMinecartsAt(ry world, int x, int y, int z) {
        // Asks world.a for vm entities, using the box c.b builds from corners (x, y, z) and (x+1,
        // y+1, z+1), which spans exactly one cell.
        List entities =
                world.a(vm.class, c.b(x, y, z,
                        x + 1, y + 1, z + 1));
        // Each entry is cast to vm while it is copied into a new ArrayList, so callers get a list
        // they are free to change.
        List carts = new ArrayList();
        for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
            vm cart = (vm) iterator.next();
            carts.add(cart);
        }
        return carts;
    }

    /**
     * Returns all minecarts that are within the bounding box of the two given
     * coordinates.
     */
    public static List getMinecartsIn(ry world, int x1, int y1, int z1,
            int x2, int y2, int z2) {
        // The corners go to c.b as given, with no 1 added, so the caller chooses the far bounds
        // directly.
        List entities =
                world.a(vm.class, c.b(x1, y1, z1,
                        x2, y2, z2));
        List carts = new ArrayList();
        for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
            vm cart = (vm) iterator.next();
            carts.add(cart);
        }
        return carts;
    }

    /**
     * Work out which way a block should face based on the player position.
     * Can also return up or down when the player is close above or below the
     * block.
     */
    public static EnumDirection getDirectionPlaced(ry world, int x,
            int y, int z, nq player) {
        // The vertical answers are only considered when me.e of both horizontal offsets between
        // player and block is below 2; further away, the result is always horizontal.
        if (me.e((float) player.s - x) < 2
                && me.e((float) player.u - z) < 2) {
            // eyeY comes from player.t plus a fixed offset minus player.L. UP needs eyeY more than
            // 2 above y, and DOWN needs y above eyeY. With eyeY at 70.5, y 68 gives UP, y 71 gives
            // DOWN, and y 69 falls through to the horizontal choice.
            double eyeY = player.t + 1.82 - player.L;
            if (eyeY - y > 2)
                return EnumDirection.UP;
            if (y - eyeY > 0)
                return EnumDirection.DOWN;
        }
        // player.y is scaled by 4/360, has 0.5 added, goes through me.c and is masked with & 3.
        // The mask keeps the index in 0 to 3 even for negative values, and the four values map in
        // order to NORTH, EAST, SOUTH and WEST.
        int dir = me.c(player.y * 4.0F / 360.0F + 0.5D) & 3;
        if (dir == 0)
            return EnumDirection.NORTH;
        if (dir == 1)
            return EnumDirection.EAST;
        if (dir == 2)
            return EnumDirection.SOUTH;
        if (dir == 3)
            return EnumDirection.WEST;
        return EnumDirection.DOWN;
    }

    /**
     * Work out which way a block should face based on the player position.
     * Unlike getDirectionPlaced, this only returns horizontal directions.
     */
    public static EnumDirection getFacingPlaced(ry world, int x, int y,
            int z, nq player) {
        // Uses the same index formula as getDirectionPlaced but has no vertical branch; the world
        // and position arguments do not affect the result.
        EnumDirection facing = EnumDirection.NORTH;
        int dir = me.c(player.y * 4.0F / 360.0F + 0.5D) & 3;
        if (dir == 0) {
            facing = EnumDirection.NORTH;
        }
        if (dir == 1) {
            facing = EnumDirection.EAST;
        }
        if (dir == 2) {
            facing = EnumDirection.SOUTH;
        }
        if (dir == 3) {
            facing = EnumDirection.WEST;
        }
        return facing;
    }

    /**
     * Returns a list of all neigboring inventories.
     */
    public static List getAdjacentInventories(ry world, int x, int y,
            int z) {
        // Checks all six neighbours, passing each side as seen from this block; getInventory
        // converts it to the side of the neighbour that faces back. Neighbours without an
        // inventory are left out, so the list can hold fewer than six entries.
        List list = new ArrayList(5);
        for (int side = 0; side < 6; side++) {
            de inv =
                    getInventory(world, getXOnSide(x, side),
                            getYOnSide(y, side), getZOnSide(z, side), side);
            if (inv != null)
                list.add(inv);
        }
        return list;
    }

    public static de getInventory(ry world, int x, int y, int z,
            int side) {
        bq tile = world.b(x, y, z);
        if (tile != null && tile instanceof de) {
            de inv = (de) tile;
            if (inv instanceof ISidedInventory) {
                // For an ISidedInventory, the slot range comes from the side facing back toward
                // the caller: looking at side 1 asks the neighbour for side 0. The InventoryMapper
                // returned exposes getSizeInventorySide slots, starting at getStartInventorySide.
                int oppositeSide = getOppositeSide(side);
                ISidedInventory sidedInv = (ISidedInventory) inv;
                inv =
                        new InventoryMapper(inv,
                                sidedInv.getStartInventorySide(oppositeSide),
                                sidedInv.getSizeInventorySide(oppositeSide));
            } else if (inv instanceof tu) {
                // For a tu, the four horizontal neighbours (sides 2 to 5) are checked in order.
                // The first one whose block id equals 54 has its object combined with this one in
                // an adv labelled "Large Chest", with this inventory passed first.
                for (int s = 2; s < 6; s++) {
                    if (RailcraftUtils.getBlockIdOnSide(world, x, y, z, s) == 54) {
                        de secondInv =
                                (de) RailcraftUtils.getBlockTileEntityFromSide(
                                        world, x, y, z, s);
                        return new adv("Large Chest", inv,
                                secondInv);
                    }
                }
            }
            // Any other de is returned unchanged.
            return inv;
        }
        return null;
    }

    public static boolean isInventoryEmpty(de inv) {
        dk invStack = null;
        // Stops at the first non-null slot. The result is true only when every slot from 0 to
        // inv.c() - 1 is null, which includes an inventory with no slots.
        for (int invSlot = 0; invSlot < inv.c(); invSlot++) {
            invStack = inv.d(invSlot);
            if (invStack != null)
                break;
        }
        return invStack == null;
    }

    public static boolean isInventoryFull(de inv) {
        dk invStack = null;
        // Stops at the first null slot, so an inventory counts as full when every slot holds a
        // stack, whatever the stacks' a values are. An inventory with no slots is reported as not
        // full.
        for (int invSlot = 0; invSlot < inv.c(); invSlot++) {
            invStack = inv.d(invSlot);
            if (invStack == null)
                break;
        }
        return invStack != null;
    }

    /**
     * Moves at most one unit per call, taken from the first input slot whose stack can go
     * somewhere. Merging into an existing output stack is tried before any empty slot, and false
     * is returned when no input stack can be placed.
     */
    public static boolean moveOneItem(de input, de output) {
        for (int inputSlot = 0; inputSlot < input.c(); inputSlot++) {
            dk outputStack = null;
            dk inputStack = input.d(inputSlot);
            if (inputStack == null)
                continue;

            // try appending to a stack first
            for (int ii = 0; ii < output.c(); ii++) {
                outputStack = output.d(ii);
                // A merge target must pass outputStack.a(inputStack) and have an a below the
                // smaller of its own c() and output.e(). The input side is reduced through
                // input.a(inputSlot, 1), while the output's a is raised in place.
                if (outputStack != null && outputStack.a(inputStack)) {
                    int maxStack = Math.min(outputStack.c(), output.e());
                    if (outputStack.a < maxStack) {
                        input.a(inputSlot, 1);
                        outputStack.a++;
                        return true;
                    }
                }
            }

            // if there weren't any append-able stacks, try moving to an empty
            // slot
            for (int ii = 0; ii < output.c(); ii++) {
                outputStack = output.d(ii);
                if (outputStack == null) {
                    // inputStack.a(1) splits one unit off into the empty output slot. If that
                    // leaves inputStack.a at 0 or below, the input slot is written back as null
                    // rather than keeping an exhausted stack.
                    output.a(ii, inputStack.a(1));
                    if (inputStack.a <= 0)
                        inputStack = null;
                    input.a(inputSlot, inputStack);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pours itemStack into dest and returns what is left: null when everything was placed,
     * otherwise the same object with a reduced a, because the stack is changed in place. A null
     * stack or destination returns itemStack untouched.
     */
    public static dk moveItemStack(dk itemStack, de dest) {
        if (itemStack == null || dest == null)
            return itemStack;

        boolean movedItem = false;
        // Each pass first tops up matching stacks. Empty slots are filled only in a pass where no
        // merge happened, and passes repeat while something moved.
        do {
            movedItem = false;
            dk destStack = null;
            for (int ii = 0; ii < dest.c(); ii++) {
                destStack = dest.d(ii);
                if (destStack != null && destStack.a(itemStack)) {
                    int maxStack = Math.min(destStack.c(), dest.e());
                    // Example: if min(destStack.c(), dest.e()) is 10 and destStack.a is 7, room is
                    // 3. With itemStack.a at 5, move is 3, which leaves itemStack.a at 2 for later
                    // slots.
                    int room = maxStack - destStack.a;
                    if (room > 0) {
                        int move = Math.min(room, itemStack.a);
                        destStack.a += move;
                        itemStack.a -= move;
                        if (itemStack.a <= 0)
                            return null;
                        movedItem = true;
                    }
                }
            }

            if (!movedItem) {
                for (int ii = 0; ii < dest.c(); ii++) {
                    destStack = dest.d(ii);
                    if (destStack == null) {
                        // If the remainder is no more than dest.e(), the whole object goes into
                        // the slot and null is returned. Otherwise itemStack.a(dest.e()) splits
                        // that amount into the slot, and the scan continues to further empty
                        // slots.
                        if (itemStack.a <= dest.e()) {
                            dest.a(ii, itemStack);
                            return null;
                        }
                        dest.a(ii, itemStack.a(dest.e()));
                        movedItem = true;
                    }
                }
            }
        } while (movedItem);
        return itemStack;
    }

    /**
     * Pairs the sides as 0/1, 2/3 and 4/5: an even side maps up by one and an odd side maps down
     * by one.
     */
    public static int getOppositeSide(int side) {
        return side % 2 == 0 ? side + 1 : side - 1;
    }

    /**
     * Sides 0 and 1 shift y by -1 and +1; the other four sides leave y unchanged.
     */
    public static int getYOnSide(int y, int side) {
        if (side == 0)
            return y - 1;
        if (side == 1)
            return y + 1;
        return y;
    }

    /**
     * Sides 4 and 5 shift x by -1 and +1; all other sides leave x unchanged.
     */
    public static int getXOnSide(int x, int side) {
        if (side == 4)
            return x - 1;
        if (side == 5)
            return x + 1;
        return x;
    }

    /**
     * Sides 2 and 3 shift z by -1 and +1; all other sides leave z unchanged.
     */
    public static int getZOnSide(int z, int side) {
        if (side == 2)
            return z - 1;
        if (side == 3)
            return z + 1;
        return z;
    }

    /**
     * Looks only at the four horizontal sides. A side qualifies when afr.e accepts the block id
     * there, at the same level or, failing that, one level up. The metadata read at the level that
     * passed must then be 2, 3, 4 or 5 for a true result.
     */
    public static boolean isNeighborRailUpSlope(ry world, int x, int y, int z) {
        for (int side = 2; side < 6; side++) {
            // check the neighbour at the same level, then one block up
            int neighborY = y;
            int id = getBlockIdOnSide(world, x, neighborY, z, side);
            if (!afr.e(id)) {
                neighborY++;
                id = getBlockIdOnSide(world, x, neighborY, z, side);
                if (!afr.e(id)) {
                    continue;
                }
            }
            // Sides 2 to 5 leave y unchanged, so neighborY is the height that is actually read.
            int meta = getBlockMetadataFromSide(world, x, neighborY, z, side);
            if (meta == 2 || meta == 3 || meta == 4 || meta == 5)
                return true;
        }
        return false;
    }

    /**
     * This helper and the three after it apply the side offsets and forward the neighbour position
     * to world.d, world.a, world.b and world.j in turn.
     */
    public static int getBlockMetadataFromSide(ry world, int x, int y,
            int z, int side) {
        return world.d(getXOnSide(x, side), getYOnSide(y, side),
                getZOnSide(z, side));
    }

    public static int getBlockIdOnSide(kq world, int x, int y,
            int z, int side) {
        return world.a(getXOnSide(x, side), getYOnSide(y, side),
                getZOnSide(z, side));
    }

    public static bq getBlockTileEntityFromSide(ry world, int x,
            int y, int z, int side) {
        return world.b(getXOnSide(x, side), getYOnSide(y, side),
                getZOnSide(z, side));
    }

    public static void notifyBlocksOfNeighborChangeOnSide(ry world, int x,
            int y, int z, int blockID, int side) {
        world.j(getXOnSide(x, side), getYOnSide(y, side),
                getZOnSide(z, side), blockID);
    }

    /**
     * Besides registering the hooks object on vm, it overwrites three static values on vm,
     * maxSpeedAirLateral, maxSpeedAirVertical and dragAir, and those apply to every cart. It must
     * run before registerMinecartCollisionHandler.
     */
    public static void registerMinecartHooks() {
        minecartHooks = new MinecartHooks();
        vm.registerMinecartHooks(minecartHooks);
        vm.maxSpeedAirLateral = 0.6D;
        vm.maxSpeedAirVertical = 0.5D;
        vm.dragAir = 0.99999D;
    }

    /**
     * Passes on the field that registerMinecartHooks sets; if this is called first, it registers
     * null.
     */
    public static void registerMinecartCollisionHandler() {
        vm.registerCollisionHandler(minecartHooks);
    }

    /**
     * Work out if two non-adjacent pieces of rail are connected along a
     * straight axis. Basically for checking rails to see if there is a valid
     * rail section. Can work over slopes.
     */
    public static boolean areDistantRailsConnectedAlongAxis(ry world,
            int x1, int y1, int z1, int x2, int y2, int z2) {
        // The endpoints must share x or z, and a negative y at either end is rejected. When both x
        // and z match, neither branch runs and the result is true without checking any block.
        if (y1 < 0 || y2 < 0 || (x1 != x2 && z1 != z2))
            return false;

        // The scan always runs from the smaller coordinate to the larger one. It starts at the y
        // of the endpoint with the smaller coordinate, and the other endpoint's y is never
        // compared.
        if (x1 != x2) {
            int min = 0;
            int max = 0;
            int y = 0;
            if (x1 < x2) {
                min = x1;
                max = x2;
                y = y1;
            } else {
                min = x2;
                max = x1;
                y = y2;
            }
            for (int x = min; x <= max; x++) {
                // In a game running as server, positions where world.i is false are skipped
                // without changing y; on a client, every position is tested.
                if (!gameIsClient() && !world.i(x, y, z1))
                    continue;
                // When afr.g fails at the current level, one level down and then one level up are
                // tried, and the level that passes is carried forward, which follows a slope one
                // step per column. Example: from x 10 to 13 at y 64, a failure at (11, 64) with a
                // pass at (11, 65) continues from 65 at x 12.
                if (!afr.g(world, x, y, z1)) {
                    if (afr.g(world, x, y - 1, z1))
                        y--;
                    else if (afr.g(world, x, y + 1, z1))
                        y++;
                    else
                        return false;
                }
            }
        } else if (z1 != z2) {
            int min = 0;
            int max = 0;
            int y = 0;
            if (z1 < z2) {
                min = z1;
                max = z2;
                y = y1;
            } else {
                min = z2;
                max = z1;
                y = y2;
            }
            for (int z = min; z <= max; z++) {
                // Same walk along z at fixed x1, with the same server skip and one-level slope
                // steps.
                if (!gameIsClient() && !world.i(x1, y, z))
                    continue;
                if (!afr.g(world, x1, y, z)) {
                    if (afr.g(world, x1, y - 1, z))
                        y--;
                    else if (afr.g(world, x1, y + 1, z))
                        y++;
                    else
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the rail positions each pair reports, not the pairs' own block positions.
     */
    public static boolean
            isSignalBlockSectionValid(ry world, ISignalBlockPair first,
                    ISignalBlockPair second) {
        return areDistantRailsConnectedAlongAxis(world, first.getRailX(),
                first.getRailY(), first.getRailZ(), second.getRailX(),
                second.getRailY(), second.getRailZ());
    }

    /**
     * The Euclidean distance is truncated to an int before the comparison. Offsets (3, 4, 0) give
     * 5, while (1, 1, 1) gives 1.73, which truncates to 1, so a range of 1 accepts it.
     */
    public static boolean isControllerInRangeOfReceiver(
            ISignalController controller, ISignalReceiver receiver, int range) {
        int distX = controller.getX() - receiver.getX();
        int distY = controller.getY() - receiver.getY();
        int distZ = controller.getZ() - receiver.getZ();
        int distance =
                (int) Math.sqrt(distX * distX + distY * distY + distZ * distZ);
        return distance <= range;
    }

    /**
     * Any pairing already stored for this player and device is ended first, using the key built
     * from device.i() before device.b receives a new random value in [0, Short.MAX_VALUE). The new
     * entry is then keyed on device.i() after that call and records the first block's dimension
     * and coordinates.
     */
    public static void startSignalBlockPairing(vi player,
            dk device, ISignalBlockPair first) {
        endSignalBlockPairing(player, device);
        int id = rand.nextInt(Short.MAX_VALUE);
        device.b(id);
        first.startSignalBlockPairing();
        signalBlockPairingMap.put(
                new PairingKey(player.bJ, device.i()),
                new PositionRC(first.getDimension(), first.getX(), first.getY(),
                        first.getZ()));
    }

    /**
     * Returns the first element of the signal block pair that the player
     * started to setup, if any.
     */
    public static PositionRC getSignalBlockPair(vi player,
            dk device) {
        // Returns null when no pairing is stored for this player and device.
        return (PositionRC) signalBlockPairingMap.get(new PairingKey(
                player.bJ, device.i()));
    }

    public static void endSignalBlockPairing(vi player,
            dk device) {
        // The entry is removed before the world is touched, so the map is cleared even when the
        // tile is gone. The stored position is then looked up in player.o, and it is told to end
        // pairing only if it is still an ISignalBlockPair.
        PositionRC pos =
                (PositionRC) signalBlockPairingMap.remove(new PairingKey(
                        player.bJ, device.i()));
        if (pos != null) {
            bq tile = player.o.b(pos.i, pos.j, pos.k);
            if (tile instanceof ISignalBlockPair) {
                ((ISignalBlockPair) tile).endSignalBlockPairing();
            }
        }
    }

    /**
     * Mirrors startSignalBlockPairing for controllers but uses its own map, so the two kinds of
     * pairing do not clash for the same device.
     */
    public static void startControllerReceiverPairing(vi player,
            dk device, ISignalController controller) {
        endControllerReceiverPairing(player, device);
        int id = rand.nextInt(Short.MAX_VALUE);
        device.b(id);
        controller.startReceiverPairing();
        controllerReceiverPairingMap.put(
                new PairingKey(player.bJ, device.i()),
                new PositionRC(controller.getDimension(), controller.getX(),
                        controller.getY(), controller.getZ()));
    }

    /**
     * Returns the first element of the signal controller/receiver pair that the
     * player started to setup, if any.
     */
    public static PositionRC getSavedController(vi player,
            dk device) {
        // Returns null when no controller pairing is stored for this player and device.
        return (PositionRC) controllerReceiverPairingMap.get(new PairingKey(
                player.bJ, device.i()));
    }

    public static void endControllerReceiverPairing(vi player,
            dk device) {
        // Same remove-then-notify order as endSignalBlockPairing; the tile is notified only when
        // it is still an ISignalController.
        PositionRC pos =
                (PositionRC) controllerReceiverPairingMap.remove(new PairingKey(
                        player.bJ, device.i()));
        if (pos != null) {
            bq tile = player.o.b(pos.i, pos.j, pos.k);
            if (tile instanceof ISignalController) {
                ((ISignalController) tile).endReceiverPairing();
            }
        }
    }

    public static boolean isBlockSignalBlockAt(kq world, int x,
            int y, int z) {
        // The id from world.a indexes yy.k; a null entry there fails instanceof and gives false.
        return isBlockSignalBlock(world.a(x, y, z));
    }

    public static boolean isBlockSignalBlock(int blockId) {
        return yy.k[blockId] instanceof IBlockSignalBlock;
    }

    public static boolean isSignalReceiverBlockAt(kq world, int x,
            int y, int z) {
        return isSignalReceiverBlock(world.a(x, y, z));
    }

    public static boolean isSignalReceiverBlock(int blockId) {
        return yy.k[blockId] instanceof ISignalReceiverBlock;
    }

    public static boolean isSignalControllerBlockAt(kq world, int x,
            int y, int z) {
        return isSignalControllerBlock(world.a(x, y, z));
    }

    public static boolean isSignalControllerBlock(int blockId) {
        return yy.k[blockId] instanceof ISignalControllerBlock;
    }

    /**
     * A nice little utility class to check player-pairing-device combinations.
     */
    private static class PairingKey {

        protected String username;
        protected int id;

        public PairingKey(String username, int id) {
            this.username = username;
            this.id = id;
        }

        /**
         * Combines the fields as 59 * (59 * 3 + username hash) + id, with a null username adding
         * 0. It agrees with equals, so fresh keys built in the get and end calls find the entry
         * put by the start call.
         */
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 59 * hash + (username != null ? username.hashCode() : 0);
            hash = 59 * hash + id;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality needs the exact same class, equal usernames (two nulls count as equal) and
            // equal ids.
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final PairingKey other = (PairingKey) obj;
            if ((this.username == null) ? (other.username != null)
                    : !this.username.equals(other.username)) {
                return false;
            }
            if (this.id != other.id) {
                return false;
            }
            return true;
        }
    }
}
