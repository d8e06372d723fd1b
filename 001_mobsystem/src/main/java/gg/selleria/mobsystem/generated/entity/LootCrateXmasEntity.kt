/*
 * Passes LootCrateXmasDef to SystemShrineLootCrate, so this class only chooses the definition and
 * forwards the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.shrine.SystemShrineLootCrate
import gg.selleria.mobsystem.generated.mobs.LootCrateXmasDef
import net.minecraft.world.World

class LootCrateXmasEntity(world: World) : SystemShrineLootCrate(world, LootCrateXmasDef)
