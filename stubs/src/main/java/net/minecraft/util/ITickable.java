// Stand-in for Minecraft 1.12.2 (net.minecraft.util.ITickable): no registry serves Minecraft.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
