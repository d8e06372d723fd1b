// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.RenderGlobal): no registry serves Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.AxisAlignedBB;

public class RenderGlobal {
    /** Outlines the box: its 12 edges as GL_LINES in the given colour. */
    public static void func_189697_a(AxisAlignedBB box, float r, float g, float b, float a) {
        double[] xs = {box.field_72340_a, box.field_72336_d}, ys = {box.field_72338_b, box.field_72337_e}, zs = {box.field_72339_c, box.field_72334_f};
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder buf = t.func_178180_c();
        // Minecraft draws this as one line strip; here each of the 12 edges is its own two-vertex
        // line, 24 vertices in all.
        buf.func_181668_a(1, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < 8; i++)
            for (int axis = 0; axis < 3; axis++) {
                int j = i | (1 << axis);
                if (j == i) continue;
                buf.func_181662_b(xs[i & 1], ys[i >> 1 & 1], zs[i >> 2 & 1]).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(xs[j & 1], ys[j >> 1 & 1], zs[j >> 2 & 1]).func_181666_a(r, g, b, a).func_181675_d();
            }
        t.func_78381_a();
    }
}
