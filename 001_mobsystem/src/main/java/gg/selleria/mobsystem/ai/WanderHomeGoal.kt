package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.EntityCustomMob

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction
import net.minecraft.util.math.BlockPos

// Keeps a creature inside a sphere of the given radius around its home point, and stands down while it has a living target.
//
// The home point is the mob's stored home position when it is an [EntityCustomMob] that has one; otherwise the creature's
// current position is taken and stored on the mob.
class WanderHomeGoal(
    private val creature: EntityCreature,
    speed: Double,
    private val radius: Int
) : EntityAIMoveTowardsRestriction(creature, speed), EntitySpawnHook {

    // Re-anchors the home restriction on spawn.
    override fun onSpawned() {
        val mob = creature as? EntityCustomMob
        // A stored home wins; otherwise the current block position is used and stored on an
        // EntityCustomMob only, so other creatures re-anchor where they stand on each spawn.
        val home = mob?.homePos ?: BlockPos(creature).also { mob?.homePos = it }
        creature.func_175449_a(home, radius)
    }

    override fun func_75250_a(): Boolean {
        val target = creature.func_70638_az()
        // Only a live target blocks the goal; once the target is dead, the pull back home resumes.
        if (target != null && target.func_70089_S()) return false
        return super.func_75250_a()
    }
}
