// Stand-in for Minecraft 1.12.2 (net.minecraft.client.gui.Gui): no registry serves Minecraft.
// Rectangles and textured rectangles are drawn through the Tessellator stand-in (so they are recorded there).
package net.minecraft.client.gui;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

public class Gui {
    public static final ResourceLocation field_110325_k = new ResourceLocation("textures/gui/options_background.png");
    public static final ResourceLocation field_110323_l = new ResourceLocation("textures/gui/container/stats_icons.png");
    public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");
    protected float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        if (left < right) { int t = left; left = right; right = t; }
        if (top < bottom) { int t = top; top = bottom; bottom = t; }
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_179131_c((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        b.func_181668_a(7, DefaultVertexFormats.field_181705_e);
        b.func_181662_b(left, bottom, 0).func_181675_d();
        b.func_181662_b(right, bottom, 0).func_181675_d();
        b.func_181662_b(right, top, 0).func_181675_d();
        b.func_181662_b(left, top, 0).func_181675_d();
        t.func_78381_a();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    protected void func_73730_a(int startX, int endX, int y, int color) {
        if (endX < startX) { int t = startX; startX = endX; endX = t; }
        func_73734_a(startX, y, endX + 1, y + 1, color);
    }

    protected void func_73728_b(int x, int startY, int endY, int color) {
        if (endY < startY) { int t = startY; startY = endY; endY = t; }
        func_73734_a(x, startY + 1, x + 1, endY, color);
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
        // The game also turns off the alpha test and sets a blend function before drawing this
        // gradient, then turns the alpha test back on; this stub does neither.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179103_j(7425);
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        b.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        b.func_181662_b(right, top, field_73735_i).func_181669_b(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >>> 24).func_181675_d();
        b.func_181662_b(left, top, field_73735_i).func_181669_b(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >>> 24).func_181675_d();
        b.func_181662_b(left, bottom, field_73735_i).func_181669_b(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >>> 24).func_181675_d();
        b.func_181662_b(right, bottom, field_73735_i).func_181669_b(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >>> 24).func_181675_d();
        t.func_78381_a();
        GlStateManager.func_179103_j(7424);
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, (float) (x - font.func_78256_a(text) / 2), (float) y, color);
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, (float) x, (float) y, color); }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
        texturedQuad(x, y, field_73735_i, textureX * 0.00390625f, textureY * 0.00390625f,
            (textureX + width) * 0.00390625f, (textureY + height) * 0.00390625f, width, height);
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        texturedQuad(x, y, 0, u / textureWidth, v / textureHeight, (u + width) / textureWidth, (v + height) / textureHeight, width, height);
    }

    private static void texturedQuad(int x, int y, float z, float u0, float v0, float u1, float v1, int width, int height) {
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        b.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        b.func_181662_b(x, y + height, z).func_187315_a(u0, v1).func_181675_d();
        b.func_181662_b(x + width, y + height, z).func_187315_a(u1, v1).func_181675_d();
        b.func_181662_b(x + width, y, z).func_187315_a(u1, v0).func_181675_d();
        b.func_181662_b(x, y, z).func_187315_a(u0, v0).func_181675_d();
        t.func_78381_a();
    }
}
