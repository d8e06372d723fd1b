package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockPressurePlate
import net.minecraft.util.BlockRenderLayer

/**
 * Pressure plate built on the stock plate logic, using the spec's material,
 * sensitivity and render layer.
 */
class PressurePlateBlock(spec: BlockSpec) :
    BlockPressurePlate(
        spec.preset.material,
        spec.preset.plateSensitivity
    ) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * A SOLID spec keeps the stock plate's own layer. Any other spec layer overrides it.
     */
    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())
}
