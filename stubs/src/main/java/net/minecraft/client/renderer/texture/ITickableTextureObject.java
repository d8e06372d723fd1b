// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.ITickableTextureObject): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

public interface ITickableTextureObject extends ITextureObject, ITickable {
}
