// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.vertex.VertexFormat): no registry serves Minecraft.
// Plain: a format is known by its name (the DefaultVertexFormats field it came from).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
