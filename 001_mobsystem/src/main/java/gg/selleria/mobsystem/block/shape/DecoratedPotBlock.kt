/*
 * Declares a pot that faces one of four horizontal directions, is neither opaque nor a full cube,
 * and has a bounding box inset on its horizontal sides.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import net.minecraft.block.BlockHorizontal
import net.minecraft.block.state.IBlockState
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/**
 * Horizontal-facing decorated pot.
 */
class DecoratedPotBlock(spec: BlockSpec) : HorizontalPropBlock(spec) {

    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false
    init {
        // The default state is NORTH, taken from the base state of field_176227_L.
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.NORTH))

        // As in CubeBlock's non-SOLID case, this flag and the 0 below mark the pot as not a full
        // block and not blocking light.
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB = POT_AABB

    private companion object {
        /**
         * Covers 1/16 to 15/16 on X and Z, so 14/16 wide, and the full height on Y.
         */
        val POT_AABB: AxisAlignedBB = AxisAlignedBB(
            1.0 / 16.0, 0.0,  1.0 / 16.0,
            15.0 / 16.0, 1.0,  15.0 / 16.0
        )
    }
}
