/*
 * Subclasses SystemShrineLootCrate with LootCrateDef fixed, so callers pass only the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.shrine.SystemShrineLootCrate
import gg.selleria.mobsystem.generated.mobs.LootCrateDef
import net.minecraft.world.World

class LootCrateEntity(world: World) : SystemShrineLootCrate(world, LootCrateDef)
