/*
 * Defines a bush block with no state properties, built from a spec's material, sound and preset.
 * Its render-layer override turns a SOLID spec into CUTOUT, and unlike the other shapes here,
 * func_149686_d answers true.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/** Azalea bush skeleton. */
@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class AzaleaBushBlock(spec: BlockSpec) : Block(spec.preset.material) {
    /**
     * Stored for func_180664_k, which reads it after construction.
     */
    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        field_149787_q = false
        func_149713_g(1)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = true
}
