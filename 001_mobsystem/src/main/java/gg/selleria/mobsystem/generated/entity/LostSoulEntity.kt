/*
 * Passes the given World and LostSoulDef unchanged to SystemFlying, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.generated.mobs.LostSoulDef
import net.minecraft.world.World

class LostSoulEntity(world: World) : SystemFlying(world, LostSoulDef)
