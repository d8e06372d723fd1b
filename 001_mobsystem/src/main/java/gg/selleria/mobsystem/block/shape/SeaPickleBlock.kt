/*
 * Builds on the waterloggable plant base with a pickles count from 1 to 4. The count and a dry
 * flag are packed into meta, and light and func_180651_a are derived from them.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.Shape
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.IBlockState
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/**
 * Sea pickles on the waterloggable plant base: a `pickles` count 1..4 plus the
 * [WATERLOGGED] flag. Waterlogged pickles give light by count (6/9/12/15);
 * dry ones are dark.
 */
class SeaPickleBlock(spec: BlockSpec) : WaterloggablePlantBlock(spec) {

    init {
        // Sets pickles to 1 on the state returned by func_176223_P, leaving its WATERLOGGED value
        // as it was.
        func_180632_j(func_176223_P().func_177226_a(PICKLES, 1))
    }

    override fun submergedProperties() =
        arrayOf<IProperty<*>>(PICKLES, WATERLOGGED)

    /**
     * Bits 0–1 hold the count minus one, and DRY_BIT marks a dry block; meta 6 is three dry
     * pickles and meta 1 is two waterlogged ones.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P()
        .func_177226_a(PICKLES, (meta and 3) + 1)
        .func_177226_a(WATERLOGGED, meta and DRY_BIT == 0)

    /**
     * This is the inverse of func_176203_a: three dry pickles give 2 or 4 = 6.
     */
    override fun func_176201_c(state: IBlockState) =
        (state.func_177229_b(PICKLES) - 1) or if (state.func_177229_b(WATERLOGGED)) 0 else DRY_BIT

    /**
     * Two waterlogged pickles give 9. Counts are always 1..4, so the lookup always finds an entry.
     */
    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int =
        if (state.func_177229_b(WATERLOGGED)) LIGHT_BY_COUNT[state.func_177229_b(PICKLES)] ?: 0 else 0

    /**
     * The dry bit is dropped here, so dry and waterlogged states of the same count return the same
     * value, 0..3.
     */
    override fun func_180651_a(state: IBlockState): Int = state.func_177229_b(PICKLES) - 1

    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // Adds one stack per meta, in the order that subtypeMetas lists them.
        for (meta in Shape.SEA_PICKLE.subtypeMetas) items.add(ItemStack(this, 1, meta))
    }

    companion object {
        @JvmField val PICKLES = PropertyInteger.func_177719_a("pickles", 1, 4)
        private const val DRY_BIT = 4
        private val LIGHT_BY_COUNT = mapOf(1 to 6, 2 to 9, 3 to 12, 4 to 15)
    }
}
