// Stand-in for Minecraft 1.12.2 (net.minecraft.inventory.ContainerPlayer): no registry serves Minecraft.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/**
 * Adds none of the slots vanilla's constructor creates.
 */
public class ContainerPlayer extends Container {
    public final boolean field_75180_g;
    private final EntityPlayer player;

    public ContainerPlayer(InventoryPlayer inventory, boolean localWorld, EntityPlayer player) {
        this.field_75180_g = localWorld;
        this.player = player;
    }
}
