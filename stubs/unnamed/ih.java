// Stand-in for the game's dropped item entity.
package unnamed;

public class ih extends ia {

    public dk item;

    public ih(ry world, double x, double y, double z, dk stack) {
        super(world);
        item = stack;
        setSize(0.25F, 0.25F);
        // Unlike the game, no random starting motion is given.
        setPosition(x, y, z);
    }
}
