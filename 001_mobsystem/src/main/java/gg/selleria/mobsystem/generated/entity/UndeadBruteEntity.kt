/*
 * Passes the given World and UndeadBruteDef unchanged to SystemZombie, adding nothing else.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.UndeadBruteDef
import net.minecraft.world.World

class UndeadBruteEntity(world: World) : SystemZombie(world, UndeadBruteDef)
