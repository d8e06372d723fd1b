// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.ITextureObject): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {
    void func_110551_a(IResourceManager resourceManager) throws IOException;

    int func_110552_b();
}
