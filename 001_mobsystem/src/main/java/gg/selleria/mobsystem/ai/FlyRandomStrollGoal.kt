/*
 * Picks a random air block near the home position and steers the flier there at a quarter of its
 * speed through the move helper, without using the navigator. The start check passes only while
 * the move helper is idle, on a 1-in-[chance] roll. The start step samples the destination, the
 * tick sends the move target again, and the run ends on arrival, when there is an attack target,
 * or after a timeout.
 */
package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.EntityCustomMob
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.util.math.BlockPos

/**
 * Drifts a flier to a random free spot near its home position (or near its current block if no home
 * is set).
 */
class FlyRandomStrollGoal(
    private val creature: EntityCreature,
    private val speed: Double,
    private val chance: Int = 80,
) : EntityAIBase() {

    private var destX = 0.0
    private var destY = 0.0
    private var destZ = 0.0
    private var hasDestination = false
    /**
     * Counts ticks since the destination was picked and caps a stroll at MAX_HOP_TICKS (100).
     */
    private var hopTicks = 0

    init {
        func_75248_a(1)
    }

    override fun func_75250_a(): Boolean {
        // Returns false while the move helper already has a move target.
        if (creature.func_70605_aq().func_75640_a()) return false
        return creature.func_70681_au().nextInt(chance) == 0
    }

    override fun func_75253_b(): Boolean {
        if (!hasDestination) return false
        // stop strolling once the creature has an attack target
        if (creature.func_70638_az() != null) return false
        if (hopTicks >= MAX_HOP_TICKS) return false
        return creature.func_70092_e(destX, destY, destZ) > ARRIVED_DIST_SQ
    }

    override fun func_75249_e() {
        val home = (creature as? EntityCustomMob)?.homePos ?: BlockPos(creature)
        // Makes up to three tries and skips any candidate that is not air. If all three fail,
        // hasDestination stays false and the continue check ends the goal at once.
        repeat(SAMPLES) {
            // The offsets are nextInt(15) - 7 and nextInt(11) - 5, so the spot lies within ±7
            // blocks horizontally and ±5 blocks vertically of home.
            val candidate = home.func_177982_a(
                creature.func_70681_au().nextInt(SPREAD_XZ) - SPREAD_XZ / 2,
                creature.func_70681_au().nextInt(SPREAD_Y) - SPREAD_Y / 2,
                creature.func_70681_au().nextInt(SPREAD_XZ) - SPREAD_XZ / 2,
            )
            if (!creature.field_70170_p.func_175623_d(candidate)) return@repeat
            destX = candidate.func_177958_n() + 0.5
            destY = candidate.func_177956_o() + 0.5
            destZ = candidate.func_177952_p() + 0.5
            hasDestination = true
            hopTicks = 0
            creature.func_70605_aq().func_75642_a(destX, destY, destZ, speed * STROLL_SPEED_FACTOR)
            if (creature.func_70638_az() == null) {
                creature.func_70671_ap().func_75650_a(
                    destX, destY, destZ,
                    LOOK_YAW_DEGREES, LOOK_PITCH_DEGREES,
                )
            }
            return
        }
    }

    override fun func_75246_d() {
        if (!hasDestination) return
        // The move target is set again on every tick, since the move helper holds it for only one
        // update.
        hopTicks++
        creature.func_70605_aq().func_75642_a(destX, destY, destZ, speed * STROLL_SPEED_FACTOR)
    }

    override fun func_75251_c() {
        hasDestination = false
        hopTicks = 0
    }

    private companion object {
        const val SAMPLES = 3
        /**
         * A squared distance of 0.25 gives an arrival radius of 0.5 blocks.
         */
        const val ARRIVED_DIST_SQ = 0.25
        const val MAX_HOP_TICKS = 100

        const val SPREAD_XZ = 15
        const val SPREAD_Y = 11
        const val STROLL_SPEED_FACTOR = 0.25

        const val LOOK_YAW_DEGREES = 180.0f
        const val LOOK_PITCH_DEGREES = 20.0f
    }
}
