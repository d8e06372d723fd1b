/*
 * Passes the given World and NecromancerDef unchanged to SystemSkeleton, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.generated.mobs.NecromancerDef
import net.minecraft.world.World

class NecromancerEntity(world: World) : SystemSkeleton(world, NecromancerDef)
