// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.PathNodeType): no registry serves Minecraft.
package net.minecraft.pathfinding;

public enum PathNodeType {
    BLOCKED(-1f), OPEN(0f), WALKABLE(0f), TRAPDOOR(0f), FENCE(-1f), LAVA(-1f), WATER(8f), RAIL(0f),
    DANGER_FIRE(8f), DAMAGE_FIRE(16f), DANGER_CACTUS(8f), DAMAGE_CACTUS(-1f), DANGER_OTHER(8f), DAMAGE_OTHER(-1f),
    DOOR_OPEN(0f), DOOR_WOOD_CLOSED(-1f), DOOR_IRON_CLOSED(-1f);
    private final float priority;
    PathNodeType(float priority) { this.priority = priority; }
    public float func_186289_a() { return priority; }
}
