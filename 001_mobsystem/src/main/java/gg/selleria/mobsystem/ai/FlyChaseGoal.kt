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
        func_75248_a(3)
    }

    override fun func_75250_a(): Boolean {
        // Range isn't checked here. A target beyond follow range still starts the task, which then
        // ends at the next continue check.
        val target = creature.func_70638_az()
        return target != null && target.func_70089_S()
    }

    override fun func_75253_b(): Boolean {
        val target = creature.func_70638_az() ?: return false
        if (!target.func_70089_S()) return false
        // A missing attribute falls back to 16 blocks. The range is compared squared, e.g. 16
        // gives 256.
        val followRange = creature.func_110148_a(SharedMonsterAttributes.field_111265_b)?.func_111126_e() ?: 16.0
        return creature.func_70068_e(target) <= followRange * followRange
    }

    override fun func_75249_e() {
        repathCooldown = 0
        // Both start at zero, so the first update repaths and may swing at once.
        attackCooldown = 0
    }

    override fun func_75251_c() {
        // Cooldowns are not reset here; startExecuting does that.
        creature.func_70661_as().func_75499_g()
    }

    override fun func_75246_d() {
        val target = creature.func_70638_az() ?: return
        creature.func_70671_ap().func_75651_a(target, LOOK_SPEED_DEGREES, LOOK_SPEED_DEGREES)
        // The destination sits `hoverHeight` blocks above the target.
        val targetX = target.field_70165_t
        val targetY = target.field_70163_u + hoverHeight
        val targetZ = target.field_70161_v
        // Decremented before the check, so from 0 the first tick repaths, then every 5 ticks
        // after.
        repathCooldown--
        if (repathCooldown <= 0) {
            repathCooldown = REPATH_INTERVAL_TICKS
            // If no path can be built, steer straight at the hover point instead.
            if (!creature.func_70661_as().func_75492_a(targetX, targetY, targetZ, speed)) {
                creature.func_70661_as().func_75499_g()
                creature.func_70605_aq().func_75642_a(targetX, targetY, targetZ, speed)
            }
        }
        // Without a path, steer the move helper straight at the hover point.
        if (creature.func_70661_as().func_75500_f()) {
            creature.func_70605_aq().func_75642_a(targetX, targetY, targetZ, speed)
        }

        if (!meleeAttack) return
        // Swing + hit only once within melee reach.
        if (attackCooldown > 0) attackCooldown--
        val attackReachSq = creature.field_70130_N * 2f * (creature.field_70130_N * 2f) + target.field_70130_N
        if (attackCooldown <= 0 && creature.func_70068_e(target) <= attackReachSq) {
            attackCooldown = ATTACK_INTERVAL_TICKS
            creature.func_184609_a(EnumHand.MAIN_HAND)
            creature.func_70652_k(target)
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
