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

/**
 * Detects tank carts. A single slot can hold a bucket that limits detection to carts holding that
 * bucket's liquid.
 */
public class TileDetectorTank extends TileDetector implements de {

    private dk[] contents = new dk[1];

    /**
     * Returns 0 when the slot is empty or the bucket maps to liquid id 0, and 0 means no liquid
     * filter.
     */
    public int getBucketLiquidId() {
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
                // When a filter is set, tank carts with another liquid are skipped. Without one,
                // any tank cart matches.
                if (getBucketLiquidId() != 0 && tankCart.getLiquidId() != getBucketLiquidId()) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void a(ik nbttagcompound) {
        super.a(nbttagcompound);
        yi nbttaglist = new yi();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                ik nbttagcompound1 = new ik();
                nbttagcompound1.a("Slot", (byte) i);
                contents[i].b(nbttagcompound1);
                nbttaglist.a(nbttagcompound1);
            }
        }
        nbttagcompound.a("Items", nbttaglist);
    }

    @Override
    public void b(ik nbttagcompound) {
        super.b(nbttagcompound);
        yi nbttaglist = nbttagcompound.l("Items");
        // getSizeInventory returns the current array length, 1, so saved slots outside that range
        // are dropped.
        contents = new dk[c()];
        for (int i = 0; i < nbttaglist.c(); i++) {
            ik nbttagcompound1 = (ik) nbttaglist.a(i);
            // Masking maps the signed byte to 0 to 255, so only the upper bound can fail.
            int j = nbttagcompound1.c("Slot") & 0xff;
            if (j >= 0 && j < contents.length) {
                contents[j] = dk.a(nbttagcompound1);
            }
        }
    }

    @Override
    public String d() {
        return "Detector (Tank)";
    }

    public boolean b_(vi entityplayer) {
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
     * Removes up to j items. If j covers the whole stack, the stack itself is returned and the
     * slot is emptied.
     */
    public dk a(int i, int j) {
        if (contents[i] != null) {
            if (contents[i].a <= j) {
                dk itemstack = contents[i];
                contents[i] = null;
                h();
                return itemstack;
            }
            dk itemstack1 = contents[i].a(j);
            if (contents[i].a == 0) {
                contents[i] = null;
            }
            h();
            return itemstack1;
        } else {
            return null;
        }
    }

    public int e() {
        return 64;
    }

    public dk d(int i) {
        return contents[i];
    }

    public void a(int i, dk itemstack) {
        contents[i] = itemstack;
        // Clamps the passed stack in place to the 64 limit, so the caller's stack object is
        // changed too.
        if (itemstack != null && itemstack.a > e()) {
            itemstack.a = e();
        }
        h();
    }

    @Override
    public gt getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.l = true;
        // Only direction and powered are sent. The bucket is not, so a tile rebuilt from this
        // packet has an empty slot.
        packet.dataInt = new int[7];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = 6; // type
        packet.dataInt[2] = d;
        packet.dataInt[3] = e;
        packet.dataInt[4] = f;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        return packet;
    }

    public static void handleTileEntityPacket(ry world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        TileDetectorTank detector = new TileDetectorTank();
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.needsUpdate = false;
        world.a(i, j, k, detector);
        world.j(i, j, k);
    }
}
