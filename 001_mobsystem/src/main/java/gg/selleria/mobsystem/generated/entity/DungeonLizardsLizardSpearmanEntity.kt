/*
 * Uses SystemSkeleton as the base with DungeonLizardsLizardSpearmanDef fixed, so the World is the
 * only argument.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardSpearmanDef
import net.minecraft.world.World

class DungeonLizardsLizardSpearmanEntity(world: World) : SystemSkeleton(world, DungeonLizardsLizardSpearmanDef)
