// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.TextureManager): no registry serves Minecraft.
// Every bindTexture(location) is kept in `binds`, in order. A texture that fails to load is replaced by the missing
// texture, as in the game.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;

public class TextureManager implements ITickable, IResourceManagerReloadListener {
    public final Map<ResourceLocation, ITextureObject> field_110585_a = new HashMap<>();
    public final List<ITickable> field_110583_b = new ArrayList<>();
    private final IResourceManager field_110582_d;
    public final List<ResourceLocation> binds = new ArrayList<>();

    public TextureManager(IResourceManager resourceManager) { field_110582_d = resourceManager; }

    public void func_110577_a(ResourceLocation location) {
        binds.add(location);
        ITextureObject t = field_110585_a.get(location);
        if (t == null) {
            t = new SimpleTexture(location);
            func_110579_a(location, t);
        }
        GlStateManager.func_179144_i(t.func_110552_b());
    }

    public boolean func_110580_a(ResourceLocation location, ITickableTextureObject texture) {
        if (!func_110579_a(location, texture)) return false;
        field_110583_b.add(texture);
        return true;
    }

    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        boolean ok = true;
        try {
            texture.func_110551_a(field_110582_d);
        } catch (IOException | RuntimeException e) {
            LogManager.getLogger().warn("Failed to load texture: {} ({})", location, e.toString());
            texture = TextureUtil.field_111001_a;
            ok = false;
        }
        field_110585_a.put(location, texture);
        return ok;
    }

    public ITextureObject func_110581_b(ResourceLocation location) { return field_110585_a.get(location); }

    public void func_147645_c(ResourceLocation location) {
        ITextureObject t = field_110585_a.remove(location);
        if (t != null && t != TextureUtil.field_111001_a) TextureUtil.func_147942_a(t.func_110552_b());
    }

    @Override public void func_110550_d() {
        for (ITickable t : new ArrayList<>(field_110583_b)) t.func_110550_d();
    }

    @Override public void func_110549_a(IResourceManager resourceManager) {
        for (Map.Entry<ResourceLocation, ITextureObject> e : new ArrayList<>(field_110585_a.entrySet()))
            func_110579_a(e.getKey(), e.getValue());
    }
}
