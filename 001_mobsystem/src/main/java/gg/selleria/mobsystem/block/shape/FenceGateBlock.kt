package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockFenceGate
import net.minecraft.block.BlockPlanks
import net.minecraft.util.BlockRenderLayer

/** Fence gate on the vanilla oak gate base; sound and preset come from the spec. */
class FenceGateBlock(spec: BlockSpec) : BlockFenceGate(BlockPlanks.EnumType.OAK) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        // Runs after the oak base constructor, so the spec's sound replaces the oak gate's sound.
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * The oak gate's layer is passed as the alternative to the spec's layer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())
}
