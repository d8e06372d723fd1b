/*
 * Stores only the waterlogged flag in the block state; the int-to-state and state-to-int overrides
 * below must agree on the same bit.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import net.minecraft.block.properties.IProperty
import net.minecraft.block.state.IBlockState

/** A floor coral fan; meta bit 0 marks it as dry. */
class CoralFanBlock(spec: BlockSpec) : WaterloggablePlantBlock(spec) {

    override fun submergedProperties(): Array<IProperty<*>> = arrayOf(WATERLOGGED)

    /**
     * Higher bits are ignored: meta 2 gives 2 and 1 = 0, so it reads as waterlogged.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(WATERLOGGED, meta and 1 == 0)

    override fun func_176201_c(state: IBlockState): Int =
        if (state.func_177229_b(WATERLOGGED)) 0 else 1
}
