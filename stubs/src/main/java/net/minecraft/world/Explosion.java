// Stand-in for Minecraft 1.12.2 (net.minecraft.world.Explosion): no registry serves Minecraft.
package net.minecraft.world;

/** Only carried as a parameter (block explosion resistance); nothing explodes in the stand-in. */
public class Explosion {
}
