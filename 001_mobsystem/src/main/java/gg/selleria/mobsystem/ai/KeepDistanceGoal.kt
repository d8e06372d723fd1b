package gg.selleria.mobsystem.ai

import net.minecraft.block.Block
import net.minecraft.block.material.Material
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.util.math.BlockPos
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Circle-strafes around the attack target at about [range] blocks, like vanilla bow strafing, while
 * avoiding steps onto lava, fire or drops deeper than the entity can step.
 */
class KeepDistanceGoal(
    private val entity: EntityCreature,
    private val moveSpeed: Double,
    private val range: Float,
) : EntityAIBase() {

    private var seeTime = 0
    /**
     * -1 means chasing, not strafing. 0 and up count ticks spent strafing.
     */
    private var strafingTime = -1
    private var strafingClockwise = false
    private var strafingBackwards = false

    init {
        func_75248_a(3)
    }

    override fun func_75250_a(): Boolean {
        val target = entity.func_70638_az() ?: return false
        return target.func_70089_S()
    }

    override fun func_75253_b(): Boolean =
        func_75250_a() || !entity.func_70661_as().func_75500_f()

    override fun func_75251_c() {
        seeTime = 0
        strafingTime = -1
        entity.func_70661_as().func_75499_g()
    }

    override fun func_75246_d() {
        val target = entity.func_70638_az() ?: return
        val distSq = entity.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v)
        val canSee = entity.func_70635_at().func_75522_a(target)
        // seeTime counts consecutive ticks in sight as positive and out of sight as negative. A
        // change of sight resets it to 0 before counting.
        if (canSee != seeTime > 0) seeTime = 0
        seeTime = if (canSee) seeTime + 1 else seeTime - 1

        val rangeSq = (range * range).toDouble()
        // Chase until within range and the target has been seen for 20 straight ticks. Chasing
        // resets strafing to -1.
        if (distSq > rangeSq || seeTime < 20) {
            entity.func_70661_as().func_75497_a(target, moveSpeed)
            strafingTime = -1
        } else {
            entity.func_70661_as().func_75499_g()
            strafingTime++
        }
        // Every 20 strafing ticks, each direction flips with a 30% chance.
        if (strafingTime >= 20) {
            if (entity.func_70681_au().nextFloat() < 0.3f) strafingClockwise = !strafingClockwise
            if (entity.func_70681_au().nextFloat() < 0.3f) strafingBackwards = !strafingBackwards
            strafingTime = 0
        }
        if (strafingTime > -1) {
            when {
                // Between 25% and 75% of range squared the direction is kept. With range 8 the
                // entity backs off inside 4 blocks and closes in beyond about 6.9.
                distSq > rangeSq * 0.75 -> strafingBackwards = false
                distSq < rangeSq * 0.25 -> strafingBackwards = true
            }
            entity.func_70625_a(target, 30.0f, 30.0f)

            var forward = if (strafingBackwards) -0.5f else 0.5f
            var strafe = if (strafingClockwise) 0.5f else -0.5f

            // on the ground, drop the forward part of an unsafe step and try the other strafe side
            // before giving up on strafing
            if (entity.field_70122_E) {
                if (!isSafeStep(forward, 0f)) forward = 0f
                if (!isSafeStep(0f, strafe)) {
                    strafe = -strafe
                    if (!isSafeStep(0f, strafe)) strafe = 0f
                }
            }

            entity.func_70605_aq().func_188488_a(forward, strafe)
        } else {
            entity.func_70671_ap().func_75651_a(target, 30.0f, 30.0f)
        }
    }

    /**
     * Probes three columns just ahead of the entity in the candidate move direction (center and both
     * sides) and returns false if any of them is unsafe.
     */
    private fun isSafeStep(forward: Float, strafe: Float): Boolean {
        val yawRad = Math.toRadians(entity.field_70177_z.toDouble())
        val sinY = sin(yawRad)
        val cosY = cos(yawRad)
        // Rotates the (strafe, forward) input by yaw into a world direction.
        var dx = (strafe * cosY - forward * sinY)
        var dz = (forward * cosY + strafe * sinY)
        val length = sqrt(dx * dx + dz * dz)
        // A zero input moves nowhere, so there is nothing to probe.
        if (length < 1.0E-4) return true
        dx /= length
        dz /= length
        val half = entity.field_70130_N / 2.0
        // Probe half a block beyond the entity's edge. field_70130_N of 0.6 puts the probe 0.8
        // blocks ahead of the centre.
        val ahead = half + 0.5
        val cx = entity.field_70165_t + dx * ahead
        val cz = entity.field_70161_v + dz * ahead
        // perpendicular offset so the sides of the entity's width are checked too
        val tx = -dz * half
        val tz = dx * half
        return isSafeColumn(cx, cz) && isSafeColumn(cx + tx, cz + tz) && isSafeColumn(cx - tx, cz - tz)
    }

    /**
     * Scans down from the entity's feet level at (x,z), at most `max(1, ceil(stepHeight))` blocks.
     * Returns false on lava or fire, true at the first block with a collision box, and false if none
     * is found.
     */
    private fun isSafeColumn(x: Double, z: Double): Boolean {
        val world = entity.field_70170_p
        val feetY = floor(entity.field_70163_u).toInt()
        // Scans at least one block below the feet. field_70138_W of 0.6 gives ceil 1, so dy covers
        // 0 and 1.
        val maxDrop = maxOf(1, ceil(entity.field_70138_W).toInt())
        val pos = BlockPos.MutableBlockPos()
        for (dy in 0..maxDrop) {
            pos.func_181079_c(floor(x).toInt(), feetY - dy, floor(z).toInt())
            val state = world.func_180495_p(pos)
            val material = state.func_185904_a()
            if (material == Material.field_151587_i || material == Material.field_151581_o) return false
            // No collision box here, so look one block lower.
            if (state.func_185890_d(world, pos) == Block.field_185506_k) continue
            return true
        }
        // Every scanned block was passable, so the drop is deeper than the scan and the step
        // counts as unsafe.
        return false
    }
}
