/*
 * Spawns a necromancer boss with one player 10 blocks away and one at 70, then follows its boss
 * bar across damage, player movement and death. The bar is reached by reflection through the hook,
 * bossBar and bar fields. Each check follows a MobTestWorld.tick, except the last, which shows the
 * bar emptying within the killing hit itself.
 */
package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.MobTestWorld
import gg.selleria.mobsystem.MobTestWorld.field
import gg.selleria.mobsystem.packet.BossBarSkinPacket
import net.minecraft.util.DamageSource
import net.minecraft.world.BossInfo
import net.minecraft.world.BossInfoServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BossBarTest {
    /** J12: the boss bar follows players in range, carries title, colour, health and skin, and goes when the boss dies. */
    @Test
    fun `a boss bar is shown to players in range with its skin and dropped when they leave or the boss dies`() {
        // Read only for its side effect, so the test host exists before reset clears the world.
        MobTestWorld.host
        MobTestWorld.reset()
        val boss = MobTestWorld.spawn("necromancer")
        val near = MobTestWorld.player(10.0, 0.0)
        MobTestWorld.player(70.0, 0.0) // tracks the boss, but is outside the bar's 64 blocks
        MobTestWorld.tick()
        val bar = boss.field("hook")!!.field("bossBar")!!.field("bar") as BossInfoServer
        assertEquals(listOf(near), bar.func_186757_c().toList())
        assertEquals("§4Некромант", bar.func_186744_e().func_150261_e())
        assertEquals(BossInfo.Color.RED to BossInfo.Overlay.PROGRESS, bar.func_186736_g() to bar.func_186740_h())
        // Collects every BossBarSkinPacket sent so far as (receiver, bar UUID, skin). Another one
        // is sent each time a player is added back to the bar, which is why the count reaches 2
        // after the near player returns.
        fun skins() = MobTestWorld.sent.mapNotNull { s -> (s.message() as? BossBarSkinPacket)?.let { Triple(s.player(), it.bossInfoUuid, it.skin) } }
        assertEquals(listOf(Triple(near, bar.func_186737_d(), "necromancer")), skins())

        boss.func_70097_a(DamageSource.func_76365_a(near), 1000f)
        MobTestWorld.tick()
        assertEquals(boss.func_110143_aJ() / boss.func_110138_aP(), bar.func_186738_f())
        assertTrue(bar.func_186738_f() < 1f)

        near.func_70634_a(75.0, 64.0, 0.0)
        MobTestWorld.tick()
        assertTrue(bar.func_186757_c().isEmpty())
        near.func_70634_a(10.0, 64.0, 0.0)
        MobTestWorld.tick()
        assertEquals(listOf(near), bar.func_186757_c().toList())
        assertEquals(2, skins().size)

        boss.func_70097_a(DamageSource.field_76380_i, 1e9f)
        assertTrue(bar.func_186757_c().isEmpty())
    }
}
