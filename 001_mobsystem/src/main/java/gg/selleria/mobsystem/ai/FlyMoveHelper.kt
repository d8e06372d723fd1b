package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityLiving
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.EntityMoveHelper
import net.minecraft.util.math.MathHelper
import kotlin.math.PI
import kotlin.math.sqrt

/**
 * Flight [EntityMoveHelper]: turns yaw and pitch toward the move target, drives vertical movement,
 * damps motion while there is no move target and brakes horizontally when close to the end of the path.
 */
class FlyMoveHelper(flyer: EntityLiving) : EntityMoveHelper(flyer) {

    override fun func_75641_c() {
        // With no move target, zero the movement inputs and halve the motion on each axis every
        // tick, so the flier settles into a hover instead of drifting.
        if (field_188491_h != EntityMoveHelper.Action.MOVE_TO) {
            field_188491_h = EntityMoveHelper.Action.WAIT
            field_75648_a.func_191989_p(0f)
            field_75648_a.func_70657_f(0f)
            field_75648_a.func_184646_p(0f)
            field_75648_a.field_70159_w *= HOVER_DAMPING
            field_75648_a.field_70181_x *= HOVER_DAMPING
            field_75648_a.field_70179_y *= HOVER_DAMPING
            return
        }

        // Reset to WAIT before moving, so a move target lasts one update only. A goal must set it
        // again every tick to keep the flier moving.
        field_188491_h = EntityMoveHelper.Action.WAIT

        val dx = field_75646_b - field_75648_a.field_70165_t
        val dy = field_75647_c - field_75648_a.field_70163_u
        val dz = field_75644_d - field_75648_a.field_70161_v
        // ARRIVED_DIST_SQ is 0.0005 squared, so this stops only when practically on the point.
        if (dx * dx + dy * dy + dz * dz < ARRIVED_DIST_SQ) {
            field_75648_a.func_191989_p(0f)
            field_75648_a.func_70657_f(0f)
            return
        }

        // turn rate scales with the flying-speed factor (10 deg/tick at factor 1, capped at 90)
        val speedFactor: Double = if (field_75648_a.field_70122_E) 1.0 else speedFactor()
        // Factors below 1 are clamped to 1, so slow fliers still turn 10 degrees per tick. A
        // factor of 1.5 gives 15 degrees, and 12 would give 120, capped to 90.
        val maxTurnScale: Double = maxOf(speedFactor, 1.0)
        val maxTurn = minOf(MAX_TURN_DEGREES * maxTurnScale.toFloat(), MAX_TURN_CAP_DEGREES)

        val targetYaw = (MathHelper.func_181159_b(dz, dx) * RAD_TO_DEG).toFloat() - 90.0f
        field_75648_a.field_70177_z = func_75639_a(field_75648_a.field_70177_z, targetYaw, maxTurn)

        val horizontalSpeed = if (!field_75648_a.field_70122_E) {
            (field_75645_e * 0.4).toFloat()
        } else {
            (field_75645_e * field_75648_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()).toFloat()
        }
        field_75648_a.func_70659_e(horizontalSpeed)

        val horizontalDistance = sqrt(dx * dx + dz * dz)
        val targetPitch = -(MathHelper.func_181159_b(dy, horizontalDistance) * RAD_TO_DEG).toFloat()
        field_75648_a.field_70125_A = func_75639_a(field_75648_a.field_70125_A, targetPitch, maxTurn)

        // Vertical speed is the horizontal speed divided by the turn scale. At factor 2 the flier
        // climbs or sinks at half its horizontal speed. The sign follows dy.
        val vertical = (horizontalSpeed / maxTurnScale).toFloat()
        field_75648_a.func_70657_f(if (dy > 0) vertical else -vertical)

        // arrival brake, only on the final path point
        val brakeRadius = ARRIVAL_BRAKE_BLOCKS_PER_SCALE * (speedFactor - 1.0)
        if (brakeRadius > 0.0 && horizontalDistance < brakeRadius && isFinalLeg()) {
            field_75648_a.field_70159_w *= ARRIVAL_DAMPING
            field_75648_a.field_70179_y *= ARRIVAL_DAMPING
        }
    }

    /** Flying-speed attribute relative to 0.4, or 1.0 if the entity has no such attribute. */
    private fun speedFactor(): Double {
        val attribute = field_75648_a.func_110148_a(SharedMonsterAttributes.field_193334_e) ?: return 1.0
        // 0.4 is the baseline, so an attribute value of 0.6 gives factor 1.5.
        return attribute.func_111126_e() / 0.4
    }

    /**
     * Returns true when the current path point is the last one (or there is no path).
     * Used to gate the arrival brake.
     */
    private fun isFinalLeg(): Boolean {
        val navigator = field_75648_a.func_70661_as()
        val path = navigator.func_75505_d() ?: return true
        // >= rather than ==, so an index at or past the last point counts as the final leg.
        return path.func_75873_e() >= path.func_75874_d() - 1
    }

    private companion object {
        const val ARRIVED_DIST_SQ = 2.500000277905201E-7

        const val MAX_TURN_DEGREES = 10.0f
        const val MAX_TURN_CAP_DEGREES = 90.0f

        // brake radius per unit of speed factor above 1; at factor 1.0 it's 0 (no brake),
        // at 1.5 it kicks in within 0.375 blocks
        const val ARRIVAL_BRAKE_BLOCKS_PER_SCALE = 0.75
        const val ARRIVAL_DAMPING = 0.75
        const val HOVER_DAMPING = 0.5

        const val RAD_TO_DEG = 180.0 / PI
    }
}
