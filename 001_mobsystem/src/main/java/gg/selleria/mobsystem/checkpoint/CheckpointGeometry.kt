package gg.selleria.mobsystem.checkpoint

import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d

/**
 * The checkpoint's trigger volume — the 5x5x5 box around its center pad block —
 * and the center point of a checkpoint block.
 */
object CheckpointGeometry {

    /**
     * The max edge adds 1 because a block position is its block's min corner: a centre at x = 10
     * gives 8.0..13.0, five blocks wide.
     */
    fun volume(center: BlockPos): AxisAlignedBB = AxisAlignedBB(
        center.func_177958_n() - CheckpointConstants.HALF.toDouble(),
        center.func_177956_o() - CheckpointConstants.HALF.toDouble(),
        center.func_177952_p() - CheckpointConstants.HALF.toDouble(),
        center.func_177958_n() + CheckpointConstants.HALF + 1.0,
        center.func_177956_o() + CheckpointConstants.HALF + 1.0,
        center.func_177952_p() + CheckpointConstants.HALF + 1.0
    )

    /**
     * Adding 0.5 on each axis gives the middle of the block.
     */
    fun centre(pos: BlockPos): Vec3d = Vec3d(
        pos.func_177958_n() + 0.5,
        pos.func_177956_o() + 0.5,
        pos.func_177952_p() + 0.5
    )
}
