// Stand-in for Forge 1.12.2 (net.minecraftforge.event.ForgeEventFactory): no registry serves Forge.
// No other mod listens here, so each hook answers what an unchanged event would.
package net.minecraftforge.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class ForgeEventFactory {
    /** Called by the entity tracker when a player starts / stops tracking an entity (PlayerEvent.StartTracking / StopTracking). */
    public static void onStartEntityTracking(net.minecraft.entity.Entity entity, EntityPlayer player) {}

    public static void onStopEntityTracking(net.minecraft.entity.Entity entity, EntityPlayer player) {}

    public static int getExperienceDrop(EntityLivingBase entity, EntityPlayer attackingPlayer, int originalExperience) {
        return originalExperience;
    }
}
