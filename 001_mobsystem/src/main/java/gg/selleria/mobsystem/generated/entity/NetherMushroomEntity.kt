/*
 * Passes the given World and NetherMushroomDef unchanged to SystemZombie, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.NetherMushroomDef
import net.minecraft.world.World

class NetherMushroomEntity(world: World) : SystemZombie(world, NetherMushroomDef)
