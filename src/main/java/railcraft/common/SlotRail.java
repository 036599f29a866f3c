package railcraft.common;

import railcraft.common.rails.ItemRail;

import unnamed.afr;
import unnamed.de;
import unnamed.ItemBlock;
import unnamed.dk;
import unnamed.vv;

/**
 * Like a furnace fuel Slot, but for Rail.
 */
public class SlotRail extends vv {

    public SlotRail(de inventory, int slotIndex, int posX, int posY) {
        super(inventory, slotIndex, posX, posY);
    }

    /**
     * Holds a full stack of 64.
     */
    public int a() {
        return 64;
    }

    /**
     * Only rail items and rail blocks may be placed in this slot.
     */
   public boolean a(dk stack){
       return canPlaceItem(stack);
   }

   /**
    * Accepts ItemRail items, or block items whose id BlockRail reports as a rail. Null and
    * anything else are refused.
    */
   public static boolean canPlaceItem(dk stack) {
        if (stack == null) {
            return false;
        }
        if (stack.a() instanceof ItemRail || (stack.a() instanceof ItemBlock && afr.e(stack.c))){
            return true;
        }
       return false;
   }
}
