// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.FontRenderer): no registry serves Minecraft.
// No glyphs: every drawn string is kept in `drawn` (text, position, colour, shadow). Widths are a plain function of
// length: 6 px per character, formatting codes (section sign + code) count 0.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public static final class Drawn {
        public final String text;
        public final float x, y;
        public final int color;
        public final boolean shadow;

        Drawn(String text, float x, float y, int color, boolean shadow) {
            this.text = text; this.x = x; this.y = y; this.color = color; this.shadow = shadow;
        }

        @Override public String toString() { return "\"" + text + "\" @" + x + "," + y; }
    }

    public int field_78288_b = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Widths are fixed here (6 px, 0 for the section sign). The game measures each glyph: a space
     * is 4 px, and the section sign gives -1.
     */
    public int func_78263_a(char c) { return c == '\u00a7' ? 0 : 6; }

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            w += func_78263_a(text.charAt(i));
        }
        return w;
    }

    public int func_175065_a(String text, float x, float y, int color, boolean shadow) {
        if (text == null) return 0;
        drawn.add(new Drawn(text, x, y, color, shadow));
        return (int) x + func_78256_a(text) + (shadow ? 1 : 0);
    }

    public int func_175063_a(String text, float x, float y, int color) { return func_175065_a(text, x, y, color, true); }

    public int func_78276_b(String text, int x, int y, int color) { return func_175065_a(text, x, y, color, false); }

    public String func_78269_a(String text, int width) { return func_78262_a(text, width, false); }

    public String func_78262_a(String text, int width, boolean reverse) {
        StringBuilder sb = new StringBuilder();
        int w = 0;
        for (int k = 0; k < text.length(); k++) {
            int i = reverse ? text.length() - 1 - k : k;
            char c = text.charAt(i);
            int cw = func_78263_a(c);
            // Here the code letter after a section sign counts 6 px. The game counts that letter
            // as 0 px and adds 1 px per bold character.
            if (w + cw > width) break;
            w += cw;
            if (reverse) sb.insert(0, c); else sb.append(c);
        }
        return sb.toString();
    }

}
