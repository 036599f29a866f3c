package railcraft.common;

import railcraft.common.rails.ItemRail;

import unnamed.BlockRail;
import unnamed.IInventory;
import unnamed.ItemBlock;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * Like a furnace fuel Slot, but for Rail.
 */
public class SlotRail extends Slot {

    public SlotRail(IInventory inventory, int slotIndex, int posX, int posY) {
        super(inventory, slotIndex, posX, posY);
    }

    /**
     * Holds a full stack of 64.
     */
    public int getSlotStackLimit() {
        return 64;
    }

    /**
     * Only rail items and rail blocks may be placed in this slot.
     */
   public boolean isItemValid(ItemStack stack){
       return canPlaceItem(stack);
   }

   /**
    * Accepts ItemRail items, or block items whose id BlockRail reports as a rail. Null and
    * anything else are refused.
    */
   public static boolean canPlaceItem(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stack.getItem() instanceof ItemRail || (stack.getItem() instanceof ItemBlock && BlockRail.isRailBlock(stack.itemID))){
            return true;
        }
       return false;
   }
}
