// Stand-in for the game's map colour of a material.
package unnamed;

public class aav {

    public static final aav h = new aav(0x007C00);

    public final int color;

    public aav(int color) {
        this.color = color;
    }
}
