// Stand-in for the game's entity model; nothing is drawn.
package unnamed;

public class al {

    public void a(ia entity, float f, float f1, float f2, float f3, float f4, float scale) {
    }
}
