// Stand-in for Forge 1.12.2 (net.minecraftforge.common.config.Configuration): no registry serves Forge.
// A plain file-backed config in a simple text format close to Forge's: categories in braces, typed lines
// "I:key=value", lists "S:key <" ... ">", "#" comments and a "~CONFIG_VERSION: x" line.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class Configuration {
    private static final String VERSION_TAG = "~CONFIG_VERSION:";

    private final File file;
    private final String definedConfigVersion;
    private String loadedConfigVersion;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) { this(file, null); }

    public Configuration(File file, String configVersion) {
        this.file = file;
        this.definedConfigVersion = configVersion;
        // Unlike Forge, which renames a config it cannot load to a file ending in .errored and
        // then starts from an empty one, this stub lets the read failure from load escape the
        // constructor.
        load();
    }

    public File getConfigFile() { return file; }

    public String getDefinedConfigVersion() { return definedConfigVersion; }

    /** The version the file carried when loaded; null when it had none (or did not exist). */
    public String getLoadedConfigVersion() { return loadedConfigVersion; }

    public void load() {
        categories.clear();
        loadedConfigVersion = null;
        changed = false;
        // Forge creates the missing file and its parent folders here; this stub leaves the disk
        // untouched until save.
        if (!file.exists()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("cannot read config " + file, e);
        }
        Map<String, Property> current = null;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith(VERSION_TAG)) {
                loadedConfigVersion = line.substring(VERSION_TAG.length()).trim();
            } else if (line.endsWith("{") && current == null) {
                current = category(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                current = null;
            } else if (current != null && line.length() > 2 && line.charAt(1) == ':') {
                Property.Type type = Property.Type.of(line.charAt(0));
                String rest = line.substring(2);
                if (rest.endsWith("<")) {
                    List<String> list = new ArrayList<>();
                    while (++i < lines.size() && !lines.get(i).trim().equals(">")) list.add(lines.get(i).trim());
                    String key = unquote(rest.substring(0, rest.length() - 1).trim());
                    current.put(key, new Property(key, list.toArray(new String[0]), type));
                } else {
                    int eq = rest.indexOf('=', rest.startsWith("\"") ? rest.indexOf('"', 1) : 0);
                    if (eq < 0) continue;
                    String key = unquote(rest.substring(0, eq).trim());
                    current.put(key, new Property(key, rest.substring(eq + 1), type));
                }
            }
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        String version = definedConfigVersion != null ? definedConfigVersion : loadedConfigVersion;
        if (version != null) out.append(VERSION_TAG).append(' ').append(version).append("\n\n");
        for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
            String comment = categoryComments.get(cat.getKey());
            if (comment != null) {
                out.append("##########\n");
                for (String l : comment.split("\n")) out.append("# ").append(l).append('\n');
                out.append("##########\n");
            }
            out.append(quote(cat.getKey())).append(" {\n\n");
            for (Property p : cat.getValue().values()) {
                if (!p.getComment().isEmpty())
                    for (String l : p.getComment().split("\n")) out.append("    # ").append(l).append('\n');
                out.append("    ").append(p.type.id).append(':').append(quote(p.getName()));
                if (p.isList()) {
                    out.append(" <\n");
                    for (String v : p.getStringList()) out.append("        ").append(v).append('\n');
                    out.append("     >\n\n");
                } else {
                    out.append('=').append(p.getString()).append("\n\n");
                }
                p.resetChangedState();
            }
            out.append("}\n\n");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("cannot write config " + file, e);
        }
        loadedConfigVersion = version;
        changed = false;
    }

    public boolean hasChanged() {
        if (changed) return true;
        for (Map<String, Property> cat : categories.values())
            for (Property p : cat.values()) if (p.hasChanged()) return true;
        return false;
    }

    public boolean hasCategory(String category) { return categories.containsKey(category.toLowerCase(Locale.ENGLISH)); }

    public boolean hasKey(String category, String key) {
        Map<String, Property> cat = categories.get(category.toLowerCase(Locale.ENGLISH));
        return cat != null && cat.containsKey(key);
    }

    public void setCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(category.toLowerCase(Locale.ENGLISH), comment);
    }

    // ----- Property getters: a missing key is added with its default (and marks the config changed).

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, null, Property.Type.STRING);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, defaultValue, comment, Property.Type.STRING);
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, Integer.toString(defaultValue), comment, Property.Type.INTEGER);
    }

    public Property get(String category, String key, int defaultValue, String comment, int minValue, int maxValue) {
        Property prop = get(category, key, Integer.toString(defaultValue), ranged(comment, minValue, maxValue, defaultValue), Property.Type.INTEGER);
        prop.setMinValue(minValue);
        prop.setMaxValue(maxValue);
        return prop;
    }

    public Property get(String category, String key, double defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, Double.toString(defaultValue), comment, Property.Type.DOUBLE);
    }

    public Property get(String category, String key, double defaultValue, String comment, double minValue, double maxValue) {
        Property prop = get(category, key, Double.toString(defaultValue), ranged(comment, minValue, maxValue, defaultValue), Property.Type.DOUBLE);
        prop.setMinValue(minValue);
        prop.setMaxValue(maxValue);
        return prop;
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        Map<String, Property> cat = category(category);
        Property prop = cat.get(key);
        if (prop == null || !prop.isList()) {
            prop = new Property(key, defaultValues, Property.Type.STRING);
            cat.put(key, prop);
            changed = true;
        }
        if (comment != null) prop.setComment(comment);
        return prop;
    }

    private Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        Map<String, Property> cat = category(category);
        Property prop = cat.get(key);
        if (prop == null || prop.isList()) {
            prop = new Property(key, defaultValue, type);
            cat.put(key, prop);
            changed = true;
        } else if (prop.type != type || !defaultValue.equals(prop.getDefault())) {
            // Keep the value read from the file; take the type and default of the caller.
            Property typed = new Property(key, defaultValue, type);
            typed.set(prop.getString());
            typed.resetChangedState();
            if (prop.type != type) changed = true;
            cat.put(key, prop = typed);
        }
        if (comment != null) prop.setComment(comment);
        return prop;
    }

    // ----- Forge's convenience getters: the value read, held to [min, max].

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return get(category, name, defaultValue, comment, minValue, maxValue).getInt();
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property prop = get(category, name, Float.toString(defaultValue), ranged(comment, minValue, maxValue, defaultValue), Property.Type.STRING);
        float v;
        try { v = Float.parseFloat(prop.getString().trim()); } catch (NumberFormatException e) { v = defaultValue; }
        if (Float.isNaN(v)) v = defaultValue;
        return Math.max(minValue, Math.min(maxValue, v));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(category, name, defaultValue, comment);
        prop.setComment(comment + " [default: " + defaultValue + "]");
        return prop.getBoolean();
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        Property prop = get(category, name, defaultValue, comment);
        prop.setComment(comment + " [default: " + defaultValue + "]");
        return prop.getString();
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property prop = get(category, name, defaultValues, comment);
        prop.setComment(comment + " [default: [" + String.join(", ", defaultValues) + "]]");
        return prop.getStringList();
    }

    private static String ranged(String comment, Object min, Object max, Object def) {
        return comment == null ? null : comment + " [range: " + min + " ~ " + max + ", default: " + def + "]";
    }

    /**
     * Forge splits a category name at dots into nested categories; this stub keeps the whole name
     * as one flat category.
     */
    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name.toLowerCase(Locale.ENGLISH), k -> new LinkedHashMap<>());
    }

    private static String quote(String s) {
        return s.matches("[A-Za-z0-9._-]+") ? s : '"' + s + '"';
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
