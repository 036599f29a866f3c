/*
 * Gives names to the ten rail metadata values 0 to 9. Each value matches its ordinal, and isEqual
 * compares a raw metadata int against it.
 */
package railcraft.common.rails;

/**
 * The game's rail metadata: the rail's direction, slopes named by the side they rise to, corners
 * by the two sides they join.
 */
public enum EnumRailMeta {

    NORTH_SOUTH(0), EAST_WEST(1),
    EAST_SLOPE(2), WEST_SLOPE(3), NORTH_SLOPE(4), SOUTH_SLOPE(5),
    EAST_SOUTH_CORNER(6), WEST_SOUTH_CORNER(7), WEST_NORTH_CORNER(8), EAST_NORTH_CORNER(9);
    private final int value;

    private EnumRailMeta(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This compares the stored value, not the ordinal, so it stays correct even if the declaration
     * order changes.
     */
    public boolean isEqual(int meta) {
        return value == meta;
    }
}
