// Stand-in for Forge's configuration file. The file holds three sections, [general], [block] and
// [item]; each property is written as its comment lines followed by name=value. Lines starting
// with # are comments.
package forge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {

    public static final int GENERAL_PROPERTY = 0;
    public static final int BLOCK_PROPERTY = 1;
    public static final int ITEM_PROPERTY = 2;
    private static final String[] SECTIONS = {"general", "block", "item"};

    public Map<String, Property> generalProperties = new LinkedHashMap<String, Property>();
    public Map<String, Property> blockProperties = new LinkedHashMap<String, Property>();
    public Map<String, Property> itemProperties = new LinkedHashMap<String, Property>();
    private final File file;

    public Configuration(File file) {
        this.file = file;
    }

    private Map<String, Property> section(int kind) {
        return kind == BLOCK_PROPERTY ? blockProperties : kind == ITEM_PROPERTY ? itemProperties : generalProperties;
    }

    /**
     * Returns the property read from the file, or a new one holding the default.
     */
    public Property getOrCreateProperty(String name, int kind, String defaultValue) {
        Map<String, Property> props = section(kind);
        Property prop = props.get(name);
        if (prop == null) {
            prop = new Property();
            prop.name = name;
            prop.value = defaultValue;
            props.put(name, prop);
        }
        return prop;
    }

    public Property getOrCreateIntProperty(String name, int kind, int defaultValue) {
        return getOrCreateProperty(name, kind, Integer.toString(defaultValue));
    }

    public Property getOrCreateBooleanProperty(String name, int kind, boolean defaultValue) {
        return getOrCreateProperty(name, kind, Boolean.toString(defaultValue));
    }

    public Property getOrCreateBlockIdProperty(String name, int defaultId) {
        return getOrCreateIntProperty(name, BLOCK_PROPERTY, defaultId);
    }

    /**
     * Reads the file if it exists. A name=value line belongs to the section last named.
     */
    public void load() {
        if (!file.exists()) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            Map<String, Property> props = generalProperties;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    props = section(name.equals("block") ? BLOCK_PROPERTY : name.equals("item") ? ITEM_PROPERTY : GENERAL_PROPERTY);
                } else if (!line.startsWith("#") && line.contains("=")) {
                    Property prop = new Property();
                    prop.name = line.substring(0, line.indexOf('=')).trim();
                    prop.value = line.substring(line.indexOf('=') + 1).trim();
                    props.put(prop.name, prop);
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
            for (int kind = 0; kind < SECTIONS.length; kind++) {
                out.println();
                out.println("[" + SECTIONS[kind] + "]");
                for (Property prop : section(kind).values()) {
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
