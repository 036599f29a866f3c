// Stand-in for the game's 3D vector.
package unnamed;

public class fb {

    /** x, y, z */
    public double a, b, c;

    /**
     * Each vector here is new; the game takes them from a pool.
     */
    public fb(double x, double y, double z) {
        a = x;
        b = y;
        c = z;
    }

    /** addVector */
    public fb c(double x, double y, double z) {
        return new fb(a + x, b + y, c + z);
    }

    /** lengthVector */
    public double d() {
        return Math.sqrt(a * a + b * b + c * c);
    }

    /** normalize; the zero vector stays zero. */
    public fb c() {
        double length = d();
        return length < 1.0E-4D ? new fb(0, 0, 0) : new fb(a / length, b / length, c / length);
    }
}
