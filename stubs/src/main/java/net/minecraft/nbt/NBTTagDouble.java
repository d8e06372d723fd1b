// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagDouble): no registry serves Minecraft.
package net.minecraft.nbt;

/**
 * Equality comes from NBTPrimitive's Double.equals, so two NaN tags are equal and 0.0 differs from
 * -0.0, unlike the game, which compares the doubles with ==.
 */
public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double data) { super(data); }

    @Override public byte func_74732_a() { return 6; }

    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(value.doubleValue()); }

    @Override public String toString() { return value + "d"; }
}
