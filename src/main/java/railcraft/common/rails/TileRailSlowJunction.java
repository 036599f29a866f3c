/*
 * A slow junction tile whose cart speed limit is the plain slow rail's fixed cap. Its packet
 * handling rebuilds the tile from the rail id in the first int.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

public class TileRailSlowJunction extends TileRailJunction implements IRailSlow {

    public TileRailSlowJunction() {
        super(EnumRail.SLOW_JUNCTION);
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return TileRailSlow.MAX_SPEED;
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        EnumRail rail = EnumRail.fromId(intData[0]);
        // The cast throws if the id in intData[0] does not produce a TileRailSlowJunction.
        TileRailSlowJunction tile = (TileRailSlowJunction) rail.getBlockEntity();
        tile.needsUpdate = false;
        world.a(x, y, z, tile);
        world.j(x, y, z);
    }
}
