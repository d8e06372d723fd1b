/*
 * Pairs DarkImpDef with the SystemZombie base, forwarding only the World from its constructor.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DarkImpDef
import net.minecraft.world.World

class DarkImpEntity(world: World) : SystemZombie(world, DarkImpDef)
