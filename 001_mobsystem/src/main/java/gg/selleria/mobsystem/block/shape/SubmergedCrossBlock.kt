package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

/**
 * Decorative cross plant that may also be submerged.
 */
class SubmergedCrossBlock(spec: BlockSpec) : SubmergedPlantBlock(spec)
