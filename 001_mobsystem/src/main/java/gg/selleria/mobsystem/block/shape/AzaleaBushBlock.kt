package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/** Azalea bush skeleton. */
@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class AzaleaBushBlock(spec: BlockSpec) : Block(spec.preset.material) {
    private val layer = spec.renderLayer

    init {
        setSoundType(spec.preset.soundType)
        applyPreset(spec)
        fullBlock = false
        lightOpacity = 1
    }

    /**
     * A SOLID spec is drawn as CUTOUT; other layers pass through.
     */
    override fun getBlockLayer(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun isOpaqueCube(state: IBlockState): Boolean = false
    /**
     * Counts as a full cube while staying non-opaque, so neighbouring faces behind it are still
     * drawn.
     */
    override fun isFullCube(state: IBlockState): Boolean = true
}
