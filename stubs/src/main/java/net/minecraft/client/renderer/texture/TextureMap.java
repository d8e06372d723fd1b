// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.TextureMap): no registry serves Minecraft.
// Plain atlas: each registered sprite gets the next 16x16 cell of a 1024x1024 grid at once (no stitching of pixels);
// cell 0 is the missing sprite. Forge's TextureStitchEvent.Pre/Post are fired around a stitch by the host.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureMap extends AbstractTexture implements ITickableTextureObject {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private static final int SIZE = 1024, CELLS = SIZE / 16;
    private final Map<String, TextureAtlasSprite> field_110574_e = new LinkedHashMap<>();
    private final TextureAtlasSprite field_94249_f = place("missingno");

    public TextureMap(String basePath) {}

    private TextureAtlasSprite place(String name) {
        TextureAtlasSprite s = new TextureAtlasSprite(name);
        int i = field_110574_e.size();
        s.func_110971_a(SIZE, SIZE, i % CELLS * 16, i / CELLS * 16, false);
        field_110574_e.put(name, s);
        return s;
    }

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        TextureAtlasSprite s = field_110574_e.get(location.toString());
        return s != null ? s : place(location.toString());
    }

    public TextureAtlasSprite func_174944_f() { return field_94249_f; }

    @Override public void func_110551_a(IResourceManager resourceManager) { TextureUtil.func_110991_a(func_110552_b(), SIZE, SIZE); }

    @Override public void func_110550_d() {}
}
