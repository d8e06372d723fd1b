package gg.selleria.mobsystem.entity.event

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.HalloweenConfig
import gg.selleria.mobsystem.entity.ActivationRangeExemption
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.halloween.HalloweenCoins
import gg.selleria.mobsystem.packet.FloatingTextPacket
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.trigger.MobTriggers
import java.util.UUID
import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.SoundEvents
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumParticleTypes
import net.minecraft.util.SoundCategory
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.world.World
import net.minecraft.world.WorldServer
import net.minecraftforge.common.util.FakePlayer
import net.minecraftforge.common.util.ITeleporter

/**
 * The Halloween event's coin goblin.
 *
 * Only a real player's own direct hit counts. Each landed hit lowers its health by a fixed step,
 * pays out coins and fires the hit signals; after [HITS_TO_ESCAPE] hits it escapes in a cloud.
 * Hits inside the global or the attacker's personal window are refused.
 */
open class SystemEventGoblin(world: World, definition: MobDefinition) : SystemZombie(world, definition) {

    /** Wave this goblin belongs to; 0 means none. A goblin of a wave that is no longer current is
     *  removed on its next tick. */
    var waveId: Int = 0

    /** World time at spawn; the goblin is removed once it outlives its wave slot. */
    var spawnTick: Long = world.func_82737_E()

    var hitsTaken: Int = 0
        private set

    var escaping: Boolean = false
        private set

    /** Set when loaded from a save taken mid-escape; such a goblin is removed on its next tick. */
    private var loadedMidEscape = false

    private var escapeStartedAt = 0L
    private var escapeStep = 0

    /** After a landed hit, nobody can land another until this time. */
    private var invulnerableUntil = 0L

    /** After a player lands a hit, that player cannot land another until their deadline. */
    private val personalDeadlines = HashMap<UUID, Long>()

    private val reaction = GoblinHitReaction(this)

    init {
        // Keep ticking regardless of the activation-range throttle.
        ActivationRangeExemption.exempt(this)
    }

    val taunts: Int
        get() = reaction.taunts

    /**
     * Returns true only for a landed hit or void damage. Refused and absorbed hits return false.
     */
    override fun func_70097_a(source: DamageSource, amount: Float): Boolean {
        if (field_70170_p.field_72995_K || field_70128_L) return false

        // Void damage just removes the goblin.
        if (source === DamageSource.field_76380_i) {
            func_70106_y()
            return true
        }

        // Only a real player's own direct hit counts; the fake-player flag is for tests.
        val player = source.func_76364_f() as? EntityPlayerMP ?: return false
        if (source.func_76346_g() !== player) return false
        if (player is FakePlayer && !allowFakePlayersForTest) return false

        // Hits during the escape are absorbed without any effect.
        if (escaping) return false

        // Neither window is saved, so after a reload both start open.
        val now = now()
        val globalLocked = now < invulnerableUntil
        val personalDeadline = personalDeadlines[player.func_110124_au()] ?: 0L

        return when {
            // Both windows must have passed. A player with no entry has a deadline of 0. Example:
            // A lands at 100, which closes the global window until 160 and A's own until 200. B at
            // 150 is refused and B at 160 lands. Refused hits extend nothing.
            !globalLocked && now >= personalDeadline -> {
                land(player, now)
                true
            }
            else -> {
                refuse(player)
                false
            }
        }
    }

