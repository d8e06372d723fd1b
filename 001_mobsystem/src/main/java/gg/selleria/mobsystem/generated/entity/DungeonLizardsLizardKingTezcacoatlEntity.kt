/*
 * Fixes DungeonLizardsLizardKingTezcacoatlDef as the definition for SystemZombie and forwards the
 * World to it.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardKingTezcacoatlDef
import net.minecraft.world.World

class DungeonLizardsLizardKingTezcacoatlEntity(world: World) : SystemZombie(world, DungeonLizardsLizardKingTezcacoatlDef)
