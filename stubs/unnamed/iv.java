// Stand-in for the game's minecart model.
package unnamed;

public class iv extends al {
}
