/*
 * Passes the given World and UndeadGargoyleDef unchanged to SystemZombie, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.UndeadGargoyleDef
import net.minecraft.world.World

class UndeadGargoyleEntity(world: World) : SystemZombie(world, UndeadGargoyleDef)
