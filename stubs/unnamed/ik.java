// Stand-in for the game's NBT compound tag: named values kept with their own type.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ik extends NBTBase {

    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    /** setInteger */
    public void a(String key, int value) {
        // Values are held here as plain Java objects rather than as the game's tag objects.
        tags.put(key, value);
    }

    /** setBoolean: stored as a byte, as the game does. */
    public void a(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    /** setByte */
    public void a(String key, byte value) {
        tags.put(key, value);
    }

    /** setTag for a list */
    public void a(String key, yi value) {
        tags.put(key, value);
    }

    public void setShort(String key, short value) {
        tags.put(key, value);
    }

    public void setDouble(String key, double value) {
        tags.put(key, value);
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    /** hasKey */
    public boolean b(String key) {
        return tags.containsKey(key);
    }

    /** The value under the key when it has the type of the given default, else the default. */
    @SuppressWarnings("unchecked")
    private <T> T get(String key, T absent) {
        Object v = tags.get(key);
        // A value of another type gives the default here, where the game's getters fail with a
        // ClassCastException.
        return absent.getClass().isInstance(v) ? (T) v : absent;
    }

    /** getInteger */
    public int e(String key) {
        return get(key, 0);
    }

    /** getBoolean */
    public boolean m(String key) {
        return c(key) != 0;
    }

    /** getByte */
    public byte c(String key) {
        return get(key, (byte) 0);
    }

    /** getTagList: an empty list when absent. */
    public yi l(String key) {
        return get(key, new yi());
    }

    public short getShort(String key) {
        return get(key, (short) 0);
    }

    public double getDouble(String key) {
        return get(key, 0.0);
    }

    public String getString(String key) {
        return get(key, "");
    }
}
