// Stand-in for Minecraft 1.12.2 (net.minecraft.inventory.Container): no registry serves Minecraft.
package net.minecraft.inventory;

/** A container with no slots of its own: the stand-in player inventory is read directly, so there is nothing to sync. */
public abstract class Container {
    public void func_75142_b() {}
}
