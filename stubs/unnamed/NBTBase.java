// Stand-in for the game's base NBT tag.
package unnamed;

public abstract class NBTBase {
}
