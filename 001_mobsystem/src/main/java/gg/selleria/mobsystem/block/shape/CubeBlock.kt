package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/**
 * Full-cube block drawn in the spec's [RenderLayer].
 */
class CubeBlock(spec: BlockSpec) : Block(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    /**
     * Only SOLID cubes are opaque; the other layers let the neighbouring
     * faces render.
     */
    override fun func_149662_c(state: IBlockState): Boolean = layer == RenderLayer.SOLID

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // Only SOLID cubes count as full blocks and block light.
        field_149787_q = spec.renderLayer == RenderLayer.SOLID
        // Opacity 255 fully stops light, while 0 lets it pass through translucent or cutout cubes.
        func_149713_g(if (spec.renderLayer == RenderLayer.SOLID)  255 else 0)
    }

    /**
     * Unlike the other shapes, this uses the spec layer directly, with no fallback.
     */
    override fun func_180664_k(): BlockRenderLayer = layer.mcLayer

    /**
     * This reports a full cube for every layer, even when the block is not opaque.
     */
    override fun func_149686_d(state: IBlockState): Boolean = true
}
