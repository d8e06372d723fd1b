/*
 * A wall built on the preset's model block that takes its sound, preset and render layer from the
 * spec, and shows a single creative-tab entry with its own display name.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockWall
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.NonNullList
import net.minecraft.util.text.translation.I18n

/**
 * Wall-family blocks: `BlockWall` with a single creative-tab entry, its own language entry, and the
 * spec's preset applied.
 */
class WallBlock(spec: BlockSpec) : BlockWall(spec.preset.modelBlock) {
    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    override fun func_180664_k(): BlockRenderLayer = layerOrSuper(layer, super.func_180664_k())

    /**
     * The translation key is the unlocalized name plus ".name".
     */
    override fun func_149732_F(): String = I18n.func_74838_a("${func_149739_a()}.name")

    /**
     * Adds exactly one stack of this block whatever the tab, in place of the inherited variant
     * entries.
     */
    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        items.add(ItemStack(this))
    }
}
