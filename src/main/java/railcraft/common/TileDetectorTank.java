package railcraft.common;

import java.util.Iterator;
import java.util.List;

import railcraft.common.carts.EntityCartTank;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.EntityMinecart;
import unnamed.EntityPlayer;
import unnamed.NBTTagCompound;
import unnamed.NBTTagList;
import unnamed.Packet;
import unnamed.Packet230ModLoader;
import unnamed.World;
import unnamed.mod_Railcraft;

/**
 * Detects tank carts. A single slot can hold a bucket that limits detection to carts holding that
 * bucket's liquid.
 */
public class TileDetectorTank extends TileDetector implements IInventory {

    private ItemStack[] contents = new ItemStack[1];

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
        List carts = RailcraftUtils.getMinecartsOnAllSides(worldObj, xCoord, yCoord, zCoord);
        for (Iterator iter = carts.iterator(); iter.hasNext();) {
            EntityMinecart cart = (EntityMinecart) iter.next();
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
    public void writeToNBT(NBTTagCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        NBTTagList nbttaglist = new NBTTagList();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.setByte("Slot", (byte) i);
                contents[i].writeToNBT(nbttagcompound1);
                nbttaglist.appendTag(nbttagcompound1);
            }
        }
        nbttagcompound.setTag("Items", nbttaglist);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        NBTTagList nbttaglist = nbttagcompound.getTagList("Items");
        // getSizeInventory returns the current array length, 1, so saved slots outside that range
        // are dropped.
        contents = new ItemStack[getSizeInventory()];
        for (int i = 0; i < nbttaglist.tagCount(); i++) {
            NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.tagAt(i);
            // Masking maps the signed byte to 0 to 255, so only the upper bound can fail.
            int j = nbttagcompound1.getByte("Slot") & 0xff;
            if (j >= 0 && j < contents.length) {
                contents[j] = ItemStack.loadItemStackFromNBT(nbttagcompound1);
            }
        }
    }

    @Override
    public String getInvName() {
        return "Detector (Tank)";
    }

    public boolean isUseableByPlayer(EntityPlayer entityplayer) {
        return true;
    }

    public void openChest() {
    }

    public void closeChest() {
    }

    public int getSizeInventory() {
        return contents.length;
    }

    /**
     * Removes up to j items. If j covers the whole stack, the stack itself is returned and the
     * slot is emptied.
     */
    public ItemStack decrStackSize(int i, int j) {
        if (contents[i] != null) {
            if (contents[i].stackSize <= j) {
                ItemStack itemstack = contents[i];
                contents[i] = null;
                onInventoryChanged();
                return itemstack;
            }
            ItemStack itemstack1 = contents[i].splitStack(j);
            if (contents[i].stackSize == 0) {
                contents[i] = null;
            }
            onInventoryChanged();
            return itemstack1;
        } else {
            return null;
        }
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public ItemStack getStackInSlot(int i) {
        return contents[i];
    }

    public void setInventorySlotContents(int i, ItemStack itemstack) {
        contents[i] = itemstack;
        // Clamps the passed stack in place to the 64 limit, so the caller's stack object is
        // changed too.
        if (itemstack != null && itemstack.stackSize > getInventoryStackLimit()) {
            itemstack.stackSize = getInventoryStackLimit();
        }
        onInventoryChanged();
    }

    @Override
    public Packet getDescriptionPacket() {
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = "ModLoaderMP".hashCode();
        packet.packetType = 1;
        packet.isChunkDataPacket = true;
        // Only direction and powered are sent. The bucket is not, so a tile rebuilt from this
        // packet has an empty slot.
        packet.dataInt = new int[7];
        packet.dataInt[0] = mod_Railcraft.instance.getId();
        packet.dataInt[1] = 6; // type
        packet.dataInt[2] = xCoord;
        packet.dataInt[3] = yCoord;
        packet.dataInt[4] = zCoord;
        packet.dataInt[5] = direction;
        packet.dataInt[6] = powered ? 1 : 0;
        return packet;
    }

    public static void handleTileEntityPacket(World world, int i, int j, int k, int[] data, float dataf[], String datas[]) {
        TileDetectorTank detector = new TileDetectorTank();
        detector.direction = data[0];
        detector.powered = data[1] != 0;
        detector.needsUpdate = false;
        world.setBlockTileEntity(i, j, k, detector);
        world.markBlockForUpdate(i, j, k);
    }
}
