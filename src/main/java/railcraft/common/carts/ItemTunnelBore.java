/*
 * Sets up the tunnel bore item. Using it on a block that afr.e accepts turns the player's player.y
 * value into one of four facings and, on the host only, adds an EntityTunnelBore there.
 */
package railcraft.common.carts;

import railcraft.common.ItemRC;
import railcraft.common.RailcraftUtils;

import unnamed.afr;
import unnamed.dk;
import unnamed.ry;
import unnamed.vi;

/**
 * Places a Tunnel Bore on a rail, facing the way the player looks.
 */
public class ItemTunnelBore extends ItemRC {

    public ItemTunnelBore(int id) {
        super(id);
        g(26);
        a("tunnelBore");
        h(1);
    }

    @Override
    public boolean a(dk stack, vi player, ry world, int x, int y, int z, int side) {
        if (!afr.e(world.a(x, y, z))) {
            return false;
        }
        // The value is divided into quarter turns and rounded to the nearest one, then masked to 0
        // to 3. For example, 90 gives floor(1.5) = 1, and 315 gives floor(4.0) = 4, which masks to
        // 0.
        int facing = (int) Math.floor(player.y * 4.0F / 360.0F + 0.5D) & 3;
        if (RailcraftUtils.gameIsHost())
            world.a(new EntityTunnelBore(world, x, y, z, facing));
        stack.a--;
        return true;
    }
}
