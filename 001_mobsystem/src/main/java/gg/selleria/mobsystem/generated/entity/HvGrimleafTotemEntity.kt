/*
 * Builds a SystemZombie always paired with HvGrimleafTotemDef, taking only the World from callers.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.mobs.HvGrimleafTotemDef
import net.minecraft.world.World

class HvGrimleafTotemEntity(world: World) : SystemZombie(world, HvGrimleafTotemDef)
