package gg.selleria.mobsystem.entity

import net.minecraft.block.Block
import net.minecraft.block.BlockFence
import net.minecraft.block.BlockFenceGate
import net.minecraft.block.BlockWall
import net.minecraft.entity.EntityLiving
import net.minecraft.pathfinding.PathNavigateGround
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Ground navigator whose waypoint reach grows with the entity's measured
 * horizontal speed, so fast movers advance along their path instead of
 * overshooting waypoints. At low speed it behaves like the vanilla navigator.
 */
class SpeedScaledGroundNavigator(entity: EntityLiving, world: World) : PathNavigateGround(entity, world) {

    /**
     * NaN and Int.MIN_VALUE make the first sample non-consecutive, so it reports 0 rather than a
     * distance from the origin.
     */
    private var lastX = Double.NaN
    private var lastZ = Double.NaN
    private var lastTick = Int.MIN_VALUE

    /**
     * Besides the vanilla check, also accepts a position resting on a block
     * below with a non-empty collision box of positive height. Fences, walls
     * and fence gates are excluded.
     */
    override fun func_188555_b(pos: BlockPos): Boolean {
        if (super.func_188555_b(pos)) return true
        val below = pos.func_177977_b()
        val state = field_75513_b.func_180495_p(below)
        val block = state.func_177230_c()
        if (block is BlockFence || block is BlockWall || block is BlockFenceGate) return false
        // A null or empty collision box cannot be stood on.
        val box = state.func_185890_d(field_75513_b, below) ?: return false
        return box != Block.field_185506_k && box.field_72337_e > 0.0
    }

    override fun func_75508_h() {
        super.func_75508_h()
        // Sampled before any early return so the tick counter stays continuous even while there is
        // no path.
        val speed = horizontalSpeedPerTick()
        // Advance past the current waypoint early when the reach widened by
        // the current speed already covers it.
        val path = this.field_75514_c ?: return
        if (path.func_75879_b()) return
        // The final waypoint is never skipped; the vanilla check must reach it.
        if (path.func_75873_e() >= path.func_75874_d() - 1) return
        // Speed 0.8 blocks/tick gives a reach of 1.2 blocks. The reach only ever widens
        // field_188561_o, never narrows it.
        val window = max(field_188561_o.toDouble(), speed * REACH_PER_TICK_SPEED)
        if (window <= field_188561_o) return
        val point = path.func_186310_f()
        // Waypoints are block corners, so +0.5 measures from the block centre. Vertical tolerance
        // stays one block at any speed.
        if (abs(field_75515_a.field_70165_t - (point.field_72450_a + 0.5)) < window &&
            abs(field_75515_a.field_70161_v - (point.field_72449_c + 0.5)) < window &&
            abs(field_75515_a.field_70163_u - point.field_72448_b) < 1.0
        ) {
            path.func_75872_c(path.func_75873_e() + 1)
        }
    }

    /** Horizontal speed from actual movement, sampled tick-to-tick. Returns
        0 on the first sample, after any gap between updates, and on
        teleport-sized displacement. */
    private fun horizontalSpeedPerTick(): Double {
        val dx = field_75515_a.field_70165_t - lastX
        val dz = field_75515_a.field_70161_v - lastZ
        val consecutive = field_75510_g == lastTick + 1
        // Stored before the checks, so a rejected sample still seeds the next one.
        lastX = field_75515_a.field_70165_t
        lastZ = field_75515_a.field_70161_v
        lastTick = field_75510_g
        if (!consecutive) return 0.0
        val step = sqrt(dx * dx + dz * dz)
        return if (step > MAX_SPEED_PER_TICK) 0.0 else step
    }

    private companion object {
        // Per-tick displacement above this is treated as a teleport, not movement.
        const val MAX_SPEED_PER_TICK = 3.0

        // Waypoint reach per block/tick of horizontal speed.
        const val REACH_PER_TICK_SPEED = 1.5
    }
}
