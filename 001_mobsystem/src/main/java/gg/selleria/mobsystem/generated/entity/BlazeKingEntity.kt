/*
 * Passes the World and BlazeKingDef to SystemFlying, which supplies all of the class's behaviour.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.generated.mobs.BlazeKingDef
import net.minecraft.world.World

class BlazeKingEntity(world: World) : SystemFlying(world, BlazeKingDef)
