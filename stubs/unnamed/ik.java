// Stand-in for the game's NBT compound tag: named values kept with their own type.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ik extends NBTBase {

    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    /** setInteger */
    public void a(String key, int value) {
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

    public void setFloat(String key, float value) {
        tags.put(key, value);
    }

    public void setDouble(String key, double value) {
        tags.put(key, value);
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public void setCompoundTag(String key, ik value) {
        tags.put(key, value);
    }

    /** hasKey */
    public boolean b(String key) {
        return tags.containsKey(key);
    }

    /** getInteger */
    public int e(String key) {
        Object v = tags.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    /** getBoolean */
    public boolean m(String key) {
        return c(key) != 0;
    }

    /** getByte */
    public byte c(String key) {
        Object v = tags.get(key);
        return v instanceof Byte ? (Byte) v : 0;
    }

    /** getTagList: an empty list when absent. */
    public yi l(String key) {
        Object v = tags.get(key);
        return v instanceof yi ? (yi) v : new yi();
    }

    public short getShort(String key) {
        Object v = tags.get(key);
        return v instanceof Short ? (Short) v : 0;
    }

    public float getFloat(String key) {
        Object v = tags.get(key);
        return v instanceof Float ? (Float) v : 0;
    }

    public double getDouble(String key) {
        Object v = tags.get(key);
        return v instanceof Double ? (Double) v : 0;
    }

    public String getString(String key) {
        Object v = tags.get(key);
        return v instanceof String ? (String) v : "";
    }

    public ik getCompoundTag(String key) {
        Object v = tags.get(key);
        return v instanceof ik ? (ik) v : new ik();
    }
}
