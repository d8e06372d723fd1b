/*
 * Passes the given World and OctoTentacleDef unchanged to MarkerCustomMob, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.OctoTentacleDef
import net.minecraft.world.World

class OctoTentacleEntity(world: World) : MarkerCustomMob(world, OctoTentacleDef)
