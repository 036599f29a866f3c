/*
 * A tile that, on each host update, checks the carts from getMinecartsOnAllSides against one
 * filter. It stores whether any cart matched in powered and, only when that value changes,
 * notifies c_2 and the neighbour on side direction. direction and powered are saved to the tag and
 * sent in a seven-int description packet. handleTileEntityPacket builds a fresh tile from an int
 * array that starts with direction. Subclasses replace testForCarts and extend the saved and sent
 * data.
 */
package railcraft.common;

import ic2.api.IWrenchable;

import java.util.Iterator;
import java.util.List;

import unnamed.EntityAnimal;
import unnamed.nq;
import unnamed.vm;
import unnamed.vi;
import unnamed.ik;
import unnamed.gt;
import unnamed.Packet230ModLoader;
import unnamed.ry;
import unnamed.mod_Railcraft;

public class TileDetector extends TileEntityRC implements IWrenchable {

    public int direction = 0;
    public boolean powered = false;

    public boolean testForCarts() {
        // The number c_2.d returns at d, e, f picks one filter. A value outside 0 to 7 matches
        // nothing and the method returns false. Each filter returns true at the first matching
        // cart.
        int meta = c_2.d(d, e, f);
        List carts = RailcraftUtils.getMinecartsOnAllSides(c_2, d, e, f);
        if (meta == 0) { // storage
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                if (cart.isStorageCart()) {
                    return true;
                }
            }
        } else if (meta == 1) { // any
            // Any cart counts here, with or without a rider.
            return !carts.isEmpty();
        } else if (meta == 2) { // empty
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                // A cart counts as empty only if it can be ridden and has no rider, so carts that
                // cannot be ridden never match.
                if (cart.canBeRidden() && cart.riddenByEntity == null) {
                    return true;
                }
            }
        } else if (meta == 3) { // mob
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                if (cart.riddenByEntity == null || !(cart.riddenByEntity instanceof nq)) {
                    continue;
                }
                return true;
            }
        } else if (meta == 4) { // furnace
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                if (cart.isPoweredCart()) {
                    return true;
                }
            }
        } else if (meta == 5) { // player
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                // instanceof is false for a null rider, so carts with no rider are skipped.
                if (!(cart.riddenByEntity instanceof vi)) {
                    continue;
                }
                return true;
            }
        } else if (meta == 6) { // explosive
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                // Matches on the cart's custom boolean "Explosive", not on its class.
                if (!cart.getCustomBooleanVariable("Explosive")) {
                    continue;
                }
                return true;
            }
        } else if (meta == 7) { // animal
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                vm cart = (vm) iter.next();
                if (cart.riddenByEntity == null || !(cart.riddenByEntity instanceof EntityAnimal)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(ik tag) {
        super.a(tag);
        // The key names must match the ones b reads back.
        tag.a("direction", direction);
        tag.a("powered", powered);
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        direction = tag.e("direction");
        powered = tag.m("powered");
    }

    public boolean canUpdate() {
        return true;
    }

    public void b() {
        // Only the host runs detection. Other copies keep the powered value they were given.
        if (RailcraftUtils.gameIsNotHost()) {
            return;
        }
        boolean cartDetected = testForCarts();
        // Notifications happen only on a change, so an unchanged result costs just one scan per
        // update.
        if (cartDetected != powered) {
            powered = cartDetected;
            c_2.j(d, e, f);
            c_2.notifyBlockChange(d, e, f, mod_Railcraft.blockDetector.bM);
            // Neighbours are notified on the side stored in direction, so changing direction
            // changes which neighbour is notified.
            RailcraftUtils.notifyBlocksOfNeighborChangeOnSide(c_2, d, e, f, mod_Railcraft.blockDetector.bM, direction);
        }
    }

    @Override
    public gt getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.l = true;
        // Layout is [0] mod id, [1] detector type, [2..4] d, e, f, [5] direction, [6] powered as 1
        // or 0.
        packet.dataInt = new int[7];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = RailcraftUtils.TILE_ENTITY_ID_DETECTOR; // type
        packet.dataInt[2] = d;
        packet.dataInt[3] = e;
        packet.dataInt[4] = f;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        return packet;
    }

    public static void handleTileEntityPacket(ry world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        // A new tile replaces any existing one at i, j, k. For example, data {3, 1} gives
        // direction 3 and powered true. needsUpdate false keeps requestUpdate from sending an
        // update request for it.
        TileDetector detector = new TileDetector();
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.needsUpdate = false;
        world.a(i, j, k, detector);
        world.j(i, j, k);
    }

    public boolean wrenchSetFacing(vi entityPlayer, int side) {
        // Returns true only when side differs from the stored direction, so wrenching toward the
        // current facing is refused.
        if (direction != side) {
            return true;
        } else {
            return false;
        }
    }

    public void setFacing(short facing) {
        direction = facing;
        c_2.j(d, e, f);
    }

    public boolean wrenchRemove(vi entityPlayer) {
        return true;
    }

    public float getWrenchDropRate() {
        // A drop rate of zero is returned for wrench removal.
        return 0.0F;
    }
}
