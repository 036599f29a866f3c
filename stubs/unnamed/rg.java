// Stand-in for the game's entity renderer; nothing is drawn.
package unnamed;

/**
 * Texture binding is empty here too, while the game's renderer binds the named texture.
 */
public abstract class rg {

    /** Shadow size. */
    protected float e;

    /** Binds a texture by name. */
    protected void a(String texture) {
    }

    /** Draws the entity at x, y, z. */
    public abstract void a(ia entity, double x, double y, double z, float yaw, float partialTicks);
}
