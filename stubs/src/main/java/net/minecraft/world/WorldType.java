// Stand-in for Minecraft 1.12.2 (net.minecraft.world.WorldType): no registry serves Minecraft.
package net.minecraft.world;

public class WorldType {
    /**
     * Only two types exist here, while the game defines several more.
     */
    public static final WorldType field_77137_b = new WorldType("default");
    public static final WorldType field_180272_g = new WorldType("debug_all_block_states");

    private final String name;

    public WorldType(String name) { this.name = name; }
    public String func_77127_a() { return name; }
}
