/*
 * Passes the given World and SkeletonSoulDef unchanged to SystemSkeleton, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.generated.mobs.SkeletonSoulDef
import net.minecraft.world.World

class SkeletonSoulEntity(world: World) : SystemSkeleton(world, SkeletonSoulDef)
