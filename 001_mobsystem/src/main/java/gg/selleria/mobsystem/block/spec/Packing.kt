package gg.selleria.mobsystem.block.spec

/**
 * How a block carries a variant slot in its metadata.
 *
 * The slot occupies a field of the metadata starting at [variantShift], wide
 * enough for [capacity] slots; the bits below it hold the base state.
 *
 * @property capacity the number of slots; expected to be a power of two, since
 *   `capacity - 1` is used as the field mask.
 * @property variantShift low bit of the variant field.
 * @property propertyName the block-state property that carries the slot.
 */
data class Packing(
    val capacity: Int,
    val variantShift: Int,
    val propertyName: String = "variant",
) {
    /** Encode [slot] into [base]. Callers must have masked [base] to the low bits. */
    fun meta(base: Int, slot: Int): Int = base or (slot shl variantShift)

    /** Decode the variant slot out of a metadata value. */
    fun slotOf(meta: Int): Int = (meta shr variantShift) and (capacity - 1)

    /** The base state with the variant field stripped. */
    fun baseOf(meta: Int): Int = meta and ((capacity - 1) shl variantShift).inv()
}
