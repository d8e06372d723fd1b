// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.BufferBuilder): no registry serves Minecraft.
// Records vertices instead of packing bytes: each endVertex() keeps a Vertex with what was set on it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** One finished vertex: position, uv, colour 0..255, lightmap (sky, block), normal. */
    public static final class Vertex {
        public double x, y, z, u, v;
        public int r = 255, g = 255, b = 255, a = 255, skyLight, blockLight;
        public float nx, ny, nz;

        Vertex copy() {
            Vertex c = new Vertex();
            c.x = x; c.y = y; c.z = z; c.u = u; c.v = v; c.r = r; c.g = g; c.b = b; c.a = a;
            c.skyLight = skyLight; c.blockLight = blockLight; c.nx = nx; c.ny = ny; c.nz = nz;
            return c;
        }

        @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current = new Vertex();
    private boolean building;
    private int mode;
    private VertexFormat format;

    /**
     * bufferSize is ignored; Minecraft allocates a direct byte buffer of that size, while here
     * finished vertices go into a list that grows as needed.
     */
    public BufferBuilder(int bufferSize) {}

    public void func_181668_a(int glMode, VertexFormat fmt) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        vertices.clear();
        current = new Vertex();
        mode = glMode;
        format = fmt;
    }

    /**
     * Setters here may be called in any order and need not match the format; Minecraft writes each
     * element in the order of the format's elements.
     */
    public BufferBuilder func_181662_b(double x, double y, double z) {
        current.x = x; current.y = y; current.z = z;
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) { current.u = u; current.v = v; return this; }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        return func_181669_b((int) (r * 255f), (int) (g * 255f), (int) (b * 255f), (int) (a * 255f));
    }

    public BufferBuilder func_181669_b(int r, int g, int b, int a) {
        current.r = r; current.g = g; current.b = b; current.a = a;
        return this;
    }

    public BufferBuilder func_181663_c(float x, float y, float z) { current.nx = x; current.ny = y; current.nz = z; return this; }

    public BufferBuilder func_187314_a(int skyLight, int blockLight) {
        current.skyLight = skyLight; current.blockLight = blockLight;
        return this;
    }

    public void func_181675_d() {
        vertices.add(current.copy());
        current = new Vertex();
    }

    public void func_178977_d() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
    }

    public void func_178965_a() { vertices.clear(); }

    public int func_178979_i() { return mode; }

    public VertexFormat func_178973_g() { return format; }

    /** Stand-in helper: the vertices ended since begin. */
    public List<Vertex> vertices() { return vertices; }
}
