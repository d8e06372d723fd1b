// Stand-in for Forge 1.12.2 (net.minecraftforge.common.config.Property): no registry serves Forge.
// One config value (text, or a list of lines) with its comment, default and optional bounds.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        /**
         * Forge's Property.Type also has COLOR and MOD_ID, which this stub cannot represent.
         */
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        final char id;

        Type(char id) { this.id = id; }

        static Type of(char id) {
            for (Type t : values()) if (t.id == id) return t;
            return STRING;
        }
    }

    private final String name;
    final Type type;
    private String value;
    private String[] values;
    private final String defaultValue;
    private String comment = "";
    private String minValue, maxValue;
    private boolean changed;

    Property(String name, String value, Type type) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.defaultValue = value;
    }

    Property(String name, String[] values, Type type) {
        this.name = name;
        this.type = type;
        this.values = values.clone();
        this.defaultValue = String.join(",", values);
    }

    public String getName() { return name; }

    public boolean isList() { return values != null; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment == null ? "" : comment; }

    public void setMinValue(int min) { minValue = Integer.toString(min); }

    public void setMaxValue(int max) { maxValue = Integer.toString(max); }

    public void setMinValue(double min) { minValue = Double.toString(min); }

    public void setMaxValue(double max) { maxValue = Double.toString(max); }

    public String getMinValue() { return minValue; }

    public String getMaxValue() { return maxValue; }

    public String getDefault() { return defaultValue; }

    public String getString() { return value; }

    public String[] getStringList() { return values == null ? new String[0] : values.clone(); }

    /** The value held to the bounds; the default when the text is not a number. */
    public int getInt() {
        // Forge's getInt only falls back to the default and leaves the bounds to Configuration's
        // getters; this stub also clamps, and a non-numeric default gives 0 here instead of a
        // NumberFormatException.
        long v;
        try { v = Long.parseLong(value.trim()); } catch (NumberFormatException | NullPointerException e) { v = parseLong(defaultValue); }
        if (minValue != null) v = Math.max(v, (long) Double.parseDouble(minValue));
        if (maxValue != null) v = Math.min(v, (long) Double.parseDouble(maxValue));
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, v));
    }

    /** The value held to the bounds; the default when the text is not a number. */
    public double getDouble() {
        // Also clamped here, unlike Forge's getDouble.
        double v;
        try { v = Double.parseDouble(value.trim()); } catch (NumberFormatException | NullPointerException e) { v = Double.parseDouble(defaultValue); }
        if (Double.isNaN(v)) v = Double.parseDouble(defaultValue);
        if (minValue != null) v = Math.max(v, Double.parseDouble(minValue));
        if (maxValue != null) v = Math.min(v, Double.parseDouble(maxValue));
        return v;
    }

    public boolean getBoolean() {
        String v = value == null ? "" : value.trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        return Boolean.parseBoolean(defaultValue);
    }

    public boolean isIntValue() {
        try { Integer.parseInt(value.trim()); return true; } catch (RuntimeException e) { return false; }
    }

    public boolean isDoubleValue() {
        try { Double.parseDouble(value.trim()); return true; } catch (RuntimeException e) { return false; }
    }

    public boolean isBooleanValue() {
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("false"));
    }

    public void set(String v) {
        if (!v.equals(value)) changed = true;
        value = v;
    }

    public void set(String[] v) {
        if (values == null || !java.util.Arrays.equals(values, v)) changed = true;
        values = v.clone();
    }

    public void set(int v) { set(Integer.toString(v)); }

    public void set(double v) { set(Double.toString(v)); }

    public void set(boolean v) { set(Boolean.toString(v)); }

    public boolean hasChanged() { return changed; }

    void resetChangedState() { changed = false; }

    private static long parseLong(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return 0; }
    }
}
