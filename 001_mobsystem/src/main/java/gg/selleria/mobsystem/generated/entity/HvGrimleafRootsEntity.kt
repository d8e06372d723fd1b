/*
 * Hands HvGrimleafRootsDef to MarkerCustomMob and forwards the World; the class declares no
 * members.
 */
package gg.selleria.mobsystem.generated.entity

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.generated.mobs.HvGrimleafRootsDef
import net.minecraft.world.World

class HvGrimleafRootsEntity(world: World) : MarkerCustomMob(world, HvGrimleafRootsDef)
