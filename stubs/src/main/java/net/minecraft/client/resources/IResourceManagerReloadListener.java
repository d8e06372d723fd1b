// Stand-in for Minecraft 1.12.2 (net.minecraft.client.resources.IResourceManagerReloadListener): no registry serves Minecraft.
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener {
    void func_110549_a(IResourceManager resourceManager);
}
