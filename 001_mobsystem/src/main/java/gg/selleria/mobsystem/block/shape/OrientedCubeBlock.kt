package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockHorizontal
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing

/**
 * Full-size block oriented by `facing`.
 */
class OrientedCubeBlock(spec: BlockSpec) : HorizontalPropBlock(spec) {

    init {
        // NORTH is only the default state; placement can set another FACING.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.NORTH))
        val opaque = spec.renderLayer == RenderLayer.SOLID
        // Only solid specs count as full, light-blocking blocks; any other layer gets opacity 0 so
        // neighbours stay lit.
        field_149787_q = opaque
        func_149713_g(if (opaque) 255 else 0)
    }

    /** Solid specs render on the solid pass; any other layer uses its own vanilla layer. */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.SOLID else layer.mcLayer

    override fun func_149662_c(state: IBlockState): Boolean = layer == RenderLayer.SOLID

    /**
     * The shape stays a full cube even when the block is not opaque.
     */
    override fun func_149686_d(state: IBlockState): Boolean = true
}
