// Stand-in for the game's NBT list tag.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's list tag, it cannot be saved.
 */
public class yi extends NBTBase {

    private final List<NBTBase> list = new ArrayList<NBTBase>();

    /** appendTag */
    public void a(NBTBase tag) {
        list.add(tag);
    }

    /** tagCount */
    public int c() {
        return list.size();
    }

    /** tagAt */
    public NBTBase a(int i) {
        return list.get(i);
    }
}
