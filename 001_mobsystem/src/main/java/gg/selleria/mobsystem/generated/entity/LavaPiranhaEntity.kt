/*
 * Fixes LavaPiranhaDef for SystemZombie, so this class only selects the definition and forwards
 * the World.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.LavaPiranhaDef
import net.minecraft.world.World

class LavaPiranhaEntity(world: World) : SystemZombie(world, LavaPiranhaDef)
