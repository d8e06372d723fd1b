/*
 * Exercises the loot goblin event mob against a server started with a custom halloween coins
 * config. Hits pay coins by weight, count toward a five-hit escape, and are gated by a global and
 * a per-player window. Those windows are measured on a clock the test sets before each hit through
 * SystemEventGoblin.clockOffsetForTest. The coin table's parser and weighted pick are also checked
 * directly, using a scripted Random.
 */
package gg.selleria.mobsystem.halloween

import com.mojang.authlib.GameProfile
import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.TestServerTools
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.entity.EntityCustomProjectile
import gg.selleria.mobsystem.entity.event.SystemEventGoblin
import gg.selleria.mobsystem.registry.MobSpawning
import java.util.Random
import java.util.UUID
import net.minecraft.entity.item.EntityItem
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.DamageSource
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.world.WorldServer
import net.minecraftforge.common.util.FakePlayer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class HalloweenGoblinTest {
    companion object {
        lateinit var world: WorldServer
        lateinit var startLog: List<String>

        @JvmStatic @BeforeAll
        fun start() {
            // Weight 0 and an unregistered item are never paid, so every hit pays an emerald.
            TestServerTools.config("halloween {\n    S:coins <\n        minecraft:gold_nugget=0\n        minecraft:nosuch=50\n" +
                "        Bad:Entry\n        minecraft:emerald=3\n     >\n}")
            // The server is obtained inside logged, so messages written while it starts land in
            // startLog.
            startLog = TestServerTools.logged(MobSystemMod.LOG.name) { world = TestHost.server().worlds.overworld }
            TestHost.floor(world, 63, -6, 6, -6, 6)
        }
    }

    private fun goblin() = MobSpawning.spawnById(world, "loot_goblin_hall", 0.5, 64.0, 0.5, 0f) as SystemEventGoblin

    /** A hit by [p] at clock [t]. */
    private fun SystemEventGoblin.hit(p: EntityPlayerMP, t: Long, source: DamageSource = DamageSource.func_76365_a(p)): Boolean {
        SystemEventGoblin.clockOffsetForTest = t
        return func_70097_a(source, 5f)
    }

    private fun lastStatus(p: EntityPlayerMP) = (p.statusMessages.last() as TextComponentTranslation).func_150268_i()

    @Test
    fun `five landed hits pay weighted coins from the config and the fifth starts the escape`() {
        assertTrue(startLog.any { "ignoring invalid coins entry 'Bad:Entry'" in it }, startLog.toString())
        val a = TestHost.player(world, 3.0, 64.0, 0.5, creative = false, name = "A")
        val b = TestHost.player(world, -3.0, 64.0, 0.5, creative = false, name = "B")
        val g = goblin()
        // Hits are 60 clock units apart and alternate A, B, A, B, A. Each takes 2 health from 10
        // whatever the 5 dealt, and the fifth leaves 1 and starts the escape.
        for (i in 1..5) {
            val p = if (i % 2 == 1) a else b
            assertTrue(g.hit(p, 60L * i), "hit $i")
            assertEquals(i, g.hitsTaken)
            assertEquals(if (i < 5) 10f - 2 * i else 1f, g.func_110143_aJ())
            assertEquals("halloween.actionbar.coin", lastStatus(p))
        }
        // A landed hits 1, 3 and 5, B hits 2 and 4.
        assertEquals(3, TestServerTools.count(a, "minecraft:emerald"))
        assertEquals(2, TestServerTools.count(b, "minecraft:emerald"))
        assertTrue(g.escaping)
        // Hits during the escape are absorbed and pay nothing.
        assertFalse(g.hit(a, 300))
        assertEquals(3, TestServerTools.count(a, "minecraft:emerald"))
        // The escape ends on the 43rd world tick after the fifth hit: the goblin is still alive
        // after 42, then dead and gone after one more.
        repeat(42) { world.func_72835_b() }
        assertFalse(g.field_70128_L)
        world.func_72835_b()
        assertTrue(g.field_70128_L)
        assertFalse(g in world.field_72996_f)
    }

    @Test
    fun `only a player's own direct hit outside the global and personal windows lands`() {
        val a = TestHost.player(world, 3.0, 64.0, 3.0, creative = false, name = "C")
        val b = TestHost.player(world, -3.0, 64.0, 3.0, creative = false, name = "D")
        val fake = FakePlayer(world, GameProfile(UUID.randomUUID(), "fake"))
        val g = goblin()
        val t = 10_000L
        // Refused: a source with no entity, a projectile with a as shooter, and a source crediting
        // a whose direct entity is b. A fake player is refused too, and none of them counts or
        // pays.
        assertFalse(g.hit(a, t, DamageSource.field_76377_j))
        assertFalse(g.hit(a, t, DamageSource.func_76354_b(EntityCustomProjectile(world), a)))
        assertFalse(g.hit(a, t, DamageSource.func_76354_b(b, a)))
        assertFalse(g.hit(fake, t))
        assertEquals(0, g.hitsTaken)
        assertEquals(0, TestServerTools.count(a, "minecraft:emerald"))

        // From t, b at t+59 is still inside the 60-unit global window. a at t+60 is past it but
        // inside its own window, while b at t+60 lands. a lands again at t+120, so the personal
        // window ends after more than 60 and at most 120 units.
        assertTrue(g.hit(a, t))
        assertFalse(g.hit(b, t + 59))
        assertEquals("halloween.actionbar.invulnerable", lastStatus(b))
        assertFalse(g.hit(a, t + 60))
        assertTrue(g.hit(b, t + 60))
        assertTrue(g.hit(a, t + 120))
        assertEquals(3, g.hitsTaken)
        assertEquals(2, TestServerTools.count(a, "minecraft:emerald"))

        // A full inventory drops the coin at the player's feet.
        val bone = Item.func_111206_d("minecraft:bone")
        for (i in 0 until 36) b.field_71071_by.field_70462_a[i] = ItemStack(bone, 64)
        assertTrue(g.hit(b, t + 200))
        assertTrue(world.field_72996_f.any { it is EntityItem && it.func_92059_d().func_77973_b() == Item.func_111206_d("minecraft:emerald") })

        // Void damage removes it.
        assertTrue(g.func_70097_a(DamageSource.field_76380_i, 1f))
        assertTrue(g.field_70128_L)
    }

    @Test
    fun `coin table parses entries, skips invalid ones and draws by weight`() {
        val invalid = ArrayList<String>()
        // Parsing keeps item, metadata and weight. A missing weight is 1, a missing metadata is 0,
        // spaces are trimmed and weight 0 is kept. Rejected: an upper-case namespace, two equals
        // signs, weight -1, weight 1000001, metadata 32768, non-numeric metadata, a bare name and
        // four parts.
        val table = HalloweenCoinTable.parse(listOf("m:coin", "m:coin:2=5", " m:x = 7 ", "m:zero=0", "Mod:coin", "m:c=2=3",
            "m:c=-1", "m:c=1000001", "m:c:32768", "m:c:x", "m", "a:b:c:d"), invalid::add)
        assertEquals(listOf(HalloweenCoinSpec("m:coin", 0, 1), HalloweenCoinSpec("m:coin", 2, 5), HalloweenCoinSpec("m:x", 0, 7),
            HalloweenCoinSpec("m:zero", 0, 0)), table.entries)
        assertEquals(listOf("Mod:coin", "m:c=2=3", "m:c=-1", "m:c=1000001", "m:c:32768", "m:c:x", "m", "a:b:c:d"), invalid)

        // A Random whose nextInt asserts that the bound equals the total weight of available
        // entries, 3 + 0 + 1 = 4 with m:gone excluded, and then returns r.
        fun roll(r: Int) = object : Random() {
            override fun nextInt(bound: Int): Int { assertEquals(4, bound); return r }
        }
        val weighted = HalloweenCoinTable(listOf(HalloweenCoinSpec("m:a", 0, 3), HalloweenCoinSpec("m:z", 0, 0),
            HalloweenCoinSpec("m:gone", 0, 100), HalloweenCoinSpec("m:b", 0, 1)))
        val available = { s: HalloweenCoinSpec -> s.itemId != "m:gone" }
        // Rolls 0 to 2 fall in m:a's weight of 3 and roll 3 in m:b's 1, so the zero-weight entry
        // between them takes no roll.
        assertEquals("m:a", weighted.pick(roll(2), available)?.itemId)
        assertEquals("m:b", weighted.pick(roll(3), available)?.itemId)
        assertNull(HalloweenCoinTable(listOf(HalloweenCoinSpec("m:z", 0, 0))).pick(Random(), available))
        // By default only registered items are available.
        assertNull(HalloweenCoinTable(listOf(HalloweenCoinSpec("m:gone", 0, 1))).pick(Random()))
    }
}
