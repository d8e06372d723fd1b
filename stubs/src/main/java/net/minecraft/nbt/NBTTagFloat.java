// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagFloat): no registry serves Minecraft.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float data) { super(data); }

    @Override public byte func_74732_a() { return 5; }

    @Override public NBTTagFloat func_74737_b() { return new NBTTagFloat(value.floatValue()); }

    @Override public String toString() { return value + "f"; }
}
