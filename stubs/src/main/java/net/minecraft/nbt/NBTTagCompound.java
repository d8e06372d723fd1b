// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagCompound): no registry serves Minecraft.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps keys in insertion order, so iteration and toString follow that order; vanilla's
     * HashMap gives no fixed order.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }

    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, java.util.Objects.requireNonNull(value)); }

    public void func_74774_a(String key, byte v) { tagMap.put(key, new NBTTagByte(v)); }

    public void func_74777_a(String key, short v) { tagMap.put(key, new NBTTagShort(v)); }

    public void func_74768_a(String key, int v) { tagMap.put(key, new NBTTagInt(v)); }

    public void func_74772_a(String key, long v) { tagMap.put(key, new NBTTagLong(v)); }

    public void func_186854_a(String key, UUID v) {
        func_74772_a(key + "Most", v.getMostSignificantBits());
        func_74772_a(key + "Least", v.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    public boolean func_186855_b(String key) { return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99); }

    public void func_74776_a(String key, float v) { tagMap.put(key, new NBTTagFloat(v)); }

    public void func_74780_a(String key, double v) { tagMap.put(key, new NBTTagDouble(v)); }

    public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }

    public void func_74773_a(String key, byte[] v) { tagMap.put(key, new NBTTagByteArray(v)); }

    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }

    public byte func_150299_b(String key) { NBTBase t = tagMap.get(key); return t == null ? 0 : t.func_74732_a(); }

    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /** Whether key holds a tag of the type; 99 stands for any number. */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private NBTPrimitive num(String key) { return tagMap.get(key) instanceof NBTPrimitive p ? p : null; }

    public byte func_74771_c(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150290_f(); }

    public short func_74765_d(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150289_e(); }

    public int func_74762_e(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150287_d(); }

    public long func_74763_f(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150291_c(); }

    public float func_74760_g(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150288_h(); }

    public double func_74769_h(String key) { NBTPrimitive p = num(key); return p == null ? 0 : p.func_150286_g(); }

    public String func_74779_i(String key) { return tagMap.get(key) instanceof NBTTagString s ? s.func_150285_a_() : ""; }

    public byte[] func_74770_j(String key) { return tagMap.get(key) instanceof NBTTagByteArray a ? a.func_150292_c() : new byte[0]; }

    public NBTTagCompound func_74775_l(String key) { return tagMap.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String key, int type) {
        if (tagMap.get(key) instanceof NBTTagList l && (l.func_74745_c() == 0 || l.func_150303_d() == type)) return l;
        return new NBTTagList();
    }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public void func_82580_o(String key) { tagMap.remove(key); }

    @Override public boolean func_82582_d() { return tagMap.isEmpty(); }

    /** Copies other's tags into this one, merging nested compounds. */
    public void func_179237_a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.tagMap.entrySet()) {
            if (e.getValue() instanceof NBTTagCompound c && tagMap.get(e.getKey()) instanceof NBTTagCompound mine) mine.func_179237_a(c);
            else tagMap.put(e.getKey(), e.getValue().func_74737_b());
        }
    }

    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTTagCompound) o).tagMap.equals(tagMap); }

    @Override public int hashCode() { return tagMap.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : new NBTTagString(k).toString()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
