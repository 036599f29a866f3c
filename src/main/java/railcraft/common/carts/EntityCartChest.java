/*
 * Gives the storage cart its 27-slot cargo and its cart item, and makes it drop a basic cart plus
 * the block yy.au when broken. A right-click opens the chest screen on the host only, yet counts
 * as handled everywhere, and the cart cannot be ridden.
 */
package railcraft.common.carts;

import java.util.Arrays;
import java.util.List;

import railcraft.common.RailcraftUtils;

import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

/**
 * The storage cart: a cart with 27 slots.
 */
public class EntityCartChest extends vm {

    public EntityCartChest(ry world) {
        super(world);
        cargo = new dk[27];
    }

    @Override
    public dk getCartItem() {
        return new dk(mod_Railcraft.itemCartChest);
    }

    @Override
    public List<dk> getItemsDropped() {
        return Arrays.asList(new dk(mod_Railcraft.itemCartBasic), new dk(yy.au));
    }

    @Override
    public boolean interact(vi player) {
        if (RailcraftUtils.gameIsHost())
            player.displayGUIChest(this);
        return true;
    }

    @Override
    public boolean isStorageCart() {
        return true;
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    @Override
    public String d() {
        return "Chest Cart";
    }
}
