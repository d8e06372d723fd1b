/*
 * Registers the LogDrop serializer with the vanilla loot function manager so that loot tables can
 * use that function.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.loot.LogDrop
import net.minecraft.world.storage.loot.functions.LootFunctionManager

object LootFunctionRegistrar {
    fun registerAll() {
        LootFunctionManager.func_186582_a(LogDrop.Serializer())
        MobSystemMod.LOG.info("[borealis_expedition] registered 1 loot function(s)")
    }
}
