// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher): no registry serves Minecraft.
// field_147559_m maps tile classes to renderers (the host fills it from Forge's ClientRegistry, binding each renderer
// here with func_147497_a); lookup walks superclasses as the game does.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> field_147559_m = new HashMap<>();
    public TextureManager field_147553_e;
    public FontRenderer field_147557_n;

    public FontRenderer func_147548_a() { return field_147557_n; }

    @SuppressWarnings("unchecked")
    public <T extends TileEntity> TileEntitySpecialRenderer<T> func_147546_a(Class<? extends TileEntity> cls) {
        for (Class<?> c = cls; c != null && TileEntity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            TileEntitySpecialRenderer<? extends TileEntity> r = field_147559_m.get(c);
            if (r != null) return (TileEntitySpecialRenderer<T>) r;
        }
        return null;
    }

    public <T extends TileEntity> TileEntitySpecialRenderer<T> func_147547_b(TileEntity te) { return te == null ? null : func_147546_a(te.getClass()); }

    /** Draws the tile entity with its renderer at the given camera-relative position. */
    public void func_192854_a(TileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        TileEntitySpecialRenderer<TileEntity> r = func_147547_b(te);
        if (r != null) r.func_192841_a(te, x, y, z, partialTicks, destroyStage, alpha);
    }
}
