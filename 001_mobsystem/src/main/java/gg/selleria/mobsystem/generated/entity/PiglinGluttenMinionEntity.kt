/*
 * Passes the given World and PiglinGluttenMinionDef unchanged to SystemZombie and adds no members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.PiglinGluttenMinionDef
import net.minecraft.world.World

class PiglinGluttenMinionEntity(world: World) : SystemZombie(world, PiglinGluttenMinionDef)
