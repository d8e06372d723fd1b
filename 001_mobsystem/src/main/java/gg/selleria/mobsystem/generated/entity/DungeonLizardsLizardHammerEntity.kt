/*
 * Passes DungeonLizardsLizardHammerDef into SystemZombie, so this class only selects the
 * definition and forwards the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardHammerDef
import net.minecraft.world.World

class DungeonLizardsLizardHammerEntity(world: World) : SystemZombie(world, DungeonLizardsLizardHammerDef)
