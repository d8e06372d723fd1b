/*
 * Binds BarrelBombDef to the SystemZombie base, so the only constructor argument is the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.BarrelBombDef
import net.minecraft.world.World

class BarrelBombEntity(world: World) : SystemZombie(world, BarrelBombDef)
