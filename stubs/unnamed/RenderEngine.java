// Stand-in for the game's texture engine: names map to ids; a name missing from the class path fails.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderEngine {

    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    /** Names of the textures bound, in order. */
    public final List<String> bound = new ArrayList<String>();

    /** The id of a texture, loading it first; throws when no such file ships. */
    public int b(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            if (RenderEngine.class.getResource(name) == null) {
                throw new IllegalArgumentException("Missing texture " + name);
            }
            id = ids.size() + 1;
            ids.put(name, id);
        }
        return id;
    }

    /** Binds a texture by id. */
    public void b(int id) {
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            if (e.getValue() == id) {
                bound.add(e.getKey());
            }
        }
    }
}
