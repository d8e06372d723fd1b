// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagByte): no registry serves Minecraft.
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte data) { super(data); }

    @Override public byte func_74732_a() { return 1; }

    @Override public NBTTagByte func_74737_b() { return new NBTTagByte(value.byteValue()); }

    @Override public String toString() { return value + "b"; }
}
