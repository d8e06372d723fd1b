// Stand-in for Minecraft 1.12.2 (net.minecraft.world.WorldProvider): no registry serves Minecraft.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public WorldProvider() {}
    public WorldProvider(int dimension) { this.dimension = dimension; }

    public int getDimension() { return dimension; }
    public void setDimension(int dimension) { this.dimension = dimension; }
}
