/*
 * A detector whose eight boolean flags each turn on one cart filter. It triggers when any nearby
 * cart passes any enabled filter, so with every flag false it never triggers. The flags are saved
 * after the base fields and sent in a fifteen-int packet that extends the base layout.
 */
package railcraft.common;

import java.util.Iterator;
import java.util.List;

import railcraft.common.carts.EntityCartTank;

import unnamed.EntityAnimal;
import unnamed.nq;
import unnamed.vm;
import unnamed.vi;
import unnamed.ik;
import unnamed.gt;
import unnamed.Packet230ModLoader;
import unnamed.ry;
import unnamed.mod_Railcraft;

public class TileDetectorAdvanced extends TileDetector {

    public boolean storage;
    public boolean empty;
    public boolean mob;
    public boolean furnace;
    public boolean player;
    public boolean explosive;
    public boolean animal;
    public boolean tank;

    @Override
    public boolean testForCarts() {
        // Unlike the base class, c_2.d is not read, so the flags alone choose the filters. They
        // combine with OR, and the first match returns.
        List carts = RailcraftUtils.getMinecartsOnAllSides(c_2, d, e, f);
        for (Iterator iter = carts.iterator(); iter.hasNext();) {
            vm cart = (vm) iter.next();
            if (storage && cart.isStorageCart()) {
                return true;
            }
            if (empty && cart.canBeRidden() && cart.riddenByEntity == null) {
                return true;
            }
            // A riderless cart fails instanceof, so null riders never match here or in the player
            // and animal tests.
            if (mob && cart.riddenByEntity instanceof nq) {
                return true;
            }
            if (furnace && cart.isPoweredCart()) {
                return true;
            }
            if (player && cart.riddenByEntity instanceof vi) {
                return true;
            }
            if (explosive && cart.getCustomBooleanVariable("Explosive")) {
                return true;
            }
            if (animal && cart.riddenByEntity instanceof EntityAnimal) {
                return true;
            }
            // A filter for carts of class EntityCartTank, which the base class has no case for.
            if (tank && cart instanceof EntityCartTank) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(ik tag) {
        // Base fields are written first. Each flag key must match the one b reads.
        super.a(tag);
        tag.a("storage", storage);
        tag.a("empty", empty);
        tag.a("mob", mob);
        tag.a("furnace", furnace);
        tag.a("player", player);
        tag.a("explosive", explosive);
        tag.a("animal", animal);
        tag.a("tank", tank);
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        storage = tag.m("storage");
        empty = tag.m("empty");
        mob = tag.m("mob");
        furnace = tag.m("furnace");
        player = tag.m("player");
        explosive = tag.m("explosive");
        animal = tag.m("animal");
        tank = tag.m("tank");
    }

    @Override
    public gt getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.l = true;
        // Entries 7 to 14 hold storage, empty, mob, furnace, player, explosive, animal and tank as
        // 1 or 0.
        packet.dataInt = new int[15];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = RailcraftUtils.TILE_ENTITY_ID_DETECTOR_ADVANCED; // type
        packet.dataInt[2] = d;
        packet.dataInt[3] = e;
        packet.dataInt[4] = f;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        packet.dataInt[7] = storage ? 1 : 0;
        packet.dataInt[8] = empty ? 1 : 0;
        packet.dataInt[9] = mob ? 1 : 0;
        packet.dataInt[10] = furnace ? 1 : 0;
        packet.dataInt[11] = player ? 1 : 0;
        packet.dataInt[12] = explosive ? 1 : 0;
        packet.dataInt[13] = animal ? 1 : 0;
        packet.dataInt[14] = tank ? 1 : 0;
        return packet;
    }

    public static void handleTileEntityPacket(ry world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        TileDetectorAdvanced detector = new TileDetectorAdvanced();
        // Each value here sits five places earlier than in the packet. For example, mob, written
        // at packet index 9, is read from data[4], and tank moves from 14 to data[9].
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.storage = data[2] != 0;
        detector.empty = data[3] != 0;
        detector.mob = data[4] != 0;
        detector.furnace = data[5] != 0;
        detector.player = data[6] != 0;
        detector.explosive = data[7] != 0;
        detector.animal = data[8] != 0;
        detector.tank = data[9] != 0;
        detector.needsUpdate = false;
        world.a(i, j, k, detector);
        world.j(i, j, k);
    }
}
