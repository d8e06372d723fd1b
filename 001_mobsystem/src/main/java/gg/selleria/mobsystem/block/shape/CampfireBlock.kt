/*
 * Defines a campfire on top of HorizontalPropBlock by adding a LIT flag to the horizontal facing,
 * and both are packed into metadata. getLightValue returns the spec's light only while LIT is true
 * and zero otherwise. The box from func_185496_a is the lower half of the cell, the same for every
 * state.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockHorizontal
import net.minecraft.block.properties.PropertyBool
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/** Campfire skeleton. */
@Suppress("DEPRECATION")
class CampfireBlock(spec: BlockSpec) : HorizontalPropBlock(spec) {
    /**
     * Read by getLightValue on each call rather than fixed at construction, because the answer
     * depends on the state's LIT flag.
     */
    private val litLight = spec.light

    init {
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.NORTH)
            .func_177226_a(LIT, true))
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, BlockHorizontal.field_185512_D, LIT)

    /**
     * The two low bits choose the facing through func_176731_b, bit 2 sets LIT, and bit 3 is
     * ignored. Meta 5 (binary 101) gives horizontal index 1 with LIT true.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P()
        .func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.func_176731_b(meta and 3))
        .func_177226_a(LIT, meta and 4 != 0)

    /**
     * Inverse of func_176203_a: horizontal index 1 while lit gives 1 or 4 = 5. The if expression
     * is the whole right operand of or, so the lit bit is added on top of the index.
     */
    override fun func_176201_c(state: IBlockState): Int =
        state.func_177229_b(BlockHorizontal.field_185512_D).func_176736_b() or
                if (state.func_177229_b(LIT)) 4 else 0

    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int =
        if (state.func_177229_b(LIT)) litLight else 0

    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        CAMPFIRE_AABB
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun func_193383_a(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    companion object {
        @JvmField val LIT: PropertyBool = PropertyBool.func_177716_a("lit")
        private val CAMPFIRE_AABB = AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 0.5, 1.0)
    }
}
