// Stand-in for Minecraft 1.12.2 (net.minecraft.util.ResourceLocation): no registry serves Minecraft.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String location) {
        this(split(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace, path});
    }

    private ResourceLocation(String[] parts) {
        field_110626_a = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0].toLowerCase(Locale.ROOT);
        field_110625_b = parts[1].toLowerCase(Locale.ROOT);
    }

    private static String[] split(String s) {
        int i = s.indexOf(':');
        // A one-character namespace is kept here; Minecraft keeps the namespace only when it is
        // longer, so "a:b" gives minecraft:b there.
        return i < 0 ? new String[]{"minecraft", s} : new String[]{s.substring(0, i), s.substring(i + 1)};
    }

    public String func_110623_a() { return field_110625_b; }

    public String func_110624_b() { return field_110626_a; }

    @Override public String toString() { return field_110626_a + ":" + field_110625_b; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.field_110626_a.equals(field_110626_a) && r.field_110625_b.equals(field_110625_b);
    }

    @Override public int hashCode() { return 31 * field_110626_a.hashCode() + field_110625_b.hashCode(); }

    @Override public int compareTo(ResourceLocation o) {
        int c = field_110626_a.compareTo(o.field_110626_a);
        return c != 0 ? c : field_110625_b.compareTo(o.field_110625_b);
    }
}
