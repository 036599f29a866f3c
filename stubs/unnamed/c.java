// Stand-in for the game's axis-aligned bounding box.
package unnamed;

public class c {

    /** minX, minY, minZ, maxX, maxY, maxZ */
    public double a, b, c, d, e, f;

    private c(double x1, double y1, double z1, double x2, double y2, double z2) {
        a = x1;
        b = y1;
        c = z1;
        d = x2;
        e = y2;
        f = z2;
    }

    /** getBoundingBox */
    public static c b(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new c(x1, y1, z1, x2, y2, z2);
    }

    /** True when the two boxes overlap (touching faces do not count). */
    public boolean intersectsWith(c o) {
        return o.d > a && o.a < d && o.e > b && o.b < e && o.f > c && o.c < f;
    }
}
