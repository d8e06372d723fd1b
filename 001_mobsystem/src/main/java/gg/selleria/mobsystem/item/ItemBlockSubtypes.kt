package gg.selleria.mobsystem.item

import net.minecraft.block.Block
import net.minecraft.item.ItemBlock

/**
 * Shared ItemBlock for blocks with metadata variants: each item damage value places the block
 * meta of the same number.
 */
class ItemBlockSubtypes(block: Block) : ItemBlock(block) {

    init {
        func_77627_a(true)
        func_77656_e(0)
    }

    /**
     * The item damage value maps straight to block meta, so damage 3 places meta 3.
     */
    override fun func_77647_b(damage: Int): Int = damage
}
