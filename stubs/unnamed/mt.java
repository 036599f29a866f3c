// Stand-in for the game's smelting list, with the per-damage results the forge layer adds.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class mt {

    private static final mt instance = new mt();
    /**
     * Only per-damage results are kept; the game's own smelting recipes are absent.
     */
    private final Map<String, dk> results = new HashMap<String, dk>();

    public static mt a() {
        return instance;
    }

    public void addSmelting(int id, int damage, dk result) {
        results.put(id + ":" + damage, result);
    }

    /** The result for the stack, or null when it does not smelt. */
    public dk getSmeltingResult(dk stack) {
        return results.get(stack.c + ":" + stack.i());
    }
}
