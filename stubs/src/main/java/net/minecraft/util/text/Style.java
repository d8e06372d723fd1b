// Stand-in for Minecraft 1.12.2 (net.minecraft.util.text.Style): no registry serves Minecraft.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;
    private Boolean bold, italic, underlined, strikethrough, obfuscated;

    public TextFormatting func_150215_a() { return color; }

    public Style func_150238_a(TextFormatting c) { color = c; return this; }

    /**
     * Reads only this style's own value; there is no parent style, so an unset flag is false here,
     * where Minecraft falls back to the parent's value.
     */
    public boolean func_150223_b() { return Boolean.TRUE.equals(bold); }

    public Style func_150227_a(Boolean b) { bold = b; return this; }

    public boolean func_150242_c() { return Boolean.TRUE.equals(italic); }

    public Style func_150217_b(Boolean b) { italic = b; return this; }

    public boolean func_150234_e() { return Boolean.TRUE.equals(underlined); }

    public Style func_150228_d(Boolean b) { underlined = b; return this; }

    public boolean func_150236_d() { return Boolean.TRUE.equals(strikethrough); }

    public Style func_150225_c(Boolean b) { strikethrough = b; return this; }

    public boolean func_150233_f() { return Boolean.TRUE.equals(obfuscated); }

    public Style func_150237_e(Boolean b) { obfuscated = b; return this; }

    public boolean func_150229_g() { return color == null && bold == null && italic == null && underlined == null && strikethrough == null && obfuscated == null; }

    /** The formatting codes this style stands for (getFormattingCode). */
    public String func_150218_j() {
        if (func_150229_g()) return "";
        StringBuilder sb = new StringBuilder();
        if (color != null) sb.append(color);
        if (func_150223_b()) sb.append(TextFormatting.BOLD);
        if (func_150242_c()) sb.append(TextFormatting.ITALIC);
        if (func_150234_e()) sb.append(TextFormatting.UNDERLINE);
        if (func_150233_f()) sb.append(TextFormatting.OBFUSCATED);
        if (func_150236_d()) sb.append(TextFormatting.STRIKETHROUGH);
        return sb.toString();
    }

    public Style func_150232_l() {
        Style s = new Style();
        s.color = color; s.bold = bold; s.italic = italic; s.underlined = underlined; s.strikethrough = strikethrough; s.obfuscated = obfuscated;
        return s;
    }
}
