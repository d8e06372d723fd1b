package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.block.spec.PackedGroup
import net.minecraft.block.Block
import net.minecraft.item.ItemBlock
import net.minecraft.item.ItemStack

/**
 * Shared ItemBlock for a [PackedGroup] of multi-state map blocks. One class covers every group size:
 * meta `i` selects [PackedGroup.specOf] `(i)`, so each spec is its own item variant with a
 * per-spec name key (`tile.borealis_expedition.<nameId>`).
 */
class ItemPackedBlock(block: Block, private val group: PackedGroup) : ItemBlock(block) {

    init {
        func_77627_a(true)
        func_77656_e(0)
    }

    /**
     * Damage i places block meta i, which in turn selects specOf(i).
     */
    override fun func_77647_b(damage: Int): Int = damage

    /**
     * Each variant gets its own name key: the damage picks the spec, and its nameId ends the key.
     */
    override fun func_77667_c(stack: ItemStack): String =
        "tile.borealis_expedition." + group.specOf(stack.func_77960_j()).nameId
}
