// Stand-in for the game's map colour of a material.
package unnamed;

public class aav {

    public static final aav h = new aav();
}
