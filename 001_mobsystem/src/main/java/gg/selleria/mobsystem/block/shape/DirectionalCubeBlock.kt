/*
 * Declares a full cube whose state holds a single facing from BlockDirectional, which may point up
 * or down as well as to the sides. Two overrides turn that facing into an int and back using the
 * facing's index. The spec's render layer sets the opacity, the full-block flag and the light
 * value together, as in CubeBlock.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockDirectional
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Full-cube block with a `facing` property, placed facing opposite to the
 * clicked face.
 */
class DirectionalCubeBlock(spec: BlockSpec) : BlockDirectional(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BlockDirectional.field_176387_N, EnumFacing.NORTH))
        // Only SOLID cubes count as full blocks and block light (as in [CubeBlock]).
        field_149787_q = spec.renderLayer == RenderLayer.SOLID
        func_149713_g(if (spec.renderLayer == RenderLayer.SOLID)  255 else 0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.SOLID else layer.mcLayer

    /**
     * The container must register field_176387_N, because the default state, the int conversion
     * and placement all set that property.
     */
    override fun func_180661_e(): BlockStateContainer {
        return BlockStateContainer(this, BlockDirectional.field_176387_N)
    }

    override fun func_176203_a(meta: Int): IBlockState {
        // This reverses the state-to-int override below, so the facing written as an int is the
        // one read back.
        return func_176223_P().func_177226_a(BlockDirectional.field_176387_N, EnumFacing.func_82600_a(meta))
    }

    override fun func_176201_c(state: IBlockState): Int {
        // The stored int is the facing's index, so all six facings fit without any other bits.
        return state.func_177229_b(BlockDirectional.field_176387_N).func_176745_a()
    }

    override fun func_180642_a(
        world: World, pos: BlockPos, facing: EnumFacing,
        hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase,
    ): IBlockState {
        // Clicking the top face of a block gives UP, and the block is placed facing DOWN.
        return func_176223_P().func_177226_a(BlockDirectional.field_176387_N, facing.func_176734_d())
    }

    /**
     * Opacity follows the layer, matching the full-block flag set in init.
     */
    override fun func_149662_c(state: IBlockState): Boolean = layer == RenderLayer.SOLID

    override fun func_149686_d(state: IBlockState): Boolean = true
}
