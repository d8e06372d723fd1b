package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.entity.ai.RandomPositionGenerator
import net.minecraft.util.math.Vec3d

/**
 * Walks the mob to a random nearby spot.
 *
 * - {@code speed} number &mdash; how fast the mob walks to the chosen point, as a path-navigation speed
 *   modifier.
 * - {@code chance} number &mdash; mean number of ticks between strolls (default {@code 80}): on any
 *   given tick, the mob may stroll to a new spot with probability {@code 1/chance}.
 */
internal class RandomStrollGoal(
    private val creature: EntityCreature,
    val strollSpeed: Double,
    val strollChance: Int = 80,
) : EntityAIBase() {

    private var dest: Vec3d? = null

    init { func_75248_a(1) }  // movement mutex bit -- only one movement goal runs at a time.

    override fun func_75250_a(): Boolean {
        // Passes on one check in strollChance. At 80, with one check per tick, that averages one
        // stroll every 80 ticks (4 seconds).
        if (creature.func_70681_au().nextInt(strollChance) != 0) return false
        // Without a destination the goal does not start, and dest keeps its old value. It is
        // overwritten every time this returns true.
        dest = destination() ?: return false
        return true
    }

    override fun func_75253_b(): Boolean = !creature.func_70661_as().func_75500_f()  // run until the path is complete

    override fun func_75249_e() {
        // func_75250_a sets dest whenever it returns true.
        val d = dest ?: return
        creature.func_70661_as().func_75492_a(d.field_72450_a, d.field_72448_b, d.field_72449_c, strollSpeed)
    }

    /** In water the mob heads for land if it can, otherwise anywhere; on land it mostly picks a land
     *  spot, occasionally any spot. */
    private fun destination(): Vec3d? {
        if (creature.func_70090_H()) {
            // In water, a land spot within 15 blocks is tried first, then any spot within 10. The
            // result is null if both fail.
            return RandomPositionGenerator.func_191377_b(creature, 15, 7) ?: RandomPositionGenerator.func_75463_a(creature, 10, 7)
        }
        // Usually a land spot within 10 blocks horizontally and 7 vertically; rarely (~0.1%) any spot.
        return if (creature.func_70681_au().nextFloat() >= ANY_TARGET_PROBABILITY) {
            RandomPositionGenerator.func_191377_b(creature, 10, 7)
        } else {
            RandomPositionGenerator.func_75463_a(creature, 10, 7)
        }
    }

    private companion object {
        /** The chance that a stroll picks any destination instead of a land spot. */
        const val ANY_TARGET_PROBABILITY = 0.001f
    }
}
