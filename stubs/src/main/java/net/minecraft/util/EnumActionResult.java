// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EnumActionResult): no registry serves Minecraft.
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
