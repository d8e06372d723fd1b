/*
 * Passes the given World and LootGoblinHallDef unchanged to SystemEventGoblin and adds no members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.event.SystemEventGoblin
import gg.selleria.mobsystem.generated.mobs.LootGoblinHallDef
import net.minecraft.world.World

class LootGoblinHallEntity(world: World) : SystemEventGoblin(world, LootGoblinHallDef)
