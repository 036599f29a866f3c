// Stand-in for the game's animal entity.
package unnamed;

public class EntityAnimal extends nq {

    public EntityAnimal(ry world) {
        super(world);
    }
}
