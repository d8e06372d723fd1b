/*
 * Gives MarkerCustomMob the LavaGeyserDef definition and forwards the World, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.LavaGeyserDef
import net.minecraft.world.World

class LavaGeyserEntity(world: World) : MarkerCustomMob(world, LavaGeyserDef)
