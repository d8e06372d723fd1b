// Stand-in for Minecraft 1.12.2 (net.minecraft.client.particle.ParticleManager): no registry serves Minecraft.
// Keeps every live particle in `particles` (in order added); func_78868_a ticks them and drops the dead ones.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class ParticleManager {
    private static final ResourceLocation PARTICLE_TEXTURES = new ResourceLocation("textures/particle/particles.png");
    protected World field_78878_a;
    private final TextureManager field_78877_c;
    public final List<Particle> particles = new ArrayList<>();

    public ParticleManager(World world, TextureManager textureManager) {
        field_78878_a = world;
        field_78877_c = textureManager;
    }

    /**
     * The particle is added straight to the live list, with no cap. The game queues new particles
     * until the next tick and keeps at most 16384 per layer.
     */
    public void func_78873_a(Particle effect) { if (effect != null) particles.add(effect); }

    public void func_78868_a() {
        for (Particle p : new ArrayList<>(particles)) p.func_189213_a();
        particles.removeIf(p -> !p.func_187113_k());
    }

    /** Draws layers 0 (particle sheet) and 1 (block atlas sprites), one Tessellator draw per non-empty layer. */
    public void func_78874_a(Entity view, float partialTicks) {
        float yaw = view.field_70177_z * 0.017453292F, pitch = view.field_70125_A * 0.017453292F;
        float rx = (float) Math.cos(yaw), rz = (float) Math.sin(yaw), ryz = -rz * (float) Math.sin(pitch), rxy = rx * (float) Math.sin(pitch), rxz = (float) Math.cos(pitch);
        Particle.field_70556_an = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks;
        Particle.field_70554_ao = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks;
        Particle.field_70555_ap = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks;
        for (int layer = 0; layer < 2; layer++) {
            List<Particle> in = new ArrayList<>();
            for (Particle p : particles) if (p.func_70537_b() == layer) in.add(p);
            if (in.isEmpty()) continue;
            field_78877_c.func_110577_a(layer == 0 ? PARTICLE_TEXTURES : TextureMap.field_110575_b);
            Tessellator t = Tessellator.func_178181_a();
            BufferBuilder b = t.func_178180_c();
            b.func_181668_a(7, DefaultVertexFormats.field_181704_d);
            for (Particle p : in) p.func_180434_a(b, view, partialTicks, rx, rxz, rz, ryz, rxy);
            t.func_78381_a();
        }
    }

    public void func_78870_a(World world) {
        field_78878_a = world;
        particles.clear();
    }
}
