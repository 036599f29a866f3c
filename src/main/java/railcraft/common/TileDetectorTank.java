/*
 * A detector that also serves as a one-slot de inventory. The slot's content picks which tank
 * carts trigger it. A tank cart matches when the slot gives liquid id 0 or an id equal to the
 * cart's getLiquidId, and other carts never match. The slot is saved under "Items", but the
 * description packet carries only direction and powered.
 */
package railcraft.common;

import java.util.Iterator;
import java.util.List;

import railcraft.common.carts.EntityCartTank;

import unnamed.de;
import unnamed.dk;
import unnamed.vm;
import unnamed.vi;
import unnamed.ik;
import unnamed.yi;
import unnamed.gt;
import unnamed.Packet230ModLoader;
import unnamed.ry;
import unnamed.mod_Railcraft;

public class TileDetectorTank extends TileDetector implements de {

    /**
     * One slot. c() reports this length, and b rebuilds the array at this size.
     */
    private dk[] contents = new dk[1];

    public int getBucketLiquidId() {
        // An empty slot gives 0, which testForCarts treats as matching any tank cart.
        if (contents[0] != null) {
            return RailcraftUtils.getLiquidForBucket(contents[0]);
        }
        return 0;
    }

    @Override
    public boolean testForCarts() {
        List carts = RailcraftUtils.getMinecartsOnAllSides(c_2, d, e, f);
        for (Iterator iter = carts.iterator(); iter.hasNext();) {
            vm cart = (vm) iter.next();
            if (cart instanceof EntityCartTank) {
                EntityCartTank tankCart = (EntityCartTank) cart;
                // With slot id 8 and a cart holding id 9 the cart is skipped. With an empty slot
                // the first tank cart returns true.
                if (getBucketLiquidId() != 0 && tankCart.getLiquidId() != getBucketLiquidId()) {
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
        yi itemList = new yi();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                ik slotTag = new ik();
                // Each non-null slot is written with its index as the byte "Slot". Empty slots are
                // left out, so they read back as null.
                slotTag.a("Slot", (byte) i);
                contents[i].b(slotTag);
                itemList.a(slotTag);
            }
        }
        tag.a("Items", itemList);
    }

    @Override
    public void b(ik tag) {
        super.b(tag);
        yi itemList = tag.l("Items");
        // c() returns the current length, so the array stays size 1, and slots missing from the
        // list stay null.
        contents = new dk[c()];
        for (int i = 0; i < itemList.c(); i++) {
            ik slotTag = (ik) itemList.a(i);
            // & 0xff turns the signed byte into 0 to 255. Indices outside the array are ignored.
            int slot = slotTag.c("Slot") & 0xff;
            if (slot >= 0 && slot < contents.length) {
                contents[slot] = dk.a(slotTag);
            }
        }
    }

    @Override
    public String d() {
        return "Detector (Tank)";
    }

    public boolean b_(vi player) {
        return true;
    }

    public void j() {
    }

    public void k() {
    }

    public int c() {
        return contents.length;
    }

    /**
     * Removes up to amount items. If amount covers the whole stack, the stack itself is returned
     * and the slot is emptied.
     */
    public dk a(int slot, int amount) {
        if (contents[slot] != null) {
            if (contents[slot].a <= amount) {
                dk stack = contents[slot];
                contents[slot] = null;
                h();
                return stack;
            }
            dk removed = contents[slot].a(amount);
            // After a partial removal, the slot is cleared if its count a has reached 0.
            if (contents[slot].a == 0) {
                contents[slot] = null;
            }
            h();
            return removed;
        } else {
            return null;
        }
    }

    public int e() {
        return 64;
    }

    public dk d(int slot) {
        return contents[slot];
    }

    public void a(int slot, dk stack) {
        contents[slot] = stack;
        // Counts above e() are cut to 64 on the stack passed in; e.g. 100 becomes 64. Only slot 0
        // exists.
        if (stack != null && stack.a > e()) {
            stack.a = e();
        }
        h();
    }

    @Override
    public gt getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.l = true;
        // Same seven-int layout as the base class. The slot contents are not sent.
        packet.dataInt = new int[7];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = RailcraftUtils.TILE_ENTITY_ID_DETECTOR_TANK; // type
        packet.dataInt[2] = d;
        packet.dataInt[3] = e;
        packet.dataInt[4] = f;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        return packet;
    }

    public static void handleTileEntityPacket(ry world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        // Only direction and powered are restored, so the rebuilt tile starts with an empty slot
        // and matches any tank cart.
        TileDetectorTank detector = new TileDetectorTank();
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.needsUpdate = false;
        world.a(i, j, k, detector);
        world.j(i, j, k);
    }
}
