// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.TextureUtil): no registry serves Minecraft.
// Texture memory is plain: PIXELS keeps a copy of the last pixels uploaded to each texture id, SIZES its size.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.GlStateManager;

public class TextureUtil {
    public static final Map<Integer, int[]> PIXELS = new HashMap<>();
    public static final Map<Integer, int[]> SIZES = new HashMap<>();
    public static final DynamicTexture field_111001_a = new DynamicTexture(16, 16);

    static {
        int[] d = field_111001_a.func_110565_c();
        for (int i = 0; i < d.length; i++) d[i] = ((i / 16 < 8) ^ (i % 16 < 8)) ? 0xFFF800F8 : 0xFF000000;
        field_111001_a.func_110564_a();
    }

    public static int func_110996_a() { return GlStateManager.func_179146_y(); }

    public static void func_147942_a(int id) {
        GlStateManager.func_179150_h(id);
        PIXELS.remove(id);
        SIZES.remove(id);
    }

    public static void func_110991_a(int id, int width, int height) {
        GlStateManager.func_179144_i(id);
        SIZES.put(id, new int[]{width, height});
        PIXELS.put(id, new int[width * height]);
    }

    public static int func_110988_a(int id, int[] pixels, int width, int height) {
        GlStateManager.func_179144_i(id);
        SIZES.put(id, new int[]{width, height});
        PIXELS.put(id, pixels.clone());
        return id;
    }

    /**
     * Blur and clamp are ignored here; the game applies them as filtering and edge-wrap settings.
     */
    public static int func_110989_a(int id, BufferedImage image, boolean blur, boolean clamp) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getRGB(0, 0, w, h, px, 0, w);
        return func_110988_a(id, px, w, h);
    }
}
