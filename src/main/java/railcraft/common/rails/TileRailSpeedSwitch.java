/*
 * A speed switch tile whose limit comes from TileRailSpeed.calculateMaxSpeed, so carts get the
 * same slope-aware cap as on a speed rail. Packet handling is delegated to TileRailSwitch.
 */
package railcraft.common.rails;

import unnamed.ry;
import unnamed.vm;

public class TileRailSpeedSwitch extends TileRailSwitch implements IRailSpeed {

    public TileRailSpeedSwitch() {
        super(EnumRail.SPEED_SWITCH);
    }

    @Override
    public float getRailMaxSpeed(ry world, vm cart, int x, int y, int z) {
        return TileRailSpeed.calculateMaxSpeed(world, cart, x, y, z);
    }

    public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] intData, float[] floatData, String[] stringData) {
        TileRailSwitch.handleTileEntityPacket(world, x, y, z, intData, floatData, stringData);
    }
}
