/*
 * Drives damage into custom mobs and checks how much health is lost and which bound skills fire,
 * using MobTestWorld's cast log. Most cases use a TestZombie at the origin whose definition binds
 * the five damage triggers to short skill names, so casts can be matched as (skill, mob, target).
 * The spawned bosses use their real definitions, and each test starts from a reset world.
 */
package gg.selleria.mobsystem.entity

import com.mojang.authlib.GameProfile
import gg.selleria.mobsystem.*
import java.util.UUID
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.SharedMonsterAttributes as A
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.DamageSource
import net.minecraft.util.EntityDamageSourceIndirect
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class MobCombatTest {
    /**
     * Touching host first makes sure the shared test world exists before it is reset for each
     * test.
     */
    @BeforeEach
    fun reset() = MobTestWorld.host.let { MobTestWorld.reset() }

    /**
     * Returns the health actually lost. Zeroing field_70172_ad first lets hits in the same tick
     * land one after another instead of being absorbed by the previous hit's window.
     */
    private fun EntityLivingBase.hit(s: DamageSource, amount: Float = 10f): Float {
        val before = func_110143_aJ()
        field_70172_ad = 0
        func_70097_a(s, amount)
        return before - func_110143_aJ()
    }

    /**
     * Maps each trigger to the skill name later seen in casts, for example onHealthFloor to floor.
     */
    private val all = listOf(bind("onDamaged", "dmg"), bind("onCombat", "combat"), bind("onInvulnerableHit", "inv"),
        bind("onHealthFloor", "floor"), bind("onPlayerKill", "kill"))

    private fun mob(def: TestMobDefinition = TestMobDefinition(all)) = MobTestWorld.add(TestZombie(MobTestWorld.world, def), 0.0, 0.0)

    /** J7: a player's hit on a boss goes through its modifiers and armor and fires its onDamaged skills. */
    @Test
    fun `a hit is scaled by the cause modifier and fires onDamaged`() {
        val boss = MobTestWorld.spawn("Blaze_King")
        val p = MobTestWorld.player(3.0, 0.0)
        MobTestWorld.casts.clear()
        // 100 times 0.35 is 35, and armor 20 then lets 0.84 of it through, giving 29.4.
        assertEquals(29.4f, boss.hit(DamageSource.func_76365_a(p), 100f), 1e-3f) // ENTITY_ATTACK 0.35, then armor 20
        assertEquals(listOf(MobTestWorld.Cast("Blaze_King_Hit", boss as EntityCustomMob, p), MobTestWorld.Cast("Blaze_King_Hit_MOTION", boss, p)), MobTestWorld.casts)
        assertEquals(0f, boss.hit(DamageSource("lava"), 50f)) // LAVA 0 refuses
    }

    @Test
    fun `the first matching cause token decides, projectiles and the raw type count, suppression ignores them`() {
        // Traced with hits of 10. Lava gives 2, so FIRE's 0.2 is chosen over LAVA's 0.5. The
        // arrow, flagged as a projectile, gives 5, starve gives 0, and generic has no entry and
        // keeps 10. Under suppression, lava keeps the full 10.
        val m = mob(TestMobDefinition(damageModifiers = mapOf("FIRE" to 0.2, "LAVA" to 0.5, "PROJECTILE" to 0.5, "STARVE" to 0.0)))
        val p = MobTestWorld.player(3.0, 0.0)
        assertEquals(2f, m.hit(DamageSource("lava")), 1e-4f)
        assertEquals(5f, m.hit(EntityDamageSourceIndirect("arrow", p, p).func_76349_b()), 1e-4f)
        assertEquals(0f, m.hit(DamageSource("starve")))
        assertEquals(10f, m.hit(DamageSource("generic")))
        m.suppressDamageModifiers = true
        assertEquals(10f, m.hit(DamageSource("lava")))
    }

    @Test
    fun `damage sent back by the swing target takes the THORNS factor, even when modifiers are suppressed`() {
        val m = mob(TestMobDefinition(damageModifiers = mapOf("ENTITY_ATTACK" to 0.0, "THORNS" to 0.5), damage = 1.0))
        // A player that, on every hit it takes from a living attacker, strikes that attacker back
        // for 10 as a player attack.
        val thorny = MobTestWorld.add(object : EntityPlayerMP(MobTestWorld.world.func_73046_m(), MobTestWorld.world, GameProfile(UUID.randomUUID(), "thorny")) {
            override fun func_70097_a(source: DamageSource, amount: Float): Boolean =
                super.func_70097_a(source, amount).also { (source.func_76346_g() as? EntityLivingBase)?.func_70097_a(DamageSource.func_76365_a(this), 10f) }
        }, 2.0, 0.0)
        assertTrue(m.func_70652_k(thorny))
        // The 10 returned during the swing counts as THORNS at 0.5, so 100 drops to 95. The same
        // player's own direct hit then takes ENTITY_ATTACK's factor of 0.
        assertEquals(95f, m.func_110143_aJ())
        assertEquals(0f, m.hit(DamageSource.func_76365_a(thorny)))
        m.suppressDamageModifiers = true
        // Clears both windows so the second exchange is not absorbed. THORNS still halves the 10,
        // leaving 90.
        m.field_70172_ad = 0; thorny.field_70172_ad = 0
        m.func_70652_k(thorny)
        assertEquals(90f, m.func_110143_aJ())
    }

    @Test
    fun `invulnerable and no-damage windows refuse hits, only the invulnerable one tells its skill`() {
        val m = mob()
        val p = MobTestWorld.player(3.0, 0.0)
        m.invulnerable = true
        assertEquals(0f, m.hit(DamageSource.func_76365_a(p)))
        assertEquals(listOf(MobTestWorld.Cast("inv", m, p)), MobTestWorld.casts)
        assertEquals(10f, m.hit(DamageSource.field_76380_i)) // the void harms even the invulnerable
        assertEquals(listOf("inv", "dmg", "combat"), MobTestWorld.skills())
        m.invulnerable = false
        MobTestWorld.casts.clear()
        // A no-damage window three ticks long refuses the hit without casting anything, unlike
        // invulnerability, and ends once three ticks have run.
        m.noDamageUntilTick = MobTestWorld.world.func_82737_E() + 3
        assertEquals(0f, m.hit(DamageSource.func_76365_a(p)))
        assertEquals(emptyList<String>(), MobTestWorld.skills())
        MobTestWorld.tick(3)
        assertEquals(10f, m.hit(DamageSource.func_76365_a(p)))
        assertEquals(listOf(MobTestWorld.Cast("dmg", m, p), MobTestWorld.Cast("combat", m, p)), MobTestWorld.casts)
        MobTestWorld.casts.clear()
        m.hit(DamageSource.field_76380_i, 1000f)
        assertEquals(emptyList<String>(), MobTestWorld.skills(), "a killing hit fires no onDamaged")
    }

    @Test
    fun `health stops at the floor and fires onHealthFloor, void damage passes it`() {
        val m = mob()
        val p = MobTestWorld.player(3.0, 0.0)
        // Max health is 100 here, so the floor is 25: a 90 hit that would leave 10 stops at 25.
        m.healthFloorPct = 25.0
        m.hit(DamageSource.func_76365_a(p), 90f)
        assertEquals(25f, m.func_110143_aJ())
        assertTrue(MobTestWorld.Cast("floor", m, p) in MobTestWorld.casts)
        MobTestWorld.casts.clear()
        m.hit(DamageSource.func_76365_a(p), 10f)
        assertEquals(25f, m.func_110143_aJ())
        assertFalse(MobTestWorld.Cast("floor", m, p) in MobTestWorld.casts, "onHealthFloor fires once per floor")
        m.hit(DamageSource.field_76380_i, 30f)
        assertEquals(0f, m.func_110143_aJ())
    }

    /** J8: the AI's swing runs onAttack first; a skill that cancels it keeps the player unhurt. */
    @Test
    fun `onAttack can cancel the swing`() {
        val mob = MobTestWorld.spawn("undead_gargoyle")
        val p = MobTestWorld.player(4.0, 0.0)
        // Over 100 ticks the player 4 blocks away keeps its full 20 health while the skill's cast
        // is still logged. Once cancel is emptied, 40 ticks suffice to kill it.
        MobTestWorld.cancel += "_mobbind_undead_gargoyle_2"
        MobTestWorld.tick(100)
        assertEquals(20f, p.func_110143_aJ())
        assertTrue(MobTestWorld.Cast("_mobbind_undead_gargoyle_2", mob as EntityCustomMob, p) in MobTestWorld.casts)
        MobTestWorld.cancel.clear()
        MobTestWorld.tick(40)
        assertEquals(0f, p.func_110143_aJ())
    }

    @Test
    fun `armor pierce adds a share that armor does not stop, but not inside the hurt window`() {
        val m = mob(TestMobDefinition(damage = 10.0, armorPierce = 50.0))
        val p = MobTestWorld.player(1.0, 0.0)
        // Health is raised to 100 so the 9 lost stays readable, with armor 20 set before the
        // swing.
        p.func_110148_a(A.field_111267_a).func_111128_a(100.0)
        p.func_70606_j(100f)
        p.func_110148_a(A.field_188791_g).func_111128_a(20.0)
        assertTrue(m.func_70652_k(p))
        assertEquals(91f, p.func_110143_aJ(), 1e-4f) // 10 through armor 20 is 4, plus 5 pierce
        // A second swing at once falls inside the player's hurt window and, pierce included, takes
        // nothing.
        m.func_70652_k(p)
        assertEquals(91f, p.func_110143_aJ(), 1e-4f)
    }

    @Test
    fun `killing a player with a swing fires onPlayerKill`() {
        // Damage 50 exceeds the player's 20 health, so one swing kills.
        val m = mob(TestMobDefinition(all, damage = 50.0))
        val p = MobTestWorld.player(1.0, 0.0)
        assertTrue(m.func_70652_k(p))
        assertEquals(0f, p.func_110143_aJ())
        assertTrue(MobTestWorld.Cast("kill", m, p) in MobTestWorld.casts, "${MobTestWorld.casts}")
    }
}
