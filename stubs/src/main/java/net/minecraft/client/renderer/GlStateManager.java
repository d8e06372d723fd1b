// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.GlStateManager): no registry serves Minecraft.
// Every call goes straight to the in-memory GL context of org.lwjgl.opengl.GL11, so GL11.glGet*/glIsEnabled see it.
package net.minecraft.client.renderer;

import java.nio.FloatBuffer;
import org.lwjgl.opengl.GL11;

/**
 * Minecraft caches each state and skips a GL call that would set a value already set; nothing is
 * cached here, so every call reaches the context.
 */
public class GlStateManager {
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
    public static void func_179111_a(int pname, FloatBuffer out) { GL11.glGetFloat(pname, out); }
    public static void func_179109_b(float x, float y, float z) { GL11.glTranslatef(x, y, z); }
    public static void func_179137_b(double x, double y, double z) { GL11.glTranslated(x, y, z); }
    public static void func_179114_b(float angle, float x, float y, float z) { GL11.glRotatef(angle, x, y, z); }
    public static void func_179152_a(float x, float y, float z) { GL11.glScalef(x, y, z); }

    public static void func_179147_l() { GL11.glEnable(GL11.GL_BLEND); }
    public static void func_179084_k() { GL11.glDisable(GL11.GL_BLEND); }
    public static void func_179141_d() { GL11.glEnable(GL11.GL_ALPHA_TEST); }
    public static void func_179118_c() { GL11.glDisable(GL11.GL_ALPHA_TEST); }
    public static void func_179126_j() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void func_179097_i() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void func_179089_o() { GL11.glEnable(GL11.GL_CULL_FACE); }
    public static void func_179129_p() { GL11.glDisable(GL11.GL_CULL_FACE); }
    public static void func_179098_w() { GL11.glEnable(GL11.GL_TEXTURE_2D); }
    public static void func_179090_x() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void func_179145_e() { GL11.glEnable(GL11.GL_LIGHTING); }
    public static void func_179140_f() { GL11.glDisable(GL11.GL_LIGHTING); }
    public static void func_179085_a(int light) { GL11.glEnable(GL11.GL_LIGHT0 + light); }
    public static void func_179122_b(int light) { GL11.glDisable(GL11.GL_LIGHT0 + light); }
    public static void func_179142_g() { GL11.glEnable(GL11.GL_COLOR_MATERIAL); }
    public static void func_179119_h() { GL11.glDisable(GL11.GL_COLOR_MATERIAL); }
    public static void func_179091_B() { GL11.glEnable(org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL); }
    public static void func_179101_C() { GL11.glDisable(org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL); }
    public static void func_179088_q() { GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL); }
    public static void func_179113_r() { GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL); }
    public static void func_179136_a(float factor, float units) { GL11.glPolygonOffset(factor, units); }

    public static void func_179092_a(int func, float ref) { GL11.glAlphaFunc(func, ref); }
    public static void func_179143_c(int func) { GL11.glDepthFunc(func); }
    public static void func_179132_a(boolean flag) { GL11.glDepthMask(flag); }
    public static void func_179103_j(int mode) { GL11.glShadeModel(mode); }
    public static void func_187407_a(CullFace face) { GL11.glCullFace(face.field_187328_d); }
    public static void func_187441_d(float width) { GL11.glLineWidth(width); }
    public static void func_187432_a(float x, float y, float z) { GL11.glNormal3f(x, y, z); }
    public static void func_179131_c(float r, float g, float b, float a) { GL11.glColor4f(r, g, b, a); }

    public static void func_187401_a(SourceFactor src, DestFactor dst) { GL11.glBlendFunc(src.field_187395_p, dst.field_187345_o); }
    /** Separate alpha factors are accepted; the context keeps the colour factors. */
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcA, DestFactor dstA) { func_187401_a(src, dst); }

    public static int func_179146_y() { return GL11.glGenTextures(); }
    public static void func_179150_h(int id) { GL11.glDeleteTextures(id); }
    public static void func_179144_i(int id) { GL11.glBindTexture(GL11.GL_TEXTURE_2D, id); }

    public enum CullFace {
        FRONT(1028), BACK(1029), FRONT_AND_BACK(1032);
        public final int field_187328_d;
        CullFace(int mode) { field_187328_d = mode; }
    }

    public enum SourceFactor {
        CONSTANT_ALPHA(32771), CONSTANT_COLOR(32769), DST_ALPHA(772), DST_COLOR(774), ONE(1), ONE_MINUS_CONSTANT_ALPHA(32772),
        ONE_MINUS_CONSTANT_COLOR(32770), ONE_MINUS_DST_ALPHA(773), ONE_MINUS_DST_COLOR(775), ONE_MINUS_SRC_ALPHA(771),
        ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770), SRC_ALPHA_SATURATE(776), SRC_COLOR(768), ZERO(0);
        public final int field_187395_p;
        SourceFactor(int factor) { field_187395_p = factor; }
    }

    public enum DestFactor {
        CONSTANT_ALPHA(32771), CONSTANT_COLOR(32769), DST_ALPHA(772), DST_COLOR(774), ONE(1), ONE_MINUS_CONSTANT_ALPHA(32772),
        ONE_MINUS_CONSTANT_COLOR(32770), ONE_MINUS_DST_ALPHA(773), ONE_MINUS_DST_COLOR(775), ONE_MINUS_SRC_ALPHA(771),
        ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770), SRC_COLOR(768), ZERO(0);
        public final int field_187345_o;
        DestFactor(int factor) { field_187345_o = factor; }
    }
}
