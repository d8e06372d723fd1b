/*
 * Passes LavaMiteDef to the SystemZombie base, so the World is the only constructor argument.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.LavaMiteDef
import net.minecraft.world.World

class LavaMiteEntity(world: World) : SystemZombie(world, LavaMiteDef)
