/*
 * Tests MobTriggers bindings through MobTestWorld, which records each skill cast as the skill, the
 * mob and the target. It covers spawn and death casts, the gates that let a binding run (chance,
 * health, argument, trigger id), onTimer bindings tied to the mob's age, and whether a right-click
 * is consumed. MobTestWorld is reset before every test, so the casts lists start empty.
 */
package gg.selleria.mobsystem.trigger

import gg.selleria.mobsystem.*
import gg.selleria.mobsystem.entity.EntityCustomMob
import java.util.Random
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumHand
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class TriggerTest {
    @BeforeEach
    fun reset() = MobTestWorld.host.let { MobTestWorld.reset() }

    /** J9: a mob spawned by id reaches the registered dispatcher with its onSpawn skill, and its killer with onDeath. */
    @Test
    fun `spawn and death bindings reach the registered dispatcher`() {
        val mob = MobTestWorld.spawn("undead_gargoyle") as EntityCustomMob
        // Spawning casts one skill with no target.
        assertEquals(listOf(MobTestWorld.Cast("_mobbind_undead_gargoyle_0", mob, null)), MobTestWorld.casts)
        val p = MobTestWorld.player(30.0, 0.0)
        (mob as net.minecraft.entity.EntityLivingBase).func_70097_a(DamageSource.func_76365_a(p), 1e6f)
        // A 1e6 hit from player p kills the mob, and the last cast targets p.
        assertEquals(MobTestWorld.Cast("_mobbind_undead_gargoyle_4", mob, p), MobTestWorld.casts.last())
    }

    @Test
    fun `chance, health bands, argument and trigger id gate a binding`() {
        val m = MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(listOf(
            bind("onSignal", "never", chance = 0.0), bind("ONSIGNAL", "always"), bind("onSignal", "argX", arg = "x"),
            bind("onSignal", "below50", below = 50.0), bind("onSignal", "above50", above = 50.0),
            bind("onSignal", "band", below = 60.0, above = 40.0)))), 0.0, 0.0)
        fun fire(health: Float, arg: String? = null): List<String> {
            MobTestWorld.casts.clear()
            m.func_70606_j(health)
            MobTriggers.fire(m, "onSignal", arg, null)
            return MobTestWorld.skills()
        }
        // At full health: "never" has chance 0; "ONSIGNAL" still runs, so trigger ids match
        // ignoring case; "argX" runs with no argument given.
        assertEquals(listOf("always", "argX", "above50"), fire(100f))
        assertEquals(listOf("always", "argX", "band"), fire(50f)) // a band includes its ends, a single bound does not
        assertEquals(listOf("always", "argX", "below50"), fire(30f))
        // Given argument "x", only the binding with that argument runs.
        assertEquals(listOf("argX"), fire(100f, "x"))
        MobTestWorld.cancel += "argX"
        // A cancelled cast makes fire return true.
        assertTrue(MobTriggers.fire(m, "onSignal", "x", null))
    }

    /** J9: a shipped definition's onTimer bindings fire every period of the mob's age, Fire Imp's attack behind its chance roll. */
    @Test
    fun `timer bindings fire every period of the mob's age when their chance roll passes`() {
        val imp = MobTestWorld.spawn("Fire_Imp") as EntityLivingBase
        // Neither binding appears in the results below, so timer arguments "x" and "0" never fire.
        MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(listOf(bind("onTimer", "bad", arg = "x"), bind("onTimer", "zero", arg = "0")))), 5.0, 0.0)
        fun ticked(roll: Double, n: Int): List<String> {
            // Replaces the imp's Random so every chance roll returns roll.
            imp.field_70146_Z = object : Random() { override fun nextDouble() = roll }
            MobTestWorld.casts.clear()
            MobTestWorld.tick(n)
            return MobTestWorld.skills()
        }
        // At roll 0.44, over 30 ticks the attack fires three times and the other binding twice.
        assertEquals(listOf("Fire_Imp_Attack", "_mobbind_Fire_Imp_0", "Fire_Imp_Attack", "_mobbind_Fire_Imp_0", "Fire_Imp_Attack"), ticked(0.44, 30))
        // At roll 0.45 the attack fails its chance roll, while the other binding still fires
        // twice.
        assertEquals(listOf("_mobbind_Fire_Imp_0", "_mobbind_Fire_Imp_0"), ticked(0.45, 30))
    }

    @Test
    fun `a right-click is consumed only when an onInteract binding ran`() {
        val m = MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(listOf(bind("onInteract", "talk")))), 0.0, 0.0)
        val plain = MobTestWorld.add(TestZombie(MobTestWorld.world), 2.0, 0.0)
        val p = MobTestWorld.player(1.0, 1.0)
        assertTrue(m.func_184230_a(p, EnumHand.MAIN_HAND))
        // A mob with no onInteract binding does not consume the click, and no cast is recorded for
        // it.
        assertFalse(plain.func_184230_a(p, EnumHand.MAIN_HAND))
        assertEquals(listOf(MobTestWorld.Cast("talk", m, p)), MobTestWorld.casts)
    }
}
