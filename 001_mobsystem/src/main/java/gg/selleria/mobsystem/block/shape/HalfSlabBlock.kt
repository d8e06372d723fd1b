package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

/**
 * A slab that is never double — just the half block.
 */
class HalfSlabBlock(spec: BlockSpec) : SlabBlock(spec) {

    /**
     * Always reports a single slab, never the double form.
     */
    override fun func_176552_j(): Boolean = false
}
