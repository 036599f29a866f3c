/*
 * Gives each detector kind its own name by adding the names entry for the stack's damage to the
 * base name.
 */
package railcraft.common;

import unnamed.ItemBlock;
import unnamed.dk;

/**
 * The detector block's item; its damage is the kind of detector and the placed block's metadata.
 */
public class ItemDetector extends ItemBlock {

    private static final String[] names = {"storage", "any", "empty", "mob", "powered",
        "player", "explosive", "animal", "tank", "advanced"};

    public ItemDetector(int id) {
        super(id);
        i(0);
        a(true);
    }

    public int b(int damage) {
        return damage;
    }

    @Override
    public String a(dk stack) {
        // Damage 0 gives the base name plus ".storage"; damage must be 0 to 9 to index names.
        return d() + "." + names[stack.i()];
    }
}
