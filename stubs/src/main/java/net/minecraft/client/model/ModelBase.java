// Stand-in for Minecraft 1.12.2 (net.minecraft.client.model.ModelBase): no registry serves Minecraft.
// Models draw plain boxes through the Tessellator stand-in (one draw per box, 6 quads).
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;

public abstract class ModelBase {
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {}

    /** Emits the box (model units, multiplied by scale) as 6 quads. */
    protected static void box(float x0, float y0, float z0, float x1, float y1, float z1, float scale) {
        float[] x = {x0 * scale, x1 * scale}, y = {y0 * scale, y1 * scale}, z = {z0 * scale, z1 * scale};
        int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        float[][] normals = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        float[][] uv = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        b.func_181668_a(7, DefaultVertexFormats.field_181703_c);
        for (int f = 0; f < 6; f++)
            for (int k = 0; k < 4; k++) {
                int c = faces[f][k];
                b.func_181662_b(x[c >> 2 & 1], y[c >> 1 & 1], z[c & 1]).func_187315_a(uv[k][0], uv[k][1])
                    .func_181663_c(normals[f][0], normals[f][1], normals[f][2]).func_181675_d();
            }
        t.func_78381_a();
    }
}
