/*
 * Defines a small dripleaf on top of HorizontalPlantBlock, adding a lower/upper HALF property
 * beside the FACING and WATERLOGGED properties, which are not declared here. All three pack into
 * four metadata bits: the low two hold the horizontal facing index, 0x04 marks the upper half and
 * 0x08 marks waterlogged. Both the default state and placement force the lower half.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.BlockDoublePlant
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyEnum
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Small dripleaf plant with a horizontal facing, a lower/upper half and a
 * waterlogged flag.
 */
class SmallDripleafBlock(spec: BlockSpec) : HorizontalPlantBlock(spec, false) {

    init {
        func_180632_j(func_176223_P().func_177226_a(HALF, BlockDoublePlant.EnumBlockHalf.LOWER))
    }

    override fun submergedProperties(): Array<IProperty<*>> = arrayOf(FACING, HALF, WATERLOGGED)

    /**
     * Example: for meta 14, the facing index is 14 and 3 = 2, 14 and 4 is nonzero so the half is
     * UPPER, and 14 and 8 is nonzero so the block is waterlogged.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P()
        .func_177226_a(FACING, EnumFacing.func_176731_b(meta and 0x03))
        .func_177226_a(
            HALF,
            if (meta and UPPER_BIT == 0) BlockDoublePlant.EnumBlockHalf.LOWER else BlockDoublePlant.EnumBlockHalf.UPPER
        )
        .func_177226_a(WATERLOGGED, meta and WET_BIT != 0)

    /**
     * Inverse of func_176203_a: facing index 1 with the lower half and dry encodes as 1, and the
     * same facing upper and wet adds 12 for 13.
     */
    override fun func_176201_c(state: IBlockState): Int =
        state.func_177229_b(FACING).func_176736_b() or
            (if (state.func_177229_b(HALF) == BlockDoublePlant.EnumBlockHalf.UPPER) UPPER_BIT else 0) or
            (if (state.func_177229_b(WATERLOGGED)) WET_BIT else 0)

    /**
     * Whatever half the superclass state holds, placement resets it to LOWER.
     */
    override fun func_180642_a(
        worldIn: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase
    ): IBlockState =
        super.func_180642_a(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer)
            .func_177226_a(HALF, BlockDoublePlant.EnumBlockHalf.LOWER)

    companion object {
        @JvmField val HALF: PropertyEnum<BlockDoublePlant.EnumBlockHalf> =
            PropertyEnum.func_177709_a("half", BlockDoublePlant.EnumBlockHalf::class.java)

        private const val UPPER_BIT = 0x04
        private const val WET_BIT = 0x08
    }
}
