// Stand-in for the game's tile entity: the extra state of one block, saved under a registered id.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class bq {

    private static final Map<String, Class> nameToClass = new HashMap<String, Class>();
    private static final Map<Class, String> classToName = new HashMap<Class, String>();

    /** worldObj */
    public ry c_2;
    /** xCoord, yCoord, zCoord */
    public int d;
    public int e;
    public int f;

    /** Registers the id a tile class is saved under (ModLoader.RegisterTileEntity). */
    public static void addMapping(Class tileClass, String id) {
        nameToClass.put(id, tileClass);
        classToName.put(tileClass, id);
    }

    /** Makes the tile entity a saved tag names, loaded from that tag; null for an unknown id. */
    public static bq createAndLoadEntity(ik tag) {
        Class tileClass = nameToClass.get(tag.getString("id"));
        if (tileClass == null) {
            return null;
        }
        try {
            bq tile = (bq) tileClass.newInstance();
            tile.b(tag);
            return tile;
        } catch (ReflectiveOperationException ex) {
            // The game prints the exception and skips this tile entity; this stub throws.
            throw new IllegalStateException(ex);
        }
    }

    /** writeToNBT */
    public void a(ik tag) {
        String id = classToName.get(getClass());
        // An unmapped class saves without an id here; the game throws a RuntimeException instead.
        if (id != null) {
            tag.setString("id", id);
        }
        tag.a("x", d);
        tag.a("y", e);
        tag.a("z", f);
    }

    /** readFromNBT */
    public void b(ik tag) {
        d = tag.e("x");
        e = tag.e("y");
        f = tag.e("z");
    }

    /** updateEntity: called each world tick while canUpdate() is true. */
    public void b() {
    }

    public boolean canUpdate() {
        return true;
    }

    /** onInventoryChanged */
    public void h() {
    }

    /** The packet that tells clients this tile's state; none by default. */
    public gt getDescriptionPacket() {
        return null;
    }
}
