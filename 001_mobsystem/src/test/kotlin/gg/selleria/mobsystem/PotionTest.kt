/*
 * Tests the mod's potions on the client host, using its server overworld. start writes a shrines
 * config before the host starts, so the wrath damage step and swiftness speed used below come from
 * that file. One test checks that grounded stops flight for a survival player, on the server and
 * on his client, and leaves a creative player flying. The other test checks the attribute
 * modifiers added by shrine effects, and that clear removes them.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.registry.PotionRegistrar
import gg.selleria.mobsystem.shrine.ShrineEffect
import gg.selleria.mobsystem.shrine.ShrinePotions
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.potion.PotionEffect
import net.minecraft.world.GameType
import net.minecraft.world.WorldServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class PotionTest {
    companion object {
        lateinit var world: WorldServer

        @JvmStatic @BeforeAll
        fun start() {
            // Runs once, before the first TestHost.client() call below, so the host starts with
            // this config in place.
            TestServerTools.config("shrines {\n    D:wrathDamageStep=2.5\n    D:swiftnessSpeed=0.5\n}")
            world = TestHost.client().worlds.overworld
        }
    }

    @Test
    fun `grounded pulls a flying survival player down, on his client too, not a creative one`() {
        val p = TestHost.client().worlds.player // the client's own player, survival
        val c = TestHost.player(world, 2.5, 70.0, 0.5, creative = false, name = "C").apply { func_71033_a(GameType.CREATIVE) }
        for (x in listOf(p, c)) {
            // Both players get the same two ability flags, set and sent, before the 100-tick
            // grounded effect.
            x.field_71075_bZ.field_75101_c = true
            x.field_71075_bZ.field_75100_b = true
            x.func_71016_p()
            x.func_70690_d(PotionEffect(PotionRegistrar.getGrounded()!!, 100))
        }
        val client = TestHost.client().worlds.mc.field_71439_g.field_71075_bZ
        // The client shows flying before the world tick, so the later false comes from grounded.
        assertTrue(client.field_75100_b, "flying on the client")
        // One world tick is enough for grounded to act and reach the client.
        world.func_72835_b()
        assertFalse(p.field_71075_bZ.field_75100_b)
        assertFalse(client.field_75100_b, "grounded on the client")
        // The creative player keeps flying under the same effect.
        assertTrue(c.field_71075_bZ.field_75100_b)
    }

    @Test
    fun `shrine wrath and swiftness add their configured attribute modifiers`() {
        val p = TestHost.player(world, 4.5, 64.0, 0.5, creative = false, name = "W")
        val damage = p.func_110148_a(SharedMonsterAttributes.field_111264_e)
        val speed = p.func_110148_a(SharedMonsterAttributes.field_111263_d)
        // Wrath at amplifier 1 counts as level 2: base 1.0 plus step 2.5 times 2 gives 6.0.
        assertTrue(ShrinePotions.apply(p, ShrineEffect.WRATH, 200, amplifier = 1))
        // Swiftness at 0.5 raises the base 0.1 by half, to 0.15.
        assertTrue(ShrinePotions.apply(p, ShrineEffect.SWIFTNESS, 200))
        // HOURGLASS is not applied as a potion, so the call returns false.
        assertFalse(ShrinePotions.apply(p, ShrineEffect.HOURGLASS, 200))
        assertEquals(1.0 + 2.5 * 2, damage.func_111126_e(), 1e-9)
        assertEquals(0.1 * 1.5, speed.func_111126_e(), 1e-9)
        // clear drops both modifiers, back to the bases 1.0 and 0.1.
        ShrinePotions.clear(p)
        assertEquals(1.0, damage.func_111126_e(), 1e-9)
        assertEquals(0.1, speed.func_111126_e(), 1e-9)
    }
}
