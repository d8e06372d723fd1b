/*
 * Supplies DungeonLizardsDummySlash2Def to MarkerCustomMob and forwards the World; the class
 * declares no members of its own.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash2Def
import net.minecraft.world.World

class DungeonLizardsDummySlash2Entity(world: World) : MarkerCustomMob(world, DungeonLizardsDummySlash2Def)
