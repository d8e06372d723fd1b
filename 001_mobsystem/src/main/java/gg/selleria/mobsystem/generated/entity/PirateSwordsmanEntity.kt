/*
 * Passes the given World and PirateSwordsmanDef unchanged to SystemZombie and adds no members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.PirateSwordsmanDef
import net.minecraft.world.World

class PirateSwordsmanEntity(world: World) : SystemZombie(world, PirateSwordsmanDef)
