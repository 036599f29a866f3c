// Stand-in for the game's entity renderer: the shadow size and the textures it loads are kept.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class rg {

    /** Shadow size. */
    protected float e;
    public final List<String> textures = new ArrayList<String>();

    /** Binds a texture by name. */
    protected void a(String texture) {
        textures.add(texture);
    }

    /** Draws the entity at x, y, z. */
    public abstract void a(ia entity, double x, double y, double z, float yaw, float partialTicks);
}
