package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import net.minecraft.block.BlockRotatedPillar
import net.minecraft.util.BlockRenderLayer

/**
 * Axis-rotated pillar built from a single [BlockSpec].
 */
class PillarBlock(spec: BlockSpec) : BlockRotatedPillar(spec.preset.material) {

    /**
     * Kept so getBlockLayer can resolve the spec's layer against the superclass default.
     */
    private val layer = spec.renderLayer

    init {
        setSoundType(spec.preset.soundType)
        applyPreset(this, spec)
    }

    /**
     * The superclass layer is passed in as the fallback when the spec gives none.
     */
    override fun getBlockLayer(): BlockRenderLayer = layerOrSuper(this, layer, super.getBlockLayer())
}
