package gg.selleria.mobsystem.block.shape

import net.minecraft.block.Block

/**
 * Hands the [PackedVariants] of a group to the packed block constructor run by [build].
 * The block state container is created from the superclass constructor before the block's fields are set,
 * so it reads the variants from here; the slot is cleared again in a `finally`.
 */
internal object PackedVariantStaging {

    /**
     * Thread-local, so builds on separate threads each see only their own variants.
     */
    private val current = ThreadLocal<PackedVariants?>()

    fun <T : Block> build(variants: PackedVariants, create: () -> T): T {
        current.set(variants)
        try {
            return create()
        } finally {
            // Cleared even when construction throws, so no stale variants reach the next block
            // built on this thread. Because of this, a nested build empties the slot for the outer
            // one.
            current.remove()
        }
    }

    /**
     * Throws IllegalStateException outside build.
     */
    fun require(): PackedVariants = checkNotNull(current.get()) {
        "a packed block was constructed outside PackedVariantStaging.build"
    }
}
