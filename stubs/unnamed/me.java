// Stand-in for the game's math helper.
package unnamed;

public class me {

    /** sin */
    public static float a(float value) {
        // This uses the exact sine; the game reads a lookup table.
        return (float) Math.sin(value);
    }

    /** floor_double */
    public static int c(double value) {
        return (int) Math.floor(value);
    }

    /** abs */
    public static float e(float value) {
        return Math.abs(value);
    }
}
