/*
 * Maps the six directions to side numbers 0 to 5 and back again.
 */
package railcraft.common;

/**
 * The six directions, each with the block side number it stands for.
 */
public enum EnumDirection {

    DOWN(0), UP(1), NORTH(2), SOUTH(3), WEST(4), EAST(5);
    private final byte value;

    private EnumDirection(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Unknown values give NORTH.
     */
    public static EnumDirection fromValue(int value) {
        for (EnumDirection d : values()) {
            if (d.value == value) {
                return d;
            }
        }
        // Example: fromValue(7) or fromValue(-1) gives NORTH, so callers never get null.
        return NORTH;
    }
}
