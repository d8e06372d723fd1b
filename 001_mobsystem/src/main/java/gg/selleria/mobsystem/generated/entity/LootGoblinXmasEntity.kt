/*
 * Passes the given World and LootGoblinXmasDef unchanged to SystemShrineGoblin and adds no
 * members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.shrine.SystemShrineGoblin
import gg.selleria.mobsystem.generated.mobs.LootGoblinXmasDef
import net.minecraft.world.World

class LootGoblinXmasEntity(world: World) : SystemShrineGoblin(world, LootGoblinXmasDef)
