/*
 * Passes the given World and LootGoblinDef unchanged to SystemShrineGoblin and adds no members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.shrine.SystemShrineGoblin
import gg.selleria.mobsystem.generated.mobs.LootGoblinDef
import net.minecraft.world.World

class LootGoblinEntity(world: World) : SystemShrineGoblin(world, LootGoblinDef)
