/*
 * Binds LobsterKingDef to SystemZombie and forwards the World, declaring no members of its own.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.LobsterKingDef
import net.minecraft.world.World

class LobsterKingEntity(world: World) : SystemZombie(world, LobsterKingDef)
