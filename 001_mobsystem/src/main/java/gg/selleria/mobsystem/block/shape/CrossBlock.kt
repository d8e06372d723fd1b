package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockBush
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/**
 * Cross-shaped plant block that can be placed on any block and is drawn
 * in the [RenderLayer] the spec asks for.
 */
class CrossBlock(spec: BlockSpec) : BlockBush(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * The spec's layer decides, and BlockBush's own layer is passed as the alternative.
     */
    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())

    /**
     * Accepting every state as soil lets the plant stand on any block.
     */
    override fun func_185514_i(state: IBlockState): Boolean = true
}
