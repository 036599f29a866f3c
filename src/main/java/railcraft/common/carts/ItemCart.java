/*
 * Builds one item per EnumCart and picks its icon and name from the type. When the item is used on
 * a block that afr.e accepts, it asks the type to make a cart centred on that block. The icon
 * sheet depends on the type's position in EnumCart.
 */
package railcraft.common.carts;

import forge.ITextureProvider;

import railcraft.common.RailcraftUtils;

import unnamed.acy;
import unnamed.aex;
import unnamed.afr;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;

/**
 * A cart item: used on a rail it puts its type's cart there. The items that take over the game's
 * cart ids keep the game's icons; the others have theirs in /textures/railcraft.png.
 */
public class ItemCart extends aex implements ITextureProvider {

    private final EnumCart type;

    public ItemCart(int id, EnumCart type) {
        // The ordinal goes to the superclass as the second argument, so each type gets a distinct
        // value there.
        super(id, type.ordinal());
        this.type = type;
        h(mod_Railcraft.minecartStackSize);
        switch (type) {
            case NORMAL:
                g(acy.ay.a(0)).a("minecart");
                break;
            case CHEST:
                g(acy.aM.a(0)).a("cartChest");
                break;
            case STEAM:
                g(acy.aN.a(0)).a("cartSteam");
                break;
            case TNT:
                g(182).a("cartTNT");
                break;
            // TANK lands here, and so would any type added to EnumCart later.
            default:
                g(198).a("cartTank");
        }
    }

    @Override
    public String getTextureFile() {
        // This compares ordinals, so NORMAL, CHEST and STEAM use the game's sheet. A new type
        // declared before STEAM would move to that sheet too.
        return type.ordinal() <= EnumCart.STEAM.ordinal() ? "/gui/items.png" : "/textures/railcraft.png";
    }

    @Override
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        if (!afr.e(world.a(x, y, z)))
            return false;
        // Only the host adds the cart to the world, while the stack shrinks on both sides.
        if (RailcraftUtils.gameIsHost())
            world.a(type.makeCart(world, x + 0.5D, y + 0.5D, z + 0.5D));
        stack.a--;
        return true;
    }
}
