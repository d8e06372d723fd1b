/*
 * A trapdoor built from the preset's material that takes its sound and preset from the spec and
 * resolves its render layer through layerOrSuper.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockTrapDoor
import net.minecraft.util.BlockRenderLayer

/**
 * Trapdoor-family blocks: `BlockTrapDoor` with the spec's preset and render layer applied.
 */
class TrapDoorBlock(spec: BlockSpec) : BlockTrapDoor(spec.preset.material) {
    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * The inherited layer goes to layerOrSuper as the second argument.
     */
    override fun func_180664_k(): BlockRenderLayer = layerOrSuper(layer, super.func_180664_k())
}
