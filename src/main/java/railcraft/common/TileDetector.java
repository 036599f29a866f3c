package railcraft.common;

import ic2.api.IWrenchable;

import java.util.Iterator;
import java.util.List;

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
 * Block metadata selects which carts count. The powered flag records whether any cart found on an
 * adjacent side currently matches.
 */
public class TileDetector extends TileEntityRC implements IWrenchable {

    public int direction = 0;
    public boolean powered = false;

    /**
     * Metadata 0 to 7 each pick one filter. Any other value never detects a cart.
     */
    public boolean testForCarts() {
        int meta = worldObj.getBlockMetadata(xCoord, yCoord, zCoord);
        List carts = RailcraftUtils.getMinecartsOnAllSides(worldObj, xCoord, yCoord, zCoord);
        if (meta == 0) { // storage
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (cart.isStorageCart()) {
                    return true;
                }
            }
        } else if (meta == 1) { // any
            return !carts.isEmpty();
        } else if (meta == 2) { // empty
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                // Only rideable carts with no rider count, so carts that cannot be ridden never
                // read as empty.
                if (cart.canBeRidden() && cart.riddenByEntity == null) {
                    return true;
                }
            }
        } else if (meta == 3) { // mob
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (cart.riddenByEntity == null || !(cart.riddenByEntity instanceof EntityLiving)) {
                    continue;
                }
                return true;
            }
        } else if (meta == 4) { // furnace
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (cart.isPoweredCart()) {
                    return true;
                }
            }
        } else if (meta == 5) { // player
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (!(cart.riddenByEntity instanceof EntityPlayer)) {
                    continue;
                }
                return true;
            }
        } else if (meta == 6) { // explosive
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (!cart.getCustomBooleanVariable("Explosive")) {
                    continue;
                }
                return true;
            }
        } else if (meta == 7) { // animal
            for (Iterator iter = carts.iterator(); iter.hasNext();) {
                EntityMinecart cart = (EntityMinecart) iter.next();
                if (cart.riddenByEntity == null || !(cart.riddenByEntity instanceof EntityAnimal)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToNBT(NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        nbttagcompound.setInteger("direction", direction);
        nbttagcompound.setBoolean("powered", powered);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        direction = nbttagcompound.getInteger("direction");
        powered = nbttagcompound.getBoolean("powered");
    }

    public boolean canUpdate() {
        return true;
    }

    /**
     * Runs only on the host, and clients get powered through the description packet. When the
     * result changes, the block is resent and neighbours are notified, including the neighbour on
     * the direction side.
     */
    public void updateEntity() {
        if (RailcraftUtils.gameIsNotHost()) {
            return;
        }
        boolean cartDetected = testForCarts();
        if (cartDetected != powered) {
            powered = cartDetected;
            worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
            worldObj.notifyBlockChange(xCoord, yCoord, zCoord, mod_Railcraft.blockDetector.blockID);
            RailcraftUtils.notifyBlocksOfNeighborChangeOnSide(worldObj, xCoord, yCoord, zCoord, mod_Railcraft.blockDetector.blockID, direction);
        }
    }

    @Override
    public Packet getDescriptionPacket() {
        // handleTileEntityPacket reads direction and powered as data[0] and data[1], so entries 5
        // and 6 must stay in this order. Type 1 identifies this detector kind.
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.isChunkDataPacket = true;
        packet.dataInt = new int[7];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = 1; // type
        packet.dataInt[2] = xCoord;
        packet.dataInt[3] = yCoord;
        packet.dataInt[4] = zCoord;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        return packet;
    }

    /**
     * Builds a fresh tile from packet data and replaces the one at the position. needsUpdate is
     * false because the state came from the host.
     */
    public static void handleTileEntityPacket(World world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        TileDetector detector = new TileDetector();
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.needsUpdate = false;
        world.setBlockTileEntity(i, j, k, detector);
        world.markBlockForUpdate(i, j, k);
    }

    /**
     * Returns true only when the requested side differs from the current direction.
     */
    public boolean wrenchSetFacing(EntityPlayer entityPlayer, int side) {
        if (direction != side) {
            return true;
        } else {
            return false;
        }
    }

    public void setFacing(short facing) {
        direction = facing;
        worldObj.markBlockForUpdate(xCoord, yCoord, zCoord);
    }

    public boolean wrenchRemove(EntityPlayer entityPlayer) {
        return true;
    }

    public float getWrenchDropRate() {
        return 0.0F;
    }
}
