/*
 * Hands DungeonLizardsDummySlash4Def to MarkerCustomMob, leaving all logic to that base and
 * forwarding only the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash4Def
import net.minecraft.world.World

class DungeonLizardsDummySlash4Entity(world: World) : MarkerCustomMob(world, DungeonLizardsDummySlash4Def)
