// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.entity.Render): no registry serves Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    protected float field_76989_e;
    protected float field_76987_f = 1.0F;
    protected boolean field_188301_f;

    protected Render(RenderManager renderManager) { field_76990_c = renderManager; }

    /** The base draws nothing of its own (no name tag); subclasses draw and may call super. */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}

    protected abstract ResourceLocation func_110775_a(T entity);

    protected boolean func_180548_c(T entity) {
        ResourceLocation loc = func_110775_a(entity);
        if (loc == null) return false;
        func_110776_a(loc);
        return true;
    }

    public void func_110776_a(ResourceLocation location) { field_76990_c.field_78724_e.func_110577_a(location); }

    public FontRenderer func_76983_a() { return field_76990_c.func_78716_a(); }

}
