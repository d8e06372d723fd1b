/*
 * A block with a charges value from 0 to 4 that starts at 0, and whose opacity follows the spec's
 * render layer. The stored meta is the charge count itself.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer

/**
 * Respawn anchor as a block with a `charges` int property 0..4; it carries no
 * respawn behaviour of its own.
 */
class RespawnAnchorBlock(spec: BlockSpec) :
    Block(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // The default state starts with zero charges; CHARGES lives in the companion, so it
        // already exists when this runs.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(CHARGES, 0))
        // A SOLID layer gives true and 255, and any other layer gives false and 0. func_149662_c
        // repeats the same check, so the two always agree.
        val opaque = layer == RenderLayer.SOLID
        field_149787_q = opaque
        func_149713_g(if (opaque) 255 else 0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.SOLID else layer.mcLayer

    override fun func_180661_e() = BlockStateContainer(this, CHARGES)

    /**
     * Out-of-range meta is clamped: 7 gives 4 charges, and a negative value gives 0.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(CHARGES, meta.coerceIn(0, 4))

    override fun func_176201_c(state: IBlockState) =
        state.func_177229_b(CHARGES)

    override fun func_149662_c(state: IBlockState): Boolean =
        layer == RenderLayer.SOLID

    override fun func_149686_d(state: IBlockState) = true

    companion object {
        @JvmField val CHARGES = PropertyInteger.func_177719_a("charges", 0, 4)
    }
}
