// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.SimpleTexture): no registry serves Minecraft.
// Loads the PNG through the resource manager and uploads its pixels (kept by TextureUtil); a missing or unreadable
// image throws IOException as in the game.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation field_110568_b;

    public SimpleTexture(ResourceLocation location) { field_110568_b = location; }

    @Override public void func_110551_a(IResourceManager resourceManager) throws IOException {
        func_147631_c();
        BufferedImage image;
        try (InputStream in = resourceManager.func_110536_a(field_110568_b).func_110527_b()) { image = ImageIO.read(in); }
        if (image == null) throw new IOException("not an image: " + field_110568_b);
        TextureUtil.func_110989_a(func_110552_b(), image, false, false);
    }
}
