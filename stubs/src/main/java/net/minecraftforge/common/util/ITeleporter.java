// Stand-in for Forge 1.12.2 (net.minecraftforge.common.util.ITeleporter): no registry serves Forge.
package net.minecraftforge.common.util;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public interface ITeleporter {
    void placeEntity(World world, Entity entity, float yaw);
}
