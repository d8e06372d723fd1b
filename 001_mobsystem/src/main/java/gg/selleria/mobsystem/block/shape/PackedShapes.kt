package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.PackedGroup
import net.minecraft.block.Block
import net.minecraft.block.material.MapColor
import net.minecraft.block.state.IBlockState

/**
 * Helpers shared by the packed block shapes.
 */

/** Applies the group's first variant's hardness, resistance and light to the block. */
internal fun Block.applyGroupDefaults(group: PackedGroup) {
    func_149711_c(group.first.preset.hardness)
    func_149752_b(group.first.preset.resistance)
    // Light runs 0-15 and the setter takes a fraction of 15, so a light of 15 becomes 1.0.
    func_149715_a(group.first.light / 15f)
}

/** Blast resistance of the state's variant, scaled by 3/5. */
internal fun PackedVariants.resistanceOf(state: IBlockState): Float {
    val resistance = specOf(state).preset.resistance
    // Vanilla stores resistance times 3 and reports it divided by 5, and 3/5 matches that. Preset
    // 10 gives 6.0.
    return resistance * 3.0f / 5.0f
}

/** Map colour of the state's variant material. */
internal fun PackedVariants.mapColorOf(state: IBlockState): MapColor =
    specOf(state).preset.material.func_151565_r()

/**
 * getValue throws if a slot has no entry in variants.
 */
fun PackedGroup.liveSpecs(): List<BlockSpec> = slots.map { variants.getValue(it) }
