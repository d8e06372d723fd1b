/*
 * Defines a composter block that takes its material, sound, strength and light from a BlockSpec
 * and overrides only its render layer and two state queries.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/** Composter container block. */
class ComposterBlock(spec: BlockSpec) : Block(spec.preset.material) {
    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * A SOLID spec layer returns BlockRenderLayer.SOLID directly; any other layer uses its
     * mcLayer.
     */
    override fun func_180664_k() = if (layer == RenderLayer.SOLID) BlockRenderLayer.SOLID else layer.mcLayer

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false
}
