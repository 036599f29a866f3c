// Stand-in for the game's minecart item: puts a cart on the rail it is used on.
package unnamed;

public class aex extends acy {

    /** The cart type (0 plain, 1 chest, 2 furnace) is not kept: this places a plain cart. */
    public aex(int id, int type) {
        super(id);
        h(1);
    }

    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        if (!afr.e(world.a(x, y, z))) {
            return false;
        }
        vm cart = new vm(world);
        cart.setPosition(x + 0.5, y + 0.5, z + 0.5);
        world.a(cart);
        stack.a--;
        return true;
    }
}
