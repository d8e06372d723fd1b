// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTPrimitive): no registry serves Minecraft.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    /** The number held, boxed in the tag's own type; the getters narrow it as a Java cast does. */
    protected final Number value;

    protected NBTPrimitive(Number value) { this.value = value; }

    public long func_150291_c() { return value.longValue(); }

    public int func_150287_d() { return value.intValue(); }

    public short func_150289_e() { return value.shortValue(); }

    public byte func_150290_f() { return value.byteValue(); }

    public double func_150286_g() { return value.doubleValue(); }

    public float func_150288_h() { return value.floatValue(); }

    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTPrimitive) o).value.equals(value); }

    @Override public int hashCode() { return value.hashCode(); }
}
