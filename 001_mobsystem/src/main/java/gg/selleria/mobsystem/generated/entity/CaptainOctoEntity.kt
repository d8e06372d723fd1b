/*
 * Fixes CaptainOctoDef as the definition handed to SystemZombie, with the World passed through
 * unchanged.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.CaptainOctoDef
import net.minecraft.world.World

class CaptainOctoEntity(world: World) : SystemZombie(world, CaptainOctoDef)
