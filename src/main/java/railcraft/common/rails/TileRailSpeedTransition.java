/*
 * Transition rail tile; it differs from TileRailSpeedBoost only in its EnumRail, which selects
 * that class's unpowered branch.
 */
package railcraft.common.rails;

/**
 * Between normal and high-speed track; TileRailSpeedBoost holds its behaviour.
 */
public class TileRailSpeedTransition extends TileRailSpeedBoost {

    public TileRailSpeedTransition() {
        super(EnumRail.SPEED_TRANSITION);
    }
}
