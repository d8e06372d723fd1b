package gg.selleria.mobsystem.trigger

import gg.selleria.mobsystem.*
import gg.selleria.mobsystem.entity.EntityCustomMob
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
        assertEquals(listOf(MobTestWorld.Cast("_mobbind_undead_gargoyle_0", mob, null)), MobTestWorld.casts)
        val p = MobTestWorld.player(30.0, 0.0)
        (mob as net.minecraft.entity.EntityLivingBase).func_70097_a(DamageSource.func_76365_a(p), 1e6f)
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
        assertEquals(listOf("always", "argX", "above50"), fire(100f))
        assertEquals(listOf("always", "argX", "band"), fire(50f)) // a band includes its ends, a single bound does not
        assertEquals(listOf("always", "argX", "below50"), fire(30f))
        assertEquals(listOf("argX"), fire(100f, "x"))
        MobTestWorld.cancel += "argX"
        assertTrue(MobTriggers.fire(m, "onSignal", "x", null))
    }

    @Test
    fun `timer bindings fire every period of the mob's age`() {
        MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(listOf(bind("onTimer", "t20", arg = "20"), bind("onTimer", "bad", arg = "x"), bind("onTimer", "zero", arg = "0")))), 0.0, 0.0)
        MobTestWorld.tick(45)
        assertEquals(listOf("t20", "t20"), MobTestWorld.skills())
    }

    @Test
    fun `a right-click is consumed only when an onInteract binding ran`() {
        val m = MobTestWorld.add(TestZombie(MobTestWorld.world, TestMobDefinition(listOf(bind("onInteract", "talk")))), 0.0, 0.0)
        val plain = MobTestWorld.add(TestZombie(MobTestWorld.world), 2.0, 0.0)
        val p = MobTestWorld.player(1.0, 1.0)
        assertTrue(m.func_184230_a(p, EnumHand.MAIN_HAND))
        assertFalse(plain.func_184230_a(p, EnumHand.MAIN_HAND))
        assertEquals(listOf(MobTestWorld.Cast("talk", m, p)), MobTestWorld.casts)
    }
}
