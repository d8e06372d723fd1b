/*
 * Builds an abstract slab from a BlockSpec, taking material, sound, preset settings and render
 * layer from it, and adds a VARIANT property whose only value is DEFAULT. The state layout hinges
 * on func_176552_j(): when it returns false, states also carry the BlockSlab.field_176554_a half,
 * and when it returns true they carry VARIANT alone. The constructor, func_180661_e, func_176203_a
 * and func_176201_c each branch on that same call, so they must stay in step.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockSlab
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyEnum
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer

/**
 * A 1.12 `BlockSlab` subclass driven by [BlockSpec], with a single-valued
 * variant property.
 */
abstract class SlabBlock(spec: BlockSpec) : BlockSlab(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)

        // The half is set only when func_176552_j() is false, because otherwise the container from
        // func_180661_e holds no such property.
        var defaultState = field_176227_L.func_177621_b()
        if (!func_176552_j()) {
            defaultState = defaultState.func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM)
        }
        defaultState = defaultState.func_177226_a(VARIANT, SlabVariant.DEFAULT)
        func_180632_j(defaultState)
    }

    override fun func_180664_k(): BlockRenderLayer {
        // SOLID defers to BlockSlab's own layer, and any other value uses its mcLayer.
        return if (layer == RenderLayer.SOLID) super.func_180664_k() else layer.mcLayer
    }

    override fun func_150002_b(meta: Int): String = func_149739_a()

    override fun func_176551_l(): IProperty<*> = VARIANT

    override fun func_185674_a(stack: ItemStack): Comparable<*> = SlabVariant.DEFAULT

    override fun func_180661_e(): BlockStateContainer =
        if (func_176552_j()) BlockStateContainer(this, VARIANT)
        else BlockStateContainer(this, BlockSlab.field_176554_a, VARIANT)

    // Bit 8 of the metadata marks the top half of a single slab.
    override fun func_176203_a(meta: Int): IBlockState {
        // Bits other than 8 are ignored, so meta 9 gives TOP and meta 7 gives BOTTOM.
        var state = func_176223_P().func_177226_a(VARIANT, SlabVariant.DEFAULT)
        if (!func_176552_j()) {
            state = state.func_177226_a(
                BlockSlab.field_176554_a,
                if (meta and 8 == 0) BlockSlab.EnumBlockHalf.BOTTOM else BlockSlab.EnumBlockHalf.TOP
            )
        }
        return state
    }

    /**
     * Inverse of func_176203_a: TOP encodes as 8 and anything else as 0.
     */
    override fun func_176201_c(state: IBlockState): Int =
        if (!func_176552_j() && state.func_177229_b(BlockSlab.field_176554_a) == BlockSlab.EnumBlockHalf.TOP) 8 else 0

    companion object {
        @JvmField val VARIANT: PropertyEnum<SlabVariant> = PropertyEnum.func_177709_a("variant", SlabVariant::class.java)
    }
}
