// Stand-in for Minecraft 1.12.2 (net.minecraft.client.renderer.texture.ITickable): no registry serves Minecraft.
package net.minecraft.client.renderer.texture;

public interface ITickable {
    void func_110550_d();
}
