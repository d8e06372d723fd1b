package gg.selleria.mobsystem.entity.event

import gg.selleria.mobsystem.trigger.MobTriggers
import java.util.UUID
import kotlin.math.sqrt
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.SoundEvents
import net.minecraft.util.SoundCategory
import net.minecraft.util.math.MathHelper

/**
 * The reaction a [SystemEventGoblin] plays after a hit: lunge, land, taunt, then hand control
 * back. Everything is timed off the world time the goblin passes in.
 */
internal class GoblinHitReaction(private val goblin: SystemEventGoblin) {

    private enum class Phase { NONE, AIRBORNE, TAUNT }

    private var phase: Phase = Phase.NONE
    private var phaseEndsAt = 0L
    private var leftGround = false
    private var attacker: UUID? = null
    var taunts = 0
        private set

    val blocksMovement: Boolean
        get() = phase != Phase.NONE

    /**
     * Pushes the goblin away from the player horizontally and lifts it. The two horizontal
     * components are scaled so together they have length LUNGE_SPEED: an offset of (3, 4) has
     * length 5 and gives 0.33 and 0.44.
     */
    fun lunge(player: EntityPlayer, now: Long) {
        var dx = goblin.field_70165_t - player.field_70165_t
        var dz = goblin.field_70161_v - player.field_70161_v
        // A squared distance under 1.0E-4 means the two are closer than 0.01 blocks apart.
        if (dx * dx + dz * dz < 1.0E-4) {
            // Stacked on the player: normalising a zero vector would give NaN, so lunge along
            // the player's facing instead.
            dx = -MathHelper.func_76126_a(player.field_70177_z * DEG_TO_RAD).toDouble()
            dz = MathHelper.func_76134_b(player.field_70177_z * DEG_TO_RAD).toDouble()
        }
        val length = sqrt(dx * dx + dz * dz)
        goblin.field_70159_w = dx / length * LUNGE_SPEED
        goblin.field_70179_y = dz / length * LUNGE_SPEED
        goblin.field_70181_x = LUNGE_LIFT
        goblin.field_70122_E = false
        goblin.field_70160_al = true
        goblin.field_70133_I = true
        goblin.func_70661_as().func_75499_g()
        attacker = player.func_110124_au()
        face(player.field_70165_t, player.field_70161_v)
        phase = Phase.AIRBORNE
        // One deadline covers the whole airborne phase. If it passes before the goblin lands,
        // control returns with no taunt and no LAND_SIGNAL.
        phaseEndsAt = now + AIRBORNE_TIMEOUT_TICKS
        leftGround = false
    }

    fun update(now: Long) {
        when (phase) {
            Phase.AIRBORNE -> {
                // A taunt needs one update that sees the goblin off the ground, then a later one
                // that sees it on the ground.
                if (!goblin.field_70122_E) {
                    leftGround = true
                    if (now >= phaseEndsAt) phase = Phase.NONE
                } else if (leftGround) {
                    taunt(now)
                } else if (now >= phaseEndsAt) {
                    // Never left the ground. Hand control back rather than wedge the goblin.
                    phase = Phase.NONE
                }
            }
            Phase.TAUNT -> {
                if (now >= phaseEndsAt) phase = Phase.NONE else faceTarget()
            }
            Phase.NONE -> {}
        }
    }

    private fun taunt(now: Long) {
        phase = Phase.TAUNT
        phaseEndsAt = now + TAUNT_TICKS
        // Counts landings, not hits. A lunge that times out adds nothing.
        taunts++
        val target = faceTarget()
        // Server-side playSound is heard by every tracking client.
        goblin.field_70170_p.func_184148_a(null, goblin.field_70165_t, goblin.field_70163_u, goblin.field_70161_v,
            SoundEvents.field_193783_dc, SoundCategory.HOSTILE, 1f, TAUNT_PITCH)
        // Fires even when no player is in range, with a null target.
        MobTriggers.fire(goblin, "onSignal", LAND_SIGNAL, target)
    }

    private fun faceTarget(): EntityPlayer? {
        val world = goblin.field_70170_p
        // Prefers the attacker while it is still in the world and within 16 blocks (squared, 256).
        // Otherwise it takes the nearest player within 16 blocks.
        val target: EntityPlayer? = attacker
            ?.let { world.func_152378_a(it) }
            ?.takeIf { it.func_70068_e(goblin) <= LOOK_RANGE_SQ }
            ?: world.func_72890_a(goblin, LOOK_RANGE)
        target?.let { face(it.field_70165_t, it.field_70161_v) }
        return target
    }

    private fun face(x: Double, z: Double) {
        // Takes atan2 in degrees minus 90. An offset of (0, +1) gives 90 − 90 = 0.
        val yaw = (MathHelper.func_181159_b(z - goblin.field_70161_v, x - goblin.field_70165_t) * RAD_TO_DEG).toFloat() - 90f
        goblin.field_70177_z = yaw
        goblin.field_70759_as = yaw
        goblin.field_70761_aq = yaw
    }

    companion object {
        /** Signal fired when the goblin lands after a lunge. */
        const val LAND_SIGNAL = "halloween_land"

        /** Ground contact has to arrive inside this or the lunge is abandoned. */
        const val AIRBORNE_TIMEOUT_TICKS = 60L

        /** Control is held back this long after landing. */
        const val TAUNT_TICKS = 36L

        const val LUNGE_SPEED = 0.55
        const val LUNGE_LIFT = 0.4

        private const val TAUNT_PITCH = 2f
        private const val LOOK_RANGE = 16.0
        private const val LOOK_RANGE_SQ = LOOK_RANGE * LOOK_RANGE
        private const val DEG_TO_RAD = 0.017453292f
        private const val RAD_TO_DEG = 57.29577951308232
    }
}
