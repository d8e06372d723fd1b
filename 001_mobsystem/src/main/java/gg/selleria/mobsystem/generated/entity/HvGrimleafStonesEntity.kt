/*
 * Binds HvGrimleafStonesDef to MarkerCustomMob, so constructing one needs only the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.HvGrimleafStonesDef
import net.minecraft.world.World

class HvGrimleafStonesEntity(world: World) : MarkerCustomMob(world, HvGrimleafStonesDef)
