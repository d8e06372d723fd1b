package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.state.IBlockState
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/**
 * Static ceiling plant for spore blossom, with bounds hanging from the top of
 * the block.
 */
class SporeBlossomBlock(spec: BlockSpec) : StaticPlantBlock(spec) {

    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        BLOSSOM_AABB

    companion object {
        /**
         * Spans 1/16 to 15/16 horizontally and 10/16 up to the top, so the shape is 6/16 tall and
         * hangs from the ceiling.
         */
        val BLOSSOM_AABB: AxisAlignedBB = AxisAlignedBB(
            0.0625,
            0.625,
            0.0625,
            0.9375,
            1.0,
            0.9375
        )
    }
}
