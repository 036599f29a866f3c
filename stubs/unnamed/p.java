// Stand-in for the game's block material.
package unnamed;

public class p {

    public static final p a = new p(null).notSolid();
    public static final p d = new p(null);
    public static final p e = new p(null);
    public static final p f = new p(null);
    public static final p o = new p(null);
    /** Circuits: rails, wire, torches. */
    public static final p p = new p(null).notSolid();

    public final aav mapColor;
    private boolean solid = true;
    private boolean immovable;

    public p(aav mapColor) {
        this.mapColor = mapColor;
    }

    private p notSolid() {
        solid = false;
        return this;
    }

    /** isSolid */
    public boolean b() {
        return solid;
    }

    /** Makes the material one that pistons cannot push. */
    protected p e() {
        immovable = true;
        return this;
    }
}
