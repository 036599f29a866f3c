// Stand-in for the game's texture engine: a name missing from the class path fails; nothing is bound.
package unnamed;

public class RenderEngine {

    /** The id of a texture; throws when no such file ships. */
    public int b(String name) {
        if (RenderEngine.class.getResource(name) == null) {
            throw new IllegalArgumentException("Missing texture " + name);
        }
        return name.hashCode();
    }

    /** Binds a texture by id. */
    public void b(int id) {
    }
}
