/*
 * Defines a waterloggable plant whose state combines a horizontal facing with a waterlogged flag,
 * packed together into one meta value. Placement points the facing back at the placer and takes
 * the wet flag from placedWaterlogged. The solidTop flag, fixed at construction, picks both the
 * selection box and the collision box.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.Block
import net.minecraft.block.BlockHorizontal
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyDirection
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * A waterloggable plant with a horizontal facing. With [solidTop] it has a solid leaf-level box; otherwise it is a
 * walk-through stem.
 */
open class HorizontalPlantBlock(spec: BlockSpec, private val solidTop: Boolean) : WaterloggablePlantBlock(spec) {

    companion object {
        @JvmField
        val FACING: PropertyDirection = BlockHorizontal.field_185512_D

        /**
         * Meta layout: bits 0–1 hold the horizontal facing index and bit 2 (value 4) holds the
         * waterlogged flag. The meta methods never write bit 3, and reading ignores it.
         */
        private const val FACING_MASK = 0b011

        private const val WET_BIT = 4

        /**
         * A full-width layer near the top of the block.
         */
        private val LEAF_AABB = AxisAlignedBB(0.0, 0.6875, 0.0, 1.0, 0.9375, 1.0)

        /**
         * A narrow full-height column in the middle of the block.
         */
        private val STEM_AABB = AxisAlignedBB(0.3125, 0.0, 0.3125, 0.6875, 1.0, 0.6875)
    }

    override fun submergedProperties(): Array<IProperty<*>> = arrayOf(FACING, SubmergedPlantBlock.WATERLOGGED)

    init {
        func_180632_j(
            func_176223_P().func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(SubmergedPlantBlock.WATERLOGGED, false)
        )
    }

    override fun func_176203_a(meta: Int): IBlockState {
        // Example: meta 6 gives facing index 6 and 3 = 2, and the wet test 6 and 4 = 4 is
        // non-zero, so the plant is waterlogged. Meta 14 yields the same state.
        return func_176223_P()
            .func_177226_a(FACING, EnumFacing.func_176731_b(meta and FACING_MASK))
            .func_177226_a(SubmergedPlantBlock.WATERLOGGED, meta and WET_BIT != 0)
    }

    override fun func_176201_c(state: IBlockState): Int {
        val base = state.func_177229_b(FACING).func_176736_b()
        val wet = if (state.func_177229_b(SubmergedPlantBlock.WATERLOGGED)) WET_BIT else 0
        // This reverses the read: facing index 2 plus waterlogged gives 2 or 4 = 6, so every state
        // written here reads back unchanged.
        return base or wet
    }

    override fun func_180642_a(
        world: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase
    ): IBlockState {
        // The facing is the opposite of the placer's horizontal facing, so the plant faces the
        // player who placed it.
        return func_176223_P()
            .func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
            .func_177226_a(SubmergedPlantBlock.WATERLOGGED, placedWaterlogged(world, pos))
    }

    @Suppress("DEPRECATION")
    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        if (solidTop) LEAF_AABB else STEM_AABB

    /**
     * Without solidTop the collision box is the null box, while the selection box above stays the
     * stem column. The stem can be targeted but not bumped into.
     */
    @Suppress("DEPRECATION")
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? =
        if (solidTop) LEAF_AABB else Block.field_185506_k
}
