/*
 * Supplies a catalog tab's icon: the first generated block spec in that tab's category, resolved
 * through BlockRegistrar.blockOf.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.block.spec.Tab
import gg.selleria.mobsystem.generated.BLOCKS
import net.minecraft.block.Block
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack

/** One creative-inventory tab per [Tab] category. */
class CatalogCreativeTab(private val tab: Tab) : CreativeTabs("borealis_expedition.${tab.id}") {
    override fun func_78016_d(): ItemStack {
        // A category with no specs falls back to a fixed vanilla block, so the tab still shows an
        // icon.
        val icon: Block = BLOCKS.firstOrNull { it.tab == tab }
            ?.let(BlockRegistrar::blockOf)
            ?: Blocks.field_150348_b
        return ItemStack(icon)
    }
}
