package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.properties.IProperty
import net.minecraft.block.state.IBlockState

/**
 * Waterloggable cross-shaped plant. Added axis: the [WATERLOGGED] boolean (bit 0 of meta).
 */
class WaterloggableCrossBlock(spec: BlockSpec) : WaterloggablePlantBlock(spec) {

    override fun submergedProperties(): Array<IProperty<*>> = arrayOf(WATERLOGGED)

    /**
     * Inverted bit: meta 0 loads waterlogged and meta 1 loads dry, so the default waterlogged
     * state saves as 0.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(WATERLOGGED, meta and 1 == 0)

    // Meta bit 0 set means dry.
    override fun func_176201_c(state: IBlockState): Int =
        if (state.func_177229_b(WATERLOGGED)) 0 else 1
}
