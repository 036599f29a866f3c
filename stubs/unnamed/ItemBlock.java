// Stand-in for the game's item that places a block (the block's id is the item's).
package unnamed;

public class ItemBlock extends acy {

    public ItemBlock(int id) {
        super(id);
    }

    /** getItemName: the name of the block it places. */
    public String d() {
        return yy.k[bM].blockName;
    }

    /** Places the block against the given side, with the metadata b(damage) gives. */
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        int id = world.a(x, y, z);
        if (id != yy.aS.bM && id != yy.bu.bM) {
            y += side == 0 ? -1 : side == 1 ? 1 : 0;
            z += side == 2 ? -1 : side == 3 ? 1 : 0;
            x += side == 4 ? -1 : side == 5 ? 1 : 0;
        }
        if (stack.a == 0 || !world.a(bM, x, y, z, false, side)) {
            return false;
        }
        yy block = yy.k[bM];
        if (world.d(x, y, z, bM, b(stack.i()))) {
            block.b(world, x, y, z, side);
            block.a(world, x, y, z, (nq) player);
            // No sound is played here, whereas the game's item plays the block's step sound after
            // placing it.
            stack.a--;
        }
        return true;
    }
}
