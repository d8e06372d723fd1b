/*
 * Exercises the shrine entities (goblin, loot crate, sphere and orb) in one shared server world,
 * where each test spawns at its own coordinates so they don't touch each other's entities. Each
 * test installs a recording object on a hook's static `current` field, drives the entity through
 * damage calls or world ticks, and then checks both the entity's state and what the hook saw. The
 * class-level setup loads a config with goblinDodgeChance=1.0 before any goblin is spawned. The
 * goblin test later loads a second config, so that setting changes partway through the class.
 */
package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.TestServerTools
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.entity.shrine.*
import gg.selleria.mobsystem.registry.MobSpawning
import java.io.File
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.util.DamageSource
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.world.GameType
import net.minecraft.world.WorldServer
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class ShrineEntitiesTest {
    companion object {
        lateinit var world: WorldServer

        @JvmStatic @BeforeAll
        fun start() {
            // Must run before the first goblin is spawned, so that it dodges every hit at chance
            // 1.0.
            TestServerTools.config("shrines {\n    S:goblinDodgeChance=1.0\n}")
            world = TestHost.server().worlds.overworld
            // Floor at y 63 covering x and z from -12 to 12; every test position stays inside it,
            // and the orb's resting height of 65 depends on its top at 64.
            TestHost.floor(world, 63, -12, 12, -12, 12)
        }
    }

    /**
     * Calls the world's per-tick method n times; the tests count ticks against charge and despawn
     * timings.
     */
    private fun tick(n: Int = 1) = repeat(n) { world.func_72835_b() }

    @Test
    fun `shrine goblin dodges hits at the configured chance, the void always lands`() {
        val p = TestHost.player(world, 6.5, 64.0, 6.5, creative = false, name = "G")
        val deaths = ArrayList<SystemShrineGoblin>()
        // Records deaths only; the later check against listOf(g2) shows that the first goblin,
        // which was never killed, is never reported.
        ShrineGoblinHooks.current = object : ShrineGoblinHooks { override fun onDeath(goblin: SystemShrineGoblin) { deaths += goblin } }
        val g = MobSpawning.spawnById(world, "loot_goblin", 0.5, 64.0, 0.5, 0f) as SystemShrineGoblin
        val hp = g.func_110143_aJ()
        // With dodge chance 1.0, both a player's hit and this other source are refused, and the
        // health check below confirms that nothing was taken.
        assertFalse(g.func_70097_a(DamageSource.func_76365_a(p), 3f))
        assertFalse(g.func_70097_a(DamageSource.field_76377_j, 3f))
        assertEquals(hp, g.func_110143_aJ())
        // The source the test name calls the void is never dodged, so health drops even at chance
        // 1.0.
        assertTrue(g.func_70097_a(DamageSource.field_76380_i, 1f))
        assertTrue(g.func_110143_aJ() < hp)

        // Writes and loads a second config with chance 0 before g2 is spawned.
        val cfg = File(TestHost.runDir, "config/dodge0.cfg").apply { writeText("shrines {\n    S:goblinDodgeChance=0\n}\n") }
        MobSystemConfig.load(cfg)
        val g2 = MobSpawning.spawnById(world, "loot_goblin", 0.5, 64.0, 2.5, 0f) as SystemShrineGoblin
        // A 1000 damage player hit on a goblin that can't dodge lands and kills it, which reaches
        // the death hook.
        assertTrue(g2.func_70097_a(DamageSource.func_76365_a(p), 1000f))
        assertEquals(listOf(g2), deaths)
    }

    @Test
    fun `loot crate gives the shrine coin to the player who touches it, once`() {
        val crate = MobSpawning.spawnById(world, "loot_crate", -6.5, 64.0, 0.5, 0f) as SystemShrineLootCrate
        // Player H is far from the crate; the crate refuses damage even from a player.
        assertFalse(crate.func_70097_a(DamageSource.func_76365_a(TestHost.player(world, 9.5, 64.0, 9.5, creative = false, name = "H")), 100f))
        // Without the expansion's material item the crate opens but pays nothing.
        val q = TestHost.player(world, -6.5, 64.0, 0.5, creative = false, name = "Q")
        // One tick lets Q, standing on the crate, touch it: it opens, but no coin is given while
        // the material item is missing.
        tick()
        assertTrue(crate.opened)
        assertFalse(crate.coinGiven)

        // The expansion mod registers its material item.
        ForgeRegistries.ITEMS.register(Item().func_77627_a(true).setRegistryName("borealisexpansion", "material"))
        // Spawned after the item is registered and at z 6.5, away from Q.
        val crate2 = MobSpawning.spawnById(world, "loot_crate", -6.5, 64.0, 6.5, 0f) as SystemShrineLootCrate
        val p = TestHost.player(world, -6.5, 64.0, 6.5, creative = false, name = "C")
        tick()
        assertTrue(crate2.coinGiven)
        assertEquals(1, TestServerTools.count(p, "borealisexpansion:material"))
        assertEquals(ShrineCoins.META, p.field_71071_by.field_70462_a.first { !it.func_190926_b() }.func_77960_j())
        // Thirty further ticks after it pays out, crate2 is gone from the world's list checked
        // here.
        tick(30)
        assertFalse(crate2 in world.field_72996_f)
        // Q touched the first crate before the item existed and still has nothing, so opening pays
        // at most once and never later.
        assertEquals(0, TestServerTools.count(q, "borealisexpansion:material"))
    }

    @Test
    fun `shrine sphere counts players' damage through its hook and shatters at zero`() {
        val seen = ArrayList<String>()
        // Logs "name amount killed" for each counted hit.
        ShrineSphereHooks.current = object : ShrineSphereHooks {
            override fun onDamaged(sphere: EntityShrineSphere, player: EntityPlayer, amount: Float, killed: Boolean) {
                seen += "${player.func_70005_c_()} $amount $killed"
            }
        }
        val p = TestHost.player(world, 12.5, 64.0, 12.5, creative = false, name = "S")
        val spec = TestHost.player(world, 12.5, 64.0, 10.5, creative = false, name = "V").apply { func_71033_a(GameType.SPECTATOR) }
        val sphere = EntityShrineSphere(world)
        // The test treats 20 as the total damage the sphere takes before it shatters (see
        // damageDealt below).
        sphere.configure(BlockPos(10, 64, 10), 0, 20f)
        world.func_72838_d(sphere)
        assertEquals(EntityShrineSphere.hoverPointFor(BlockPos(10, 64, 10)).field_72448_b, sphere.field_70163_u)
        val hit = DamageSource.func_76365_a(p)
        // A non-player source and a spectator's hit are both refused and never reach the hook.
        assertFalse(sphere.func_70097_a(DamageSource.field_76377_j, 5f))
        assertFalse(sphere.func_70097_a(DamageSource.func_76365_a(spec), 5f))
        assertTrue(sphere.func_70097_a(hit, 6f))
        // Inside the first half of the hurt window only the excess over the last hit counts.
        assertFalse(sphere.func_70097_a(hit, 5f))
        // 10 after 5 within the window counts 10 - 6 = 4, logged as "S 4.0 false".
        assertTrue(sphere.func_70097_a(hit, 10f))
        // Six ticks leave the first half of the hurt window, so the next hit counts in full.
        tick(6)
        // 6 + 4 = 10 is dealt so far, so this 100 hit is logged as the remaining 10 with killed
        // true, and damageDealt reaches exactly 20.
        assertTrue(sphere.func_70097_a(hit, 100f))
        assertEquals(listOf("S 6.0 false", "S 4.0 false", "S 10.0 true"), seen)
        assertEquals(20f, sphere.damageDealt)
        assertTrue(sphere.field_70128_L)
    }

    @Test
    fun `shrine orb flies its arc, hovers over the ground and is collected through the hook`() {
        val tries = ArrayList<EntityPlayer>()
        var accept = false
        // Logs every collection attempt and accepts only while accept is true.
        ShrineOrbHooks.current = object : ShrineOrbHooks {
            override fun collect(orb: EntityShrineOrb, player: EntityPlayer): Boolean { tries += player; return accept }
        }
        val orb = EntityShrineOrb(world, BlockPos(0, 64, -8), 0)
        world.func_72838_d(orb)
        // Launched from (0.5, 65, -7.5) toward (3.5, 66, -7.5) over 4 ticks.
        orb.launch(Vec3d(0.5, 65.0, -7.5), Vec3d(3.5, 66.0, -7.5), 4)
        tick(2)
        assertTrue(orb.isFlying)
        // Halfway through the flight the orb is above both ends, so the path arcs upward.
        assertTrue(orb.field_70163_u > 66.0)
        tick(2)
        assertFalse(orb.isFlying)
        // After 4 ticks the flight ends exactly on the target.
        assertEquals(3.5, orb.field_70165_t)
        assertEquals(66.0, orb.field_70163_u)
        // Left alone for 60 ticks, it settles to its hover height.
        tick(60)
        // One block above the floor's top at 64.
        assertEquals(65.0, orb.field_70163_u, 0.02)

        val p = TestHost.player(world, 3.5, 64.0, -7.5, creative = false, name = "O")
        // Player O on the orb's x and z makes one attempt; it is refused, so the orb stays.
        tick()
        assertEquals(listOf(p), tries)
        assertFalse(orb.field_70128_L)
        accept = true
        tick()
        assertTrue(orb.field_70128_L)

        // An orb with a scheduled despawn is collected while it lasts; one left untouched leaves at its time.
        val late = EntityShrineOrb(world, BlockPos(0, 64, -8), 0)
        // late sits where O stands, and away is 7 blocks off in x.
        late.func_70107_b(3.5, 65.0, -7.5)
        val away = EntityShrineOrb(world, BlockPos(0, 64, -8), 0)
        away.func_70107_b(-3.5, 65.0, -7.5)
        for (orb in listOf(late, away)) {
            // Both despawn at the current world time + 2.
            orb.scheduleDespawn(world.func_82737_E() + 2)
            world.func_72838_d(orb)
        }
        // accept is still true, so late is collected on the first tick, before its time.
        tick(1)
        assertTrue(late.field_70128_L)
        assertFalse(away.field_70128_L)
        // The second tick reaches the scheduled time, and away despawns without being touched.
        tick(1)
        assertTrue(away.field_70128_L)
        // Two attempts on the first orb plus one on late; away never saw a player.
        assertEquals(3, tries.size)
    }
}
