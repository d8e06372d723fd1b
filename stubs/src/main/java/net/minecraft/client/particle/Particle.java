// Stand-in for Minecraft 1.12.2 (net.minecraft.client.particle.Particle): no registry serves Minecraft.
// Plain motion: move() shifts the box without block collisions.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Particle {
    public static double field_70556_an, field_70554_ao, field_70555_ap;
    protected World field_187122_b;
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    private AxisAlignedBB field_187120_G;
    protected boolean field_187132_l, field_190017_n = true, field_187133_m;
    protected float field_187134_n = 0.6F, field_187135_o = 1.8F;
    protected Random field_187136_p = new Random();
    protected int field_94054_b, field_94055_c, field_70546_d, field_70547_e;
    protected float field_70548_b, field_70549_c, field_70544_f, field_70545_g;
    protected float field_70552_h = 1F, field_70553_i = 1F, field_70551_j = 1F, field_82339_as = 1F;
    protected TextureAtlasSprite field_187119_C;

    protected Particle(World world, double x, double y, double z) {
        field_187122_b = world;
        field_187134_n = field_187135_o = 0.2F;
        func_187109_b(x, y, z);
        field_187123_c = x; field_187124_d = y; field_187125_e = z;
        field_70548_b = field_187136_p.nextFloat() * 3F;
        field_70549_c = field_187136_p.nextFloat() * 3F;
        field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2F;
        field_70547_e = (int) (4F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        // The game adds random spread to these speeds and rescales them, with an extra 0.1 upward.
        // This stub keeps them exactly as given.
        field_187129_i = vx; field_187130_j = vy; field_187131_k = vz;
    }

    public void func_187109_b(double x, double y, double z) {
        field_187126_f = x; field_187127_g = y; field_187128_h = z;
        float w = field_187134_n / 2F;
        field_187120_G = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_187135_o, z + w);
    }

    public void func_189213_a() {
        field_187123_c = field_187126_f; field_187124_d = field_187127_g; field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        field_187130_j -= 0.04D * field_70545_g;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        field_187129_i *= 0.98D; field_187130_j *= 0.98D; field_187131_k *= 0.98D;
        // Nothing in this stub sets field_187132_l, because move finds no ground. So this 0.7
        // friction never runs here, as it would for a grounded particle in the game.
        if (field_187132_l) { field_187129_i *= 0.7D; field_187131_k *= 0.7D; }
    }

    public void func_187110_a(double x, double y, double z) {
        func_187108_a(func_187116_l().func_72317_d(x, y, z));
        func_187118_j();
    }

    public AxisAlignedBB func_187116_l() { return field_187120_G; }

    public void func_187108_a(AxisAlignedBB box) { field_187120_G = box; }

    protected void func_187118_j() {
        AxisAlignedBB b = func_187116_l();
        field_187126_f = (b.field_72340_a + b.field_72336_d) / 2D;
        field_187127_g = b.field_72338_b;
        field_187128_h = (b.field_72339_c + b.field_72334_f) / 2D;
    }

    /** Draws the camera-facing textured quad at the interpolated position. */
    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float u0 = field_94054_b / 16F, u1 = u0 + 0.0624375F, v0 = field_94055_c / 16F, v1 = v0 + 0.0624375F, s = 0.1F * field_70544_f;
        if (field_187119_C != null) {
            u0 = field_187119_C.func_94209_e(); u1 = field_187119_C.func_94212_f(); v0 = field_187119_C.func_94206_g(); v1 = field_187119_C.func_94210_h();
        }
        float x = (float) (field_187123_c + (field_187126_f - field_187123_c) * partialTicks - field_70556_an);
        float y = (float) (field_187124_d + (field_187127_g - field_187124_d) * partialTicks - field_70554_ao);
        float z = (float) (field_187125_e + (field_187128_h - field_187125_e) * partialTicks - field_70555_ap);
        int light = func_189214_a(partialTicks), sky = light >> 16 & 65535, block = light & 65535;
        float[][] corners = {{-1, -1, u1, v1}, {-1, 1, u1, v0}, {1, 1, u0, v0}, {1, -1, u0, v1}};
        for (float[] c : corners)
            buffer.func_181662_b(x + c[0] * rotationX * s + c[1] * rotationXY * s, y + c[1] * rotationZ * s, z + c[0] * rotationYZ * s + c[1] * rotationXZ * s)
                .func_187315_a(c[2], c[3]).func_181666_a(field_70552_h, field_70553_i, field_70551_j, field_82339_as)
                .func_187314_a(sky, block).func_181675_d();
    }

    public int func_70537_b() { return 0; }

    public void func_187117_a(TextureAtlasSprite sprite) {
        if (func_70537_b() != 1) throw new RuntimeException("Invalid call to Particle.setTex, use coordinate methods");
        field_187119_C = sprite;
    }

    /**
     * Full brightness is fixed here: sky and block light are both 240. The game reads the combined
     * light of the block at the particle, or gives 0 where that block is not loaded.
     */
    public int func_189214_a(float partialTicks) { return 0xF000F0; }

    public void func_187112_i() { field_187133_m = true; }

    public boolean func_187113_k() { return !field_187133_m; }

}
