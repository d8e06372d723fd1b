// Stand-in for Forge 1.12.2 (net.minecraftforge.event.world.WorldEvent): no registry serves Forge.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Only Unload here; Forge's also has Load and Save.
 */
public class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) { this.world = world; }

    public World getWorld() { return world; }

    public static class Unload extends WorldEvent {
        public Unload(World world) { super(world); }
    }
}
