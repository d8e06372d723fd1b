/*
 * Passes the given World and PirateGunnerDef unchanged to SystemSkeleton, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.generated.mobs.PirateGunnerDef
import net.minecraft.world.World

class PirateGunnerEntity(world: World) : SystemSkeleton(world, PirateGunnerDef)
