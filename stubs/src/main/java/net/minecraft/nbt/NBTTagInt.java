// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagInt): no registry serves Minecraft.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int data) { super(data); }

    @Override public byte func_74732_a() { return 3; }

    @Override public NBTTagInt func_74737_b() { return new NBTTagInt(value.intValue()); }

    @Override public String toString() { return value + ""; }
}
