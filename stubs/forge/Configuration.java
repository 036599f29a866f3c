// Stand-in for Forge's configuration file. The file holds three sections, [general], [block] and
// [item], for the property kinds 0, 1 and 2; each property is written as its comment lines followed
// by name=value. Lines starting with # are comments.
package forge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {

    private static final List<String> SECTIONS = Arrays.asList("general", "block", "item");

    public Map<String, Property> blockProperties = new LinkedHashMap<String, Property>();
    /** The properties of each kind. */
    private final List<Map<String, Property>> kinds = Arrays.<Map<String, Property>>asList(
            new LinkedHashMap<String, Property>(), blockProperties, new LinkedHashMap<String, Property>());
    private final File file;

    public Configuration(File file) {
        this.file = file;
    }

    private static Property put(Map<String, Property> props, String name, String value) {
        Property prop = new Property();
        prop.name = name;
        prop.value = value;
        props.put(name, prop);
        return prop;
    }

    /**
     * Returns the property read from the file, or a new one holding the default.
     */
    public Property getOrCreateProperty(String name, int kind, String defaultValue) {
        Property prop = kinds.get(kind).get(name);
        return prop != null ? prop : put(kinds.get(kind), name, defaultValue);
    }

    public Property getOrCreateIntProperty(String name, int kind, int defaultValue) {
        return getOrCreateProperty(name, kind, Integer.toString(defaultValue));
    }

    public Property getOrCreateBooleanProperty(String name, int kind, boolean defaultValue) {
        return getOrCreateProperty(name, kind, Boolean.toString(defaultValue));
    }

    /**
     * This stub always returns either the value read from the file or the default. Forge's version
     * differs for a new property whose default id is already used by a block or by another
     * property: it picks a free block id from the top of the range.
     */
    public Property getOrCreateBlockIdProperty(String name, int defaultId) {
        return getOrCreateIntProperty(name, 1, defaultId);
    }

    /**
     * Reads the file if it exists. A name=value line belongs to the section last named.
     */
    public void load() {
        if (!file.exists()) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            Map<String, Property> props = kinds.get(0);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    props = kinds.get(Math.max(0, SECTIONS.indexOf(line.substring(1, line.length() - 1).trim())));
                } else if (!line.startsWith("#") && eq >= 0) {
                    put(props, line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file)) {
            out.println("# Configuration file");
            for (int kind = 0; kind < SECTIONS.size(); kind++) {
                out.println();
                out.println("[" + SECTIONS.get(kind) + "]");
                for (Property prop : kinds.get(kind).values()) {
                    if (prop.comment != null) {
                        out.println(prop.comment);
                    }
                    out.println(prop.name + "=" + prop.value);
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
