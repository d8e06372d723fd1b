/*
 * Binds FireImpDef to SystemFlying and forwards the World, adding no members of its own.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.generated.mobs.FireImpDef
import net.minecraft.world.World

class FireImpEntity(world: World) : SystemFlying(world, FireImpDef)
