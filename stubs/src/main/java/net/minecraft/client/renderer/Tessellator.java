// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.Tessellator): no registry serves Minecraft.
// draw() keeps each finished draw in `draws` (mode, format, vertices, and the GL state it was drawn with), so a
// test can check what a renderer drew; clear it between checks.
package net.minecraft.client.renderer;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Tessellator {
    /** A finished draw: GL mode, vertex format, vertices, bound texture id, whether texturing was on, colour, modelview. */
    public static final class Draw {
        public final int mode, texture;
        public final VertexFormat format;
        public final List<BufferBuilder.Vertex> vertices;
        public final boolean textured;
        public final float[] color = new float[4], modelView = new float[16];

        Draw(int mode, VertexFormat format, List<BufferBuilder.Vertex> vertices) {
            this.mode = mode;
            this.format = format;
            this.vertices = vertices;
            texture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            textured = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
            FloatBuffer b = BufferUtils.createFloatBuffer(16);
            GL11.glGetFloat(GL11.GL_CURRENT_COLOR, b);
            b.get(color, 0, 4);
            b.clear();
            GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, b);
            b.get(modelView);
        }
    }

    private static final Tessellator INSTANCE = new Tessellator(2097152);
    private final BufferBuilder buffer;
    public final List<Draw> draws = new ArrayList<>();

    public Tessellator(int bufferSize) { buffer = new BufferBuilder(bufferSize); }

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() {
        buffer.func_178977_d();
        draws.add(new Draw(buffer.func_178979_i(), buffer.func_178973_g(), new ArrayList<>(buffer.vertices())));
        buffer.func_178965_a();
    }
}
