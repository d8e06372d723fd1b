// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.attributes.RangedAttribute): no registry serves Minecraft.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute {
    /** Read and raised by reflection (AttributeCaps), so neither final nor renamed. */
    private double field_111120_a;
    private double field_111118_b;
    private String description;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max) {
        super(parent, name, defaultValue);
        this.field_111120_a = min;
        this.field_111118_b = max;
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (defaultValue < min) throw new IllegalArgumentException("Default value cannot be lower than minimum value!");
        if (defaultValue > max) throw new IllegalArgumentException("Default value cannot be bigger than maximum value!");
    }

    public RangedAttribute func_111117_a(String description) { this.description = description; return this; }
    public double func_111109_a(double value) {
        if (Double.isNaN(value)) value = field_111120_a;
        return Math.max(field_111120_a, Math.min(field_111118_b, value));
    }
}
