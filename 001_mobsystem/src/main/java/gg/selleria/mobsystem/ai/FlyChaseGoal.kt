package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.util.EnumHand

/**
 * Chase goal for flying mobs. Runs while the creature has a living attack target within
 * follow range, keeps the creature moving toward a point `hoverHeight` blocks above the
 * target, looks at it, and - when [meleeAttack] is set - swings at it once within melee reach.
 */
open class FlyChaseGoal(
    private val creature: EntityCreature,
    private val speed: Double,
    private val hoverHeight: Double,
    private val meleeAttack: Boolean,
) : EntityAIBase() {

    /** Ticks until the next pathfinder repath. */
    private var repathCooldown = 0

    /** Ticks until the arm can swing again; resets to [ATTACK_INTERVAL_TICKS] after a hit. */
    private var attackCooldown = 0

    init {
        // Mask 3 sets bits 1 and 2, so no task sharing either bit can run alongside this one.
        mutexBits = 3
    }

    override fun shouldExecute(): Boolean {
        // Range isn't checked here. A target beyond follow range still starts the task, which then
        // ends at the next continue check.
        val target = creature.attackTarget
        return target != null && target.isEntityAlive
    }

    override fun shouldContinueExecuting(): Boolean {
        val target = creature.attackTarget ?: return false
        if (!target.isEntityAlive) return false
        // A missing attribute falls back to 16 blocks. The range is compared squared, e.g. 16
        // gives 256.
        val followRange = creature.getEntityAttribute(SharedMonsterAttributes.FOLLOW_RANGE)?.attributeValue ?: 16.0
        return creature.getDistanceSq(target) <= followRange * followRange
    }

    override fun startExecuting() {
        repathCooldown = 0
        // Both start at zero, so the first update repaths and may swing at once.
        attackCooldown = 0
    }

    override fun resetTask() {
        // Cooldowns are not reset here; startExecuting does that.
        creature.navigator.clearPath()
    }

    override fun updateTask() {
        val target = creature.attackTarget ?: return
        creature.lookHelper.setLookPositionWithEntity(target, LOOK_SPEED_DEGREES, LOOK_SPEED_DEGREES)
        // The destination sits `hoverHeight` blocks above the target.
        val targetX = target.posX
        val targetY = target.posY + hoverHeight
        val targetZ = target.posZ
        // Decremented before the check, so from 0 the first tick repaths, then every 5 ticks
        // after.
        repathCooldown--
        if (repathCooldown <= 0) {
            repathCooldown = REPATH_INTERVAL_TICKS
            // If no path can be built, steer straight at the hover point instead.
            if (!creature.navigator.tryMoveToXYZ(targetX, targetY, targetZ, speed)) {
                creature.navigator.clearPath()
                creature.moveHelper.setMoveTo(targetX, targetY, targetZ, speed)
            }
        }
        // Without a path, steer the move helper straight at the hover point.
        if (creature.navigator.noPath()) {
            creature.moveHelper.setMoveTo(targetX, targetY, targetZ, speed)
        }

        if (!meleeAttack) return
        // Swing + hit only once within melee reach.
        if (attackCooldown > 0) attackCooldown--
        val horizontal = creature.width * 2f * (creature.width * 2f) + target.width
        if (attackCooldown <= 0 && creature.getDistanceSq(target) <= horizontal) {
            attackCooldown = ATTACK_INTERVAL_TICKS
            creature.swingArm(EnumHand.MAIN_HAND)
            creature.attackEntityAsMob(target)
        }
    }

    private companion object {
        /** Ticks between repaths. */
        const val REPATH_INTERVAL_TICKS = 5

        /** Ticks between swings. */
        const val ATTACK_INTERVAL_TICKS = 20

        /** Max look turn per tick, in degrees. */
        const val LOOK_SPEED_DEGREES = 30f
    }
}
