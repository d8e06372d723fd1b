// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagLong): no registry serves Minecraft.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long data) { super(data); }

    @Override public byte func_74732_a() { return 4; }

    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(value.longValue()); }

    @Override public String toString() { return value + "L"; }
}
