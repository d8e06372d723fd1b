// Stand-in for Minecraft 1.12.2 (net.minecraft.util.IStringSerializable): no registry serves Minecraft.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
