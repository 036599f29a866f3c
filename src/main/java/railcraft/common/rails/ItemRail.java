/*
 * Builds the item for one EnumRail type. Using the item on a block first adjusts the target
 * position from the clicked side, then derives east-west or north-south from the player's facing.
 * place then sets the block, installs a new tile of the type and runs the block's placement hook.
 * The tunnel bore calls place directly, with no player.
 */
package railcraft.common.rails;

import railcraft.common.ItemRC;

import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

/**
 * Places the advanced rail block with a new tile of this item's type, running along the way the
 * player faces.
 */
public class ItemRail extends ItemRC {

    private final EnumRail type;

    public ItemRail(int id, EnumRail type) {
        super(id);
        this.type = type;
        g(type.getTextureIndex());
        a("rail." + type.name().toLowerCase());
    }

    @Override
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        int id = world.a(x, y, z);
        // When the clicked block is yy.aS, the rail goes into that same position with side 0. When
        // it is yy.bu, the position and side are kept as they were. Any other block moves the
        // target one step out of the clicked face.
        if (id == yy.aS.bM)
            side = 0;
        else if (id != yy.bu.bM) {
            if (side == 0)
                y--;
            if (side == 1)
                y++;
            if (side == 2)
                z--;
            if (side == 3)
                z++;
            if (side == 4)
                x--;
            if (side == 5)
                x++;
        }
        // Yaw 0 and 180 face along z, 90 and 270 along x.
        return place(stack, world, x, y, z, side, (Math.round(player.y / 90.0F) & 1) == 1);
    }

    /**
     * Lays the rail at x, y, z, along x when eastWest, else along z, using one of the stack; the
     * tunnel bore lays its rails through this too.
     */
    public boolean place(dk stack, ry world, int x, int y, int z, int side, boolean eastWest) {
        yy block = mod_Railcraft.blockRailAdvanced;
        // An empty stack fails before the world is asked whether the block may go there.
        if (stack.a == 0 || !world.a(block.bM, x, y, z, false, side))
            return false;
        int meta = EnumRailMeta.NORTH_SOUTH.getValue();
        if (eastWest)
            meta = EnumRailMeta.EAST_WEST.getValue();
        // The tile is set before block.b runs. That way a block whose hook looks up the tile, as
        // BlockRailAdvanced.b does, finds it.
        if (world.d(x, y, z, block.bM, meta)) {
            world.a(x, y, z, type.getBlockEntity());
            block.b(world, x, y, z, side);
            stack.a--;
        }
        // The result is true once the check at the top passes, but the stack shrinks only when
        // world.d reports success.
        return true;
    }
}
