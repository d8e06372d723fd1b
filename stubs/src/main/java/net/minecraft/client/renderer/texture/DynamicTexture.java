// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.DynamicTexture): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import net.minecraft.client.resources.IResourceManager;

public class DynamicTexture extends AbstractTexture {
    private final int[] field_110566_b;
    private final int field_94233_j, field_94234_k;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), field_110566_b, 0, image.getWidth());
        func_110564_a();
    }

    public DynamicTexture(int width, int height) {
        field_94233_j = width;
        field_94234_k = height;
        field_110566_b = new int[width * height];
        TextureUtil.func_110991_a(func_110552_b(), width, height);
    }

    @Override public void func_110551_a(IResourceManager resourceManager) {}

    public void func_110564_a() { TextureUtil.func_110988_a(func_110552_b(), field_110566_b, field_94233_j, field_94234_k); }

    public int[] func_110565_c() { return field_110566_b; }
}
