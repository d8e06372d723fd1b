/*
 * Registers loot table locations with LootTableList: each mob's optional table, then the fixed
 * tables. Tables outside the borealis_expedition namespace are ignored, and a per-call set lets
 * each table register only once.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.MobRegistration
import net.minecraft.util.ResourceLocation
import net.minecraft.world.storage.loot.LootTableList

object LootTableRegistrar {
    private val STANDALONE_TABLES = listOf(
        "borealis_expedition:entities/draconium_dust",
        "borealis_expedition:shrine/bounty",
    )

    fun registerAll(allMobs: List<MobRegistration>) {
        val registered = HashSet<String>()
        for (reg in allMobs) {
            reg.definition.lootTable?.let { register(registered, it) }
        }
        for (table in STANDALONE_TABLES) register(registered, table)

        if (registered.isNotEmpty()) {
            MobSystemMod.LOG.info(
                "[borealis_expedition] registered ${registered.size} loot table(s)",
            )
        }
    }

    private fun register(registered: HashSet<String>, table: String) {
        val rl = ResourceLocation(table)
        // The namespace test runs first, so a table such as 'minecraft:x' never enters the set; a
        // repeated table fails add and is skipped.
        if (rl.func_110624_b() == "borealis_expedition" && registered.add(rl.toString())) {
            LootTableList.func_186375_a(rl)
        }
    }
}