    private fun refuse(player: EntityPlayerMP) {
        // The spread is centred, so the pitch falls in [1.7, 1.9).
        val pitch = SHIELD_PITCH + (field_70146_Z.nextFloat() - 0.5f) * SHIELD_PITCH_SPREAD
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187767_eL,
            SoundCategory.HOSTILE, 1f, pitch)
        player.func_146105_b(TextComponentTranslation(INVULNERABLE_KEY), true)
    }

    private fun land(player: EntityPlayerMP, now: Long) {
        // hitsTaken rises before the health write, so health goes 8, 6, 4, 2 over the first four
        // hits.
        hitsTaken++
        val escapes = hitsTaken >= SystemEventGoblin.HITS_TO_ESCAPE

        // escaping is set before the health write. The fifth hit therefore writes ESCAPE_HEALTH
        // (1) instead of the derived 0.
        if (escapes) escaping = true

        invulnerableUntil = now + SystemEventGoblin.GLOBAL_WINDOW_TICKS
        personalDeadlines[player.func_110124_au()] = now + SystemEventGoblin.PERSONAL_WINDOW_TICKS

        // Health mirrors the hit count; entity state 2 plays the hurt animation.
        func_70606_j(derivedHealth())
        field_70170_p.func_72960_a(this, SystemEventGoblin.HURT_STATE)
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187912_gl,
            SoundCategory.HOSTILE, 1f, SystemEventGoblin.HURT_PITCH)

        if (HalloweenConfig.packStyleHit && !escaping) {
            reaction.lunge(player, now)
            MobTriggers.fire(this, "onDamaged", null, player)
        } else {
            // The escaping hit lands here too.
            knockBackFrom(player)
            MobTriggers.fire(this, "onSignal", SystemEventGoblin.PLAIN_HIT_SIGNAL, player)
        }
        MobTriggers.fire(this, "onCombat", null, player)

        // Observed before payout.
        payoutObserverForTest?.invoke(this)
        HalloweenCoins.payout(player, this)

        if (HalloweenConfig.hitPopup) {
            ModNetwork.sendToTracking(
                FloatingTextPacket(func_145782_y(), SystemEventGoblin.HIT_POPUP_KEY, SystemEventGoblin.HIT_POPUP_COLOR),
                this,
            )
        }

        // Runs last, so the final hit's triggers, payout and popup happen before ESCAPE_SIGNAL.
        if (escapes) startEscape(now)
    }

    /** Pushes the goblin away from the player. */
    private fun knockBackFrom(player: EntityPlayerMP) {
        var dx = player.field_70165_t - field_70165_t
        var dz = player.field_70161_v - field_70161_v
        // Stacked on the player: pick a random push direction.
        while (dx * dx + dz * dz < 1.0E-4) {
            dx = (Math.random() - Math.random()) * 0.01
            dz = (Math.random() - Math.random()) * 0.01
        }

        func_70018_K()
        func_70653_a(player, SystemEventGoblin.KNOCKBACK_STRENGTH, dx, dz)
    }

    private fun startEscape(now: Long) {
        escaping = true
        escapeStartedAt = now
        escapeStep = 0

        // Otherwise the goblin walks its last path and lifts off mid-stride.
        field_70699_by.func_75499_g()
        field_70159_w = 0.0
        field_70179_y = 0.0

        func_70606_j(SystemEventGoblin.ESCAPE_HEALTH)

        MobTriggers.fire(this, "onSignal", SystemEventGoblin.ESCAPE_SIGNAL, null)
    }

    /**
     * On the server, health is capped by the hit count. With 2 hits the cap is 6, so a write of 10
     * becomes 6. NaN is replaced by the cap.
     */
    override fun func_70606_j(health: Float) {
        // Guarded because health can be written from inside the constructor, before world is
        // assigned.
        val world = field_70170_p
        if (world == null || world.field_72995_K) {
            super.func_70606_j(health)
            return
        }

        // Server-side health never exceeds what the hit count allows.
        if (escaping) {
            super.func_70606_j(SystemEventGoblin.ESCAPE_HEALTH)
            return
        }
        val derived = derivedHealth()
        super.func_70606_j(if (health.isNaN()) derived else minOf(health, derived))
    }

    /**
     * Never negative, so hits beyond the fifth still give 0.
     */
    private fun derivedHealth(): Float =
        maxOf(0f, SystemEventGoblin.MAX_HEALTH - SystemEventGoblin.HEALTH_PER_HIT * hitsTaken)

    /** Holds movement during the escape and the hit reaction. */
    override fun func_70610_aX(): Boolean = escaping || reaction.blocksMovement || super.func_70610_aX()

    override fun func_70636_d() {
        if (!field_70170_p.field_72995_K && isStale()) {
            func_70106_y()
            return
        }

        // The reaction is frozen once escaping.
        if (!field_70170_p.field_72995_K && !escaping) reaction.update(now())

        if (!field_70170_p.field_72995_K && escaping) updateEscape(now() - escapeStartedAt)

        // Skip the base tick once the escape has removed the goblin.
        if (field_70128_L) return

        super.func_70636_d()
    }

    private fun updateEscape(elapsed: Long) {
        // Catches up: if ticks were skipped, every overdue step runs in one call, and each step
        // runs only once. Elapsed 23 plays the sound, 25 launches, 40 makes the cloud and 43
        // removes the goblin.
        while (escapeStep < SystemEventGoblin.ESCAPE_STEP_TICKS.size && elapsed >= SystemEventGoblin.ESCAPE_STEP_TICKS[escapeStep]) {
            when (escapeStep) {
                0 -> {
                    field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187631_bo,
                        SoundCategory.HOSTILE, 1f, 1f)
                }
                1 -> {
                    field_70181_x = SystemEventGoblin.LAUNCH_MOTION_Y
                    field_70122_E = false
                    field_70133_I = true
                }
                2 -> {
                    (field_70170_p as? WorldServer)?.func_175739_a(EnumParticleTypes.CLOUD, field_70165_t, field_70163_u + 1.0,
                        field_70161_v, 30, 0.4, 0.6, 0.4, 0.05)
                }
                3 -> {
                    func_70106_y()
                }
            }
            escapeStep++
        }
    }

    /** Saved mid-escape, outlived its wave slot, or belongs to a wave that is no longer current. */
    private fun isStale(): Boolean =
        loadedMidEscape ||
            now() - spawnTick > HalloweenConfig.waveSlotHours * SystemEventGoblin.TICKS_PER_HOUR ||
            (waveId != 0 && !MobSystemMod.proxy.isCurrentHalloweenWave(waveId))

    override fun func_70014_b(compound: NBTTagCompound) {
        super.func_70014_b(compound)
        compound.func_74768_a(SystemEventGoblin.NBT_HITS, hitsTaken)
        compound.func_74768_a(SystemEventGoblin.NBT_WAVE, waveId)
        compound.func_74772_a(SystemEventGoblin.NBT_SPAWN_TICK, spawnTick)
        compound.func_74757_a(SystemEventGoblin.NBT_ESCAPING, escaping)
    }

    override fun func_70037_a(compound: NBTTagCompound) {
        // Before super, so the health clamp applied while super loads already sees the saved hits.
        hitsTaken = compound.func_74762_e(SystemEventGoblin.NBT_HITS)
        waveId = compound.func_74762_e(SystemEventGoblin.NBT_WAVE)
        if (compound.func_74764_b(SystemEventGoblin.NBT_SPAWN_TICK)) spawnTick = compound.func_74763_f(SystemEventGoblin.NBT_SPAWN_TICK)
        // escaping itself is not restored. A goblin saved mid-escape is removed on load instead of
        // resuming.
        loadedMidEscape = compound.func_74767_n(SystemEventGoblin.NBT_ESCAPING)

        super.func_70037_a(compound)

        // Re-applies the cap to whatever health super left, so the loaded value never exceeds what
        // the saved hits allow.
        func_70606_j(func_110143_aJ())
    }

    /** Never written out through this path. */
    override fun func_184198_c(compound: NBTTagCompound): Boolean = false

    /** Never rides anything. */
    override fun func_184205_a(entityIn: Entity, force: Boolean): Boolean = false

    /** No dimension changes: the goblin is removed instead. */
    override fun func_184204_a(dimensionIn: Int): Entity? {
        // Returning null means no copy appears in the target dimension.
        if (!field_70170_p.field_72995_K) func_70106_y()
        return null
    }

    override fun changeDimension(dimensionIn: Int, teleporter: ITeleporter): Entity? {
        if (!field_70170_p.field_72995_K) func_70106_y()
        return null
    }

    /**
     * spawnTick is read without the offset, so a positive offset also ages the goblin toward its
     * slot limit.
     */
    private fun now(): Long = field_70170_p.func_82737_E() + clockOffsetForTest

    companion object {
        const val NBT_HITS = "HalloweenHits"
        const val NBT_WAVE = "HalloweenWave"
        const val NBT_SPAWN_TICK = "HalloweenSpawnTick"
        const val NBT_ESCAPING = "HalloweenEscaping"
        const val ESCAPE_SIGNAL = "halloween_escape"

        /** Fired by every hit that does not lunge. */
        const val PLAIN_HIT_SIGNAL = "halloween_hit_plain"
        /**
         * With MAX_HEALTH 10 and HEALTH_PER_HIT 2, the fifth hit is the one that would reach 0.
         */
        const val HITS_TO_ESCAPE = 5

        const val GLOBAL_WINDOW_TICKS = 60L
        /**
         * Longer than the global window, so one player alone can land at most every 100 ticks,
         * while two players taking turns can land every 60.
         */
        const val PERSONAL_WINDOW_TICKS = 100L

        /** Escape sequence steps, in ticks after the final hit. */
        const val ESCAPE_SOUND_TICK = 23L
        const val ESCAPE_LAUNCH_TICK = 25L
        const val ESCAPE_CLOUD_TICK = 40L
        const val ESCAPE_TICKS = 43L

        /**
         * The order must match the branches in updateEscape, and the values must ascend.
         */
        private val ESCAPE_STEP_TICKS = longArrayOf(
            ESCAPE_SOUND_TICK, ESCAPE_LAUNCH_TICK, ESCAPE_CLOUD_TICK, ESCAPE_TICKS,
        )

        private const val LAUNCH_MOTION_Y = 1.5
        /**
         * 20 ticks a second gives 72000 ticks an hour.
         */
        private const val TICKS_PER_HOUR = 20 * 60 * 60

        /** Health starts at [MAX_HEALTH] and drops by [HEALTH_PER_HIT] per landed hit. */
        private const val MAX_HEALTH = 10f
        private const val HEALTH_PER_HIT = 2f

        /** Health held during the escape. */
        private const val ESCAPE_HEALTH = 1f
        private const val HURT_STATE: Byte = 2

        private const val HURT_PITCH = 1.6f
        private const val KNOCKBACK_STRENGTH = 0.4f

        private const val SHIELD_PITCH = 1.8f
        private const val SHIELD_PITCH_SPREAD = 0.2f
        private const val INVULNERABLE_KEY = "halloween.actionbar.invulnerable"
        private const val HIT_POPUP_KEY = "halloween.popup.hit"

        private const val HIT_POPUP_COLOR = 0xFF5555

        /**
         * Test-harness seams, inert in production.
         *
         * The clock offset is added to world time in [now]. The payout observer runs on every
         * landed hit just before the payout. The fake-player flag lets fake players land hits.
         */
        @JvmStatic
        var clockOffsetForTest: Long = 0L

        @JvmStatic
        var payoutObserverForTest: ((SystemEventGoblin) -> Unit)? = null

        @JvmStatic
        var allowFakePlayersForTest: Boolean = false
    }
}
