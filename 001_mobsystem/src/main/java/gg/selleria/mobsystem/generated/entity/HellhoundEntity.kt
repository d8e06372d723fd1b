/*
 * Passes HellhoundDef to SystemZombie, so all behaviour comes from that base and the World is the
 * only argument.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.HellhoundDef
import net.minecraft.world.World

class HellhoundEntity(world: World) : SystemZombie(world, HellhoundDef)
