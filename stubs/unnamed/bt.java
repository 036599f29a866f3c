// Stand-in for the game's GL allocation helper: hands out display list ids without calling GL.
package unnamed;

public class bt {

    private static int next = 1;

    /** Reserves n display lists and returns the first id. */
    public static synchronized int a(int n) {
        int id = next;
        next += n;
        return id;
    }
}
