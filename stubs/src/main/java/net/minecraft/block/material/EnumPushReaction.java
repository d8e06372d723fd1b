// Stand-in for Minecraft 1.12.2 (net.minecraft.block.material.EnumPushReaction): no registry serves Minecraft.
package net.minecraft.block.material;

public enum EnumPushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
