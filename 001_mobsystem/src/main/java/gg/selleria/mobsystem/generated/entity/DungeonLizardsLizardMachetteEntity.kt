/*
 * Hands DungeonLizardsLizardMachetteDef to SystemZombie; the class declares no members and
 * forwards only the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardMachetteDef
import net.minecraft.world.World

class DungeonLizardsLizardMachetteEntity(world: World) : SystemZombie(world, DungeonLizardsLizardMachetteDef)
