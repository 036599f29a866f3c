// Stand-in for the game's block material.
package unnamed;

public class p {

    /** Rock; the vanilla blocks use it for every solid material. */
    public static final p e = new p(null);
    /** Circuits: rails, wire, torches; the vanilla blocks use it for every other material. */
    public static final p p = new p(null).notSolid();

    private boolean solid = true;

    /** The map colour is not kept. */
    public p(aav mapColor) {
    }

    private p notSolid() {
        solid = false;
        return this;
    }

    /** isSolid */
    public boolean b() {
        return solid;
    }

    /** setImmovable (pistons cannot push it); not kept. */
    protected p e() {
        return this;
    }
}
