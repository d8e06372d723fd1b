// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.MoverType): no registry serves Minecraft.
package net.minecraft.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
