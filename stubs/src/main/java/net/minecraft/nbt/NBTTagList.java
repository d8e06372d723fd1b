// Stand-in for Minecraft 1.12.2 (net.minecraft.nbt.NBTTagList): no registry serves Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    @Override public byte func_74732_a() { return 9; }

    /** Adds the tag; tags of another type than the list's are refused, as in the game. */
    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) return;
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase t = func_179238_g(i);
        return t.func_74732_a() == 10 ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public double func_150309_d(int i) { NBTBase t = func_179238_g(i); return t instanceof NBTTagDouble d ? d.func_150286_g() : 0; }

    public NBTBase func_179238_g(int i) { return i >= 0 && i < tagList.size() ? tagList.get(i) : new NBTTagEnd(); }

    public int func_74745_c() { return tagList.size(); }

    public int func_150303_d() { return tagType; }

    @Override public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase t : tagList) copy.tagList.add(t.func_74737_b());
        return copy;
    }

    @Override public boolean func_82582_d() { return tagList.isEmpty(); }

    @Override public Iterator<NBTBase> iterator() { return tagList.iterator(); }

    /**
     * Ignores the list's tag type; vanilla also requires the same tagType, so two empty lists of
     * different types differ there.
     */
    @Override public boolean equals(Object o) { return super.equals(o) && ((NBTTagList) o).tagList.equals(tagList); }

    @Override public int hashCode() { return tagList.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) sb.append(i == 0 ? "" : ",").append(tagList.get(i));
        return sb.append(']').toString();
    }
}
