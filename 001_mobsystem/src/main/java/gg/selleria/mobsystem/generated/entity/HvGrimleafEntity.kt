/*
 * Fixes HvGrimleafDef as the definition passed to SystemZombie along with the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.HvGrimleafDef
import net.minecraft.world.World

class HvGrimleafEntity(world: World) : SystemZombie(world, HvGrimleafDef)
