/*
 * Declares a fence whose material comes from the spec preset, with the second constructor argument
 * taken from that same material. Its sound, preset settings and render layer are also applied from
 * the spec.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockFence
import net.minecraft.util.BlockRenderLayer

/** Fence built from the spec's preset material and sound. */
class FenceBlock(spec: BlockSpec) : BlockFence(spec.preset.material, spec.preset.material.func_151565_r()) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * The choice of layer goes to layerOrSuper, with the parent's layer passed as the fallback.
     */
    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())
}
