// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EnumHandSide): no registry serves Minecraft.
package net.minecraft.util;

public enum EnumHandSide {
    LEFT, RIGHT;
}
