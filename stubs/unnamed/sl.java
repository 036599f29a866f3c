// Stand-in for the game's crafting manager: the list of shaped and shapeless recipes, starting
// with the game's own cart and rail recipes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class sl {

    private static final sl instance = new sl();
    private final List recipes = new ArrayList();

    private sl() {
        // The game registers every recipe in this constructor, while this stub adds only these
        // six.
        a(new dk(acy.ay, 1), new Object[]{"# #", "###", '#', acy.n});
        a(new dk(acy.aM, 1), new Object[]{"A", "B", 'A', yy.au, 'B', acy.ay});
        a(new dk(acy.aN, 1), new Object[]{"A", "B", 'A', yy.aB, 'B', acy.ay});
        a(new dk(yy.aG, 16), new Object[]{"X X", "X#X", "X X", 'X', acy.n, '#', acy.C});
        a(new dk(yy.T, 6), new Object[]{"X X", "X#X", "XRX", 'X', acy.o, 'R', acy.aB, '#', acy.C});
        a(new dk(yy.U, 6), new Object[]{"X X", "X#X", "XRX", 'X', acy.n, 'R', acy.aB, '#', yy.aK});
    }

    public static sl a() {
        return instance;
    }

    /** getRecipeList */
    public List b() {
        return recipes;
    }

    /** addRecipe: pattern rows, then pairs of a character and a block, item or stack. */
    public void a(dk output, Object... input) {
        List<String> rows = new ArrayList<String>();
        int i = 0;
        // The game also accepts all the pattern rows as one String array, while here only separate
        // String arguments are read as rows.
        while (input[i] instanceof String) {
            rows.add((String) input[i++]);
        }
        java.util.Map<Character, dk> keys = new java.util.HashMap<Character, dk>();
        for (; i < input.length; i += 2) {
            keys.put((Character) input[i], toStack(input[i + 1]));
        }
        int width = rows.get(0).length();
        dk[] items = new dk[width * rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int col = 0; col < width; col++) {
                items[r * width + col] = keys.get(rows.get(r).charAt(col));
            }
        }
        recipes.add(new Shaped(width, rows.size(), items, output));
    }

    public void addShapelessRecipe(dk output, Object... input) {
        List<dk> items = new ArrayList<dk>();
        for (Object o : input) {
            items.add(toStack(o));
        }
        recipes.add(new Shapeless(items, output));
    }

    /** The result of the first recipe the grid holds, or null. */
    public dk findMatchingRecipe(de grid) {
        for (Object recipe : recipes) {
            if (((ue) recipe).matches(grid)) {
                return ((ue) recipe).a().k();
            }
        }
        return null;
    }

    private static dk toStack(Object o) {
        if (o instanceof yy) {
            return new dk((yy) o, 1, -1);
        }
        if (o instanceof acy) {
            return new dk((acy) o, 1, -1);
        }
        return (dk) o;
    }

    /** An ingredient matches a stack of its item; damage -1 takes any damage. */
    private static boolean fits(dk want, dk have) {
        if (want == null || have == null) {
            return want == have;
        }
        return want.c == have.c && (want.i() == -1 || want.i() == have.i());
    }

    public static class Shaped implements ue {

        public final int width;
        public final int height;
        public final dk[] items;
        private final dk output;

        public Shaped(int width, int height, dk[] items, dk output) {
            this.width = width;
            this.height = height;
            this.items = items;
            this.output = output;
        }

        public dk a() {
            return output;
        }

        /** Tries every offset of the pattern, plain and mirrored. */
        public boolean matches(de grid) {
            int size = (int) Math.round(Math.sqrt(grid.c()));
            for (int ox = 0; ox + width <= size; ox++) {
                for (int oy = 0; oy + height <= size; oy++) {
                    if (matchesAt(grid, size, ox, oy, false) || matchesAt(grid, size, ox, oy, true)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean matchesAt(de grid, int size, int ox, int oy, boolean mirror) {
            for (int gx = 0; gx < size; gx++) {
                for (int gy = 0; gy < size; gy++) {
                    int px = gx - ox;
                    int py = gy - oy;
                    dk want = null;
                    if (px >= 0 && py >= 0 && px < width && py < height) {
                        want = items[py * width + (mirror ? width - 1 - px : px)];
                    }
                    if (!fits(want, grid.d(gy * size + gx))) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    public static class Shapeless implements ue {

        public final List<dk> items;
        private final dk output;

        public Shapeless(List<dk> items, dk output) {
            this.items = items;
            this.output = output;
        }

        public dk a() {
            return output;
        }

        public boolean matches(de grid) {
            List<dk> left = new ArrayList<dk>(items);
            for (int i = 0; i < grid.c(); i++) {
                dk have = grid.d(i);
                if (have == null) {
                    continue;
                }
                boolean found = false;
                for (int n = 0; n < left.size() && !found; n++) {
                    if (fits(left.get(n), have)) {
                        left.remove(n);
                        found = true;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return left.isEmpty();
        }
    }
}
