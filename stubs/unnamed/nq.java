// Stand-in for the game's living entity.
package unnamed;

public abstract class nq extends ia {

    public nq(ry world) {
        super(world);
    }
}
