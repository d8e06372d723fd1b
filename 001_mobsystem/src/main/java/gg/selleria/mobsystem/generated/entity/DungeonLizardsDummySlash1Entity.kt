/*
 * Passes DungeonLizardsDummySlash1Def to MarkerCustomMob, so this class adds nothing beyond
 * choosing that definition.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash1Def
import net.minecraft.world.World

class DungeonLizardsDummySlash1Entity(world: World) : MarkerCustomMob(world, DungeonLizardsDummySlash1Def)
