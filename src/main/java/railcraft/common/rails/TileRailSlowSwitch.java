/*
 * A slow switch tile that limits carts to the slow rail's fixed cap and hands packet handling to
 * TileRailSwitch's static handler.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

public class TileRailSlowSwitch extends TileRailSwitch implements IRailSlow {

    public TileRailSlowSwitch() {
        super(EnumRail.SLOW_SWITCH);
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return TileRailSlow.MAX_SPEED;
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        TileRailSwitch.handleTileEntityPacket(world, x, y, z, intData, floatData, stringData);
    }
}
