/*
 * Hands LootCrateHallDef to SystemShrineLootCrate, forwarding the World and adding no members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.shrine.SystemShrineLootCrate
import gg.selleria.mobsystem.generated.mobs.LootCrateHallDef
import net.minecraft.world.World

class LootCrateHallEntity(world: World) : SystemShrineLootCrate(world, LootCrateHallDef)
