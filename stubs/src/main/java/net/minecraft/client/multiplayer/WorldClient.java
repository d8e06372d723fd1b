// Stand-in for Minecraft 1.12.2 (net.minecraft.client.multiplayer.WorldClient): no registry serves Minecraft.
// The client world: a World with isRemote set; blocks, entities and ticking come from the World stand-in.
// Particles spawned through it are kept in `particles` (the game would hand them to the particle manager).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {
    /** One spawned particle: type, position, speed and extra arguments. */
    public static final class Spawned {
        public final EnumParticleTypes type;
        public final double x, y, z, xSpeed, ySpeed, zSpeed;
        public final int[] params;

        Spawned(EnumParticleTypes type, double x, double y, double z, double xs, double ys, double zs, int[] params) {
            this.type = type; this.x = x; this.y = y; this.z = z; xSpeed = xs; ySpeed = ys; zSpeed = zs; this.params = params;
        }
    }

    public final List<Spawned> particles = new ArrayList<>();

    public WorldClient() { this(0); }

    public WorldClient(int dimension) { super(new WorldProvider(dimension), true); }

    @Override
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        particles.add(new Spawned(type, x, y, z, xSpeed, ySpeed, zSpeed, params.clone()));
    }
}
