// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EnumBlockRenderType): no registry serves Minecraft.
package net.minecraft.util;

public enum EnumBlockRenderType { INVISIBLE, LIQUID, ENTITYBLOCK_ANIMATED, MODEL }
