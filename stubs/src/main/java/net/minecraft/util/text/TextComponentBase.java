// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.TextComponentBase): no registry serves Minecraft.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected List<ITextComponent> field_150264_a = new ArrayList<>();
    private Style style;

    /**
     * Does not link the sibling's style to this one, so siblings inherit no formatting, unlike
     * Minecraft.
     */
    @Override public ITextComponent func_150257_a(ITextComponent c) { field_150264_a.add(c); return this; }

    @Override public ITextComponent func_150258_a(String text) { return func_150257_a(new TextComponentString(text)); }

    @Override public List<ITextComponent> func_150253_a() { return field_150264_a; }

    @Override public ITextComponent func_150255_a(Style s) { style = s; return this; }

    @Override public Style func_150256_b() {
        if (style == null) style = new Style();
        return style;
    }

    /**
     * Yields the original components; Minecraft yields styled copies of the siblings.
     */
    @Override public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<>();
        all.add(this);
        for (ITextComponent c : field_150264_a) c.forEach(all::add);
        return all.iterator();
    }

    @Override public String func_150260_c() {
        StringBuilder sb = new StringBuilder();
        for (ITextComponent c : this) sb.append(c.func_150261_e());
        return sb.toString();
    }

    @Override public String func_150254_d() {
        StringBuilder sb = new StringBuilder();
        for (ITextComponent c : this) {
            String t = c.func_150261_e();
            if (!t.isEmpty()) sb.append(c.func_150256_b().func_150218_j()).append(t).append(TextFormatting.RESET);
        }
        return sb.toString();
    }

    protected <T extends TextComponentBase> T copyRest(T c) {
        c.func_150255_a(func_150256_b().func_150232_l());
        for (ITextComponent s : field_150264_a) c.func_150257_a(s.func_150259_f());
        return c;
    }

    @Override public String toString() { return getClass().getSimpleName() + "{" + func_150260_c() + "}"; }
}
