// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.entity.RenderManager): no registry serves Minecraft.
// entityRenderMap (field_78729_o) is filled by the host from Forge's RenderingRegistry; renderers are looked up by the
// entity's class, then its superclasses. func_180597_a caches the viewer as the game does each frame.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();
    public final TextureManager field_78724_e;
    public World field_78722_g;
    public Entity field_78734_h;
    public float field_78735_i, field_78732_j;
    public GameSettings field_78733_k;
    public double field_78730_l, field_78731_m, field_78728_n;
    public double field_78725_b, field_78726_c, field_78723_d;
    public FontRenderer field_78736_p;

    public RenderManager(TextureManager textureManager) { field_78724_e = textureManager; }

    /** Caches the viewer for this frame: world, font, view entity, its look angles and interpolated position. */
    public void func_180597_a(World world, FontRenderer font, Entity view, Entity pointed, GameSettings options, float partialTicks) {
        field_78722_g = world;
        field_78736_p = font;
        field_78733_k = options;
        field_78734_h = view;
        field_78735_i = view.field_70126_B + (view.field_70177_z - view.field_70126_B) * partialTicks;
        field_78732_j = view.field_70127_C + (view.field_70125_A - view.field_70127_C) * partialTicks;
        if (options != null && options.field_74320_O == 2) field_78735_i += 180.0F;
        field_78730_l = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks;
        field_78731_m = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks;
        field_78728_n = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks;
        func_78717_a(field_78730_l, field_78731_m, field_78728_n);
    }

    public void func_78717_a(double x, double y, double z) { field_78725_b = x; field_78726_c = y; field_78723_d = z; }

    public FontRenderer func_78716_a() { return field_78736_p; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        for (Class<?> c = entity.getClass(); c != null && Entity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            Render<? extends Entity> r = field_78729_o.get(c);
            if (r != null) return (Render<T>) r;
        }
        return null;
    }

    /** Draws the entity with its renderer at the given camera-relative position; false when it has none. */
    public boolean func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug) {
        Render<Entity> r = func_78713_a(entity);
        if (r == null) return false;
        r.func_76986_a(entity, x, y, z, yaw, partialTicks);
        return true;
    }
}
