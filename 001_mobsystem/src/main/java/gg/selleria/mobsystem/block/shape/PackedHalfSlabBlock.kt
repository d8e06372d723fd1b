package gg.selleria.mobsystem.block.shape

import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList

/**
 * The half slab of a group, carrying its creative-menu entries.
 */
class PackedHalfSlabBlock : PackedSlabBlock() {

    /**
     * false marks this as the placeable half; the double-slab block returns true.
     */
    override fun func_176552_j(): Boolean = false

    /** One creative entry per variant slot of the group. */
    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        for (slot in variants.group.slots) items.add(ItemStack(this, 1, slot))
    }
}
