/*
 * Brings a flier back to its home block when it is farther than [radius] from it and has no live
 * attack target. It keeps returning until it is within 0.8 of the radius. The anchor is set only
 * in onSpawned, so the goal never starts before that hook runs. Movement uses the navigator and
 * falls back to the move helper when the path is refused.
 */
package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.EntityCustomMob
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.util.math.BlockPos

class FlyWanderHomeGoal(
    private val creature: EntityCreature,
    private val speed: Double,
    private val radius: Int,
) : EntityAIBase(), EntitySpawnHook {

    private var anchor: BlockPos? = null

    init {
        func_75248_a(1)
    }

    override fun onSpawned() {
        // use the mob's home; if none is set, record the spawn block as its home
        val mob = creature as? EntityCustomMob
        // Writes the spawn block back as homePos only for an EntityCustomMob. Other creatures keep
        // only the local anchor and the home restriction set below.
        val home = mob?.homePos ?: BlockPos(creature).also { mob?.homePos = it }
        anchor = home
        creature.func_175449_a(home, radius)
    }

    override fun func_75250_a(): Boolean {
        val target = creature.func_70638_az()
        if (target != null && target.func_70089_S()) return false

        val anchor = this.anchor ?: return false
        val r = radius.toDouble()
        return creature.func_174818_b(anchor) > r * r
    }

    override fun func_75253_b(): Boolean {
        val anchor = this.anchor ?: return false

        val target = creature.func_70638_az()
        if (target != null && target.func_70089_S()) return false

        val stop = radius * RELEASE_FACTOR
        // For example, with radius 10 the return starts beyond 10 blocks and stops inside 8, so
        // the creature does not flip in and out at the edge.
        return creature.func_174818_b(anchor) > stop * stop
    }

    override fun func_75249_e() {
        moveToAnchor()
    }

    override fun func_75246_d() {
        // After a refused path the navigator stays empty, so this runs moveToAnchor again on each
        // tick, retrying the path and renewing the move helper target.
        if (creature.func_70661_as().func_75500_f()) moveToAnchor()
    }

    override fun func_75251_c() {
        creature.func_70661_as().func_75499_g()
    }

    private fun moveToAnchor() {
        val anchor = this.anchor ?: return
        val x = anchor.func_177958_n() + 0.5
        val y = anchor.func_177956_o() + 0.5
        val z = anchor.func_177952_p() + 0.5

        if (!creature.func_70661_as().func_75492_a(x, y, z, speed)) {
            // navigator refused the path; fall back to the move helper
            creature.func_70661_as().func_75499_g()
            creature.func_70605_aq().func_75642_a(x, y, z, speed)
        }
    }

    private companion object {
        /** Keep returning until the creature is a bit inside the radius, not just on its edge. */
        const val RELEASE_FACTOR = 0.8
    }
}
