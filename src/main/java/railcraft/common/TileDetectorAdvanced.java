package railcraft.common;

import java.util.Iterator;
import java.util.List;

import railcraft.common.carts.EntityCartTank;

import unnamed.EntityAnimal;
import unnamed.EntityLiving;
import unnamed.EntityMinecart;
import unnamed.EntityPlayer;
import unnamed.NBTTagCompound;
import unnamed.Packet;
import unnamed.Packet230ModLoader;
import unnamed.World;
import unnamed.mod_Railcraft;

/**
 * Each flag enables one filter, and a cart matching any enabled filter powers the detector. With
 * every flag false, nothing is detected.
 */
public class TileDetectorAdvanced extends TileDetector {

    public boolean storage;
    public boolean empty;
    public boolean mob;
    public boolean furnace;
    public boolean player;
    public boolean explosive;
    public boolean animal;
    public boolean tank;

    /**
     * Unlike the base class, block metadata is ignored here, and the flags alone decide.
     */
    @Override
    public boolean testForCarts() {
        List carts = RailcraftUtils.getMinecartsOnAllSides(worldObj, xCoord, yCoord, zCoord);
        for (Iterator iter = carts.iterator(); iter.hasNext();) {
            EntityMinecart cart = (EntityMinecart) iter.next();
            if (storage && cart.isStorageCart()) {
                return true;
            }
            if (empty && cart.canBeRidden() && cart.riddenByEntity == null) {
                return true;
            }
            if (mob && cart.riddenByEntity instanceof EntityLiving) {
                return true;
            }
            if (furnace && cart.isPoweredCart()) {
                return true;
            }
            if (player && cart.riddenByEntity instanceof EntityPlayer) {
                return true;
            }
            if (explosive && cart.getCustomBooleanVariable("Explosive")) {
                return true;
            }
            if (animal && cart.riddenByEntity instanceof EntityAnimal) {
                return true;
            }
            if (tank && cart instanceof EntityCartTank) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToNBT(NBTTagCompound nbttagcompound) {
        // The superclass writes direction and powered, so these keys must not reuse those names.
        super.writeToNBT(nbttagcompound);
        nbttagcompound.setBoolean("storage", storage);
        nbttagcompound.setBoolean("empty", empty);
        nbttagcompound.setBoolean("mob", mob);
        nbttagcompound.setBoolean("furnace", furnace);
        nbttagcompound.setBoolean("player", player);
        nbttagcompound.setBoolean("explosive", explosive);
        nbttagcompound.setBoolean("animal", animal);
        nbttagcompound.setBoolean("tank", tank);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        storage = nbttagcompound.getBoolean("storage");
        empty = nbttagcompound.getBoolean("empty");
        mob = nbttagcompound.getBoolean("mob");
        furnace = nbttagcompound.getBoolean("furnace");
        player = nbttagcompound.getBoolean("player");
        explosive = nbttagcompound.getBoolean("explosive");
        animal = nbttagcompound.getBoolean("animal");
        tank = nbttagcompound.getBoolean("tank");
    }

    @Override
    public Packet getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.isChunkDataPacket = true;
        // Fifteen ints, with type 5. The flags in entries 7 to 14 are read back as data[2] to
        // data[9], so this order must match handleTileEntityPacket.
        packet.dataInt = new int[15];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = 5; // type
        packet.dataInt[2] = xCoord;
        packet.dataInt[3] = yCoord;
        packet.dataInt[4] = zCoord;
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

    public static void handleTileEntityPacket(World world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        TileDetectorAdvanced detector = new TileDetectorAdvanced();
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
        world.setBlockTileEntity(i, j, k, detector);
        world.markBlockForUpdate(i, j, k);
    }
}
