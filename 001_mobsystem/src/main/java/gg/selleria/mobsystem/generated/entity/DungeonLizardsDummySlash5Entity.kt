/*
 * Gives MarkerCustomMob the DungeonLizardsDummySlash5Def definition, so the only constructor
 * argument is the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash5Def
import net.minecraft.world.World

class DungeonLizardsDummySlash5Entity(world: World) : MarkerCustomMob(world, DungeonLizardsDummySlash5Def)
