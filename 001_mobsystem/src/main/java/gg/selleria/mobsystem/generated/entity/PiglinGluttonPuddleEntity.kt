/*
 * Passes the given World and PiglinGluttonPuddleDef unchanged to MarkerCustomMob and adds no
 * members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.PiglinGluttonPuddleDef
import net.minecraft.world.World

class PiglinGluttonPuddleEntity(world: World) : MarkerCustomMob(world, PiglinGluttonPuddleDef)
