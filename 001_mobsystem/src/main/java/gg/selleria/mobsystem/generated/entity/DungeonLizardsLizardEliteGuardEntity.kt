/*
 * Fixes DungeonLizardsLizardEliteGuardDef as the SystemZombie definition, so the World is the only
 * constructor argument.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardEliteGuardDef
import net.minecraft.world.World

class DungeonLizardsLizardEliteGuardEntity(world: World) : SystemZombie(world, DungeonLizardsLizardEliteGuardDef)
