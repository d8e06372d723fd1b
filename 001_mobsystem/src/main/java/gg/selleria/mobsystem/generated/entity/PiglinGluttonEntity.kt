/*
 * Passes the given World and PiglinGluttonDef unchanged to SystemZombie, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.PiglinGluttonDef
import net.minecraft.world.World

class PiglinGluttonEntity(world: World) : SystemZombie(world, PiglinGluttonDef)
