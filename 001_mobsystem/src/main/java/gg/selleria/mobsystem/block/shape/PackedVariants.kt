package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.PackedGroup

import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState

/**
 * The shared variant property of a packed group and the lookups between states, meta and member slots.
 */
internal class PackedVariants(val group: PackedGroup) {

    /** One property per group, with the member names as values. */
    val property: PropertyVariant = PropertyVariant(group.packing.propertyName, group.names)

    /**
     * An unknown slot falls back to the first member, so its preset values are used.
     */
    fun specOf(state: IBlockState): BlockSpec = group.variants[slotOf(state)] ?: group.first

    fun slotOf(state: IBlockState): Int = group.slotOf(state.func_177229_b(property))

    fun nameOfSlot(slot: Int): String = (group.variants[slot] ?: group.first).nameId

    /**
     * Meta is unpacked to a slot first; a slot with no member resolves to the first member's name.
     */
    fun nameFromMeta(meta: Int): String = nameOfSlot(group.packing.slotOf(meta))

    /** Place state: the material slot comes from the placing item's meta, other properties from the shape block. */
    fun placedState(base: IBlockState, slot: Int): IBlockState = base.func_177226_a(property, nameOfSlot(slot))

    /**
     * Applies each member's harvest tool and level to the state of every meta that maps to it.
     */
    fun applyHarvestLevels(block: Block) {
        // Block meta holds four bits, so every possible value 0..15 is visited.
        for (meta in 0..15) {
            // Metas that map to no member, and members without a harvest tool, are skipped and
            // keep the block's default harvest settings.
            val variant = group.variants[group.packing.slotOf(meta)] ?: continue
            val tool = variant.preset.harvestTool ?: continue
            block.setHarvestLevel(tool, variant.preset.harvestLevel, block.func_176203_a(meta))
        }
    }
}
