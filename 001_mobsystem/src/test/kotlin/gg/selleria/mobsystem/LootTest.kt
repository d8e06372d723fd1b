/*
 * Kills the Blaze_King as a survival player and checks both the rare-drop log line and the items
 * left in the world. Log capture wraps only the kill and the ticks after it, so the line has to be
 * written within them.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.item.EntityItem
import net.minecraft.util.DamageSource
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class LootTest {
    private val world = TestHost.server().worlds.overworld

    @Test
    fun `a player's kill of the blaze king logs its rare drop and drops it unchanged`() {
        TestHost.floor(world, 63, -4, 4, -4, 4)
        val p = TestHost.player(world, 3.5, 64.0, 0.5, creative = false, name = "K")
        val king = MobSpawning.spawnById(world, "Blaze_King", 0.5, 64.0, 0.5, 0f)!!
        val lines = TestServerTools.logged(MobSystemMod.LOG.name) {
            // 1.0e7 damage with the player as source kills the king in one hit and credits player
            // K, whose name appears in the log line.
            king.func_70097_a(DamageSource.func_76365_a(p), 1.0e7f)
            // 100 world ticks give the death time to finish and the drop time to spawn.
            repeat(100) { world.func_72835_b() }
        }
        assertTrue(lines.any { it.startsWith("[RareDrop] K obtained 1x minecraft:blaze_rod (meta=0) from ") }, lines.toString())
        val drops = world.field_72996_f.filterIsInstance<EntityItem>().map { it.func_92059_d() }
        // Exactly one item entity, one blaze rod, must exist, so the logged drop is neither
        // doubled nor altered.
        assertEquals(listOf("minecraft:blaze_rod" to 1), drops.map { it.func_77973_b().registryName.toString() to it.func_190916_E() })
    }
}
