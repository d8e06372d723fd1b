// Stand-in for the UI library (mod borealis-ui, gg.selleria.ui.render.UiText): not available; written from the mod's calls.
package gg.selleria.ui.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;

/** Text metrics and drawing: text of size s is the font scaled to a line s pixels high. */
public final class UiText {
    private static final float FONT_LINE = 9f;

    private UiText() {
    }

    public static float lineHeight(float size) {
        return size;
    }

    /** Top y that centres a line of text of size in a box of height. */
    public static float centerY(float height, float size) {
        return (height - lineHeight(size)) / 2f;
    }

    public static float width(String text, float size) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        return font == null ? 0f : font.func_78256_a(text) * size / FONT_LINE;
    }

    /** Draws text with its top-left corner at x, y. */
    public static void draw(String text, float x, float y, float size, int color) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        if (font == null) return;
        float s = size / FONT_LINE;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0f);
        GlStateManager.func_179152_a(s, s, 1f);
        font.func_78276_b(text, 0, 0, color);
        GlStateManager.func_179121_F();
    }
}
