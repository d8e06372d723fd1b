/*
 * Subclasses SystemFlying with BlazeMinionDef fixed, so callers supply only the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.generated.mobs.BlazeMinionDef
import net.minecraft.world.World

class BlazeMinionEntity(world: World) : SystemFlying(world, BlazeMinionDef)
