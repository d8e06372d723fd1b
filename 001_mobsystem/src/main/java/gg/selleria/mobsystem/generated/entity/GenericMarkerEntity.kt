/*
 * Gives MarkerCustomMob the GenericMarkerDef definition, so this class only chooses the definition
 * and forwards the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.GenericMarkerDef
import net.minecraft.world.World

class GenericMarkerEntity(world: World) : MarkerCustomMob(world, GenericMarkerDef)
