package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyDirection
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

import kotlin.ranges.coerceAtLeast

/**
 * A coral fan clamped to a side wall. Its waterlogged state is read from
 * the world at placement time.
 */
class CoralWallFanBlock(spec: BlockSpec) : WaterloggablePlantBlock(spec) {

    override fun submergedProperties(): Array<IProperty<*>> =
        arrayOf(FACING, WATERLOGGED)

    init {
        func_180632_j(func_176223_P().func_177226_a(FACING, EnumFacing.NORTH))
    }

    /**
     * A facing field of 0 is clamped to index 0. For example, meta 0xA gives facing bits 2, so
     * index 1, and the set dry bit makes it not waterlogged.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P()
        .func_177226_a(FACING, EnumFacing.func_176731_b(((meta and FACING_MASK) - 1).coerceAtLeast(0)))
        .func_177226_a(WATERLOGGED, meta and DRY_BIT == 0)

    /**
     * Storing index + 1 keeps the facing bits nonzero. A dry fan at index 3 stores 4 or 8 = 12.
     */
    override fun func_176201_c(state: IBlockState): Int {
        val dir = state.func_177229_b(FACING).func_176736_b() + 1
        val wl = if (state.func_177229_b(WATERLOGGED)) 0 else DRY_BIT
        return dir or wl
    }

    override fun func_180642_a(
        world: World, pos: BlockPos, facing: EnumFacing, hitX: Float, hitY: Float, hitZ: Float,
        meta: Int, placer: EntityLivingBase
    ): IBlockState {
        // A click on a top or bottom face falls back to the opposite of the placer's horizontal facing;
        // a side click attaches to that side.
        val attachFacing = if (facing.func_176740_k() == EnumFacing.Axis.Y) placer.func_174811_aO().func_176734_d() else facing
        // Only waterlogging depends on the world; the facing comes from the click alone.
        return func_176223_P()
            .func_177226_a(FACING, attachFacing)
            .func_177226_a(WATERLOGGED, placedWaterlogged(world, pos))
    }

    companion object {
        @JvmField
        val FACING: PropertyDirection = PropertyDirection.func_177712_a(
            "facing", EnumFacing.Plane.HORIZONTAL)
        /**
         * The low three bits hold the horizontal index plus one; bit 3 marks the fan as dry.
         */
        private const val FACING_MASK = 0x7
        private const val DRY_BIT = 0x8
    }
}
