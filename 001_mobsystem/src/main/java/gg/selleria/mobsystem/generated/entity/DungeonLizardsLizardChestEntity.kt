/*
 * Builds a SystemZombie that is always tied to DungeonLizardsLizardChestDef, so callers pass only
 * the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardChestDef
import net.minecraft.world.World

class DungeonLizardsLizardChestEntity(world: World) : SystemZombie(world, DungeonLizardsLizardChestDef)
