package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.util.math.Vec3d
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Keeps a flying creature about [range] blocks away from its attack target, facing the target and
 * hovering [hoverHeight] above it. Every few ticks it repaths to the point at [range] on the
 * horizontal line from the target to the creature.
 */
class FlyKeepDistanceGoal(
    private val creature: EntityCreature,
    private val speed: Double,
    private val range: Float,
    private val hoverHeight: Double,
) : EntityAIBase() {

    private var repathCooldown = 0

    /** Goal the move helper steers to while the navigator refuses the path; set again every tick. */
    private var steerGoal: Vec3d? = null

    init {
        func_75248_a(1 or 2)
    }

    override fun func_75250_a(): Boolean {
        val target = creature.func_70638_az() ?: return false
        return target.func_70089_S()
    }

    override fun func_75253_b(): Boolean = func_75250_a()

    override fun func_75249_e() {
        repathCooldown = 0
        steerGoal = null
    }

    override fun func_75251_c() {
        creature.func_70661_as().func_75499_g()
    }

    override fun func_75246_d() {
        val target = creature.func_70638_az() ?: return
        creature.func_70671_ap().func_75651_a(target, LOOK_SPEED_DEGREES, LOOK_SPEED_DEGREES)
        // The move helper drops its target after one update, so a refused path is steered to anew
        // on every tick, not only on repath ticks.
        steerGoal?.let { creature.func_70605_aq().func_75642_a(it.field_72450_a, it.field_72448_b, it.field_72449_c, speed) }
        // Pre-decrement with the cooldown reset to 0 on start, so the first tick repaths at once
        // (0 becomes -1). After that the countdown 5, 4, 3, 2, 1 skips ticks, so a repath happens
        // every 5 ticks.
        if (--repathCooldown > 0) return
        repathCooldown = REPATH_INTERVAL_TICKS
        steerGoal = null

        val distance = creature.func_70032_d(target).toDouble()
        // Dead band around the range. With range 8, any distance from 6 to 10 stops navigation
        // instead of repathing, so small drift is ignored.
        if (distance in range * BAND_INNER..range * BAND_OUTER) {
            creature.func_70661_as().func_75499_g()
            return
        }

        var dx = creature.field_70165_t - target.field_70165_t
        var dz = creature.field_70161_v - target.field_70161_v
        val length = sqrt(dx * dx + dz * dz)
        if (length < 1.0E-4) {
            // directly above or below the target: use the creature's facing as the direction
            val yaw = Math.toRadians(creature.field_70177_z.toDouble())
            dx = -sin(yaw)
            dz = cos(yaw)
        } else {
            // Normalised to unit length, so the goal lies exactly range blocks from the target
            // horizontally.
            dx /= length
            dz /= length
        }

        // Example: creature 3 blocks east of the target with range 8 gives a goal 8 blocks east,
        // hoverHeight above the target's Y.
        val goalX = target.field_70165_t + dx * range
        val goalY = target.field_70163_u + hoverHeight
        val goalZ = target.field_70161_v + dz * range
        if (!creature.func_70661_as().func_75492_a(goalX, goalY, goalZ, speed)) {
            // navigator refused the path; steer directly with the move helper
            creature.func_70661_as().func_75499_g()
            steerGoal = Vec3d(goalX, goalY, goalZ)
            creature.func_70605_aq().func_75642_a(goalX, goalY, goalZ, speed)
        }
    }

    private companion object {
        const val REPATH_INTERVAL_TICKS = 5
        const val BAND_INNER = 0.75
        const val BAND_OUTER = 1.25
        const val LOOK_SPEED_DEGREES = 30.0f
    }
}
