/*
 * Copies a spec preset's strength, light and harvest settings onto any Block; the shape
 * constructors here call it from init.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.Block

/** Applies shared physical properties from the spec's preset. */
internal fun Block.applyPreset(spec: BlockSpec) {
    func_149711_c(spec.preset.hardness)
    func_149752_b(spec.preset.resistance)
    // Divides light by 15, so 15 gives 1.0.
    func_149715_a(spec.light / 15f)
    spec.preset.harvestTool?.let {
        setHarvestLevel(it, spec.preset.harvestLevel)
    }
}
