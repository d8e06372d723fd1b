package gg.selleria.mobsystem.block.spec

/**
 * A run of [BlockSpec] variants that share one registered block.
 *
 * This is a register-time construct, not an authoring one: blocks are still
 * declared as flat [BlockSpec]s, and [of] folds them into groups.
 *
 * @property registryName  The shared name; also the registered block's name.
 * @property shape         Taken from the lowest-slot member.
 * @property renderLayer   Likewise.
 * @property tab           Likewise.
 * @property variants      Slot → spec.
 */
data class PackedGroup(
    val registryName: String,
    val shape: Shape,
    val renderLayer: RenderLayer,
    val tab: Tab,
    val variants: Map<Int, BlockSpec>,
) {
    /** Member slots, ascending. */
    val slots: List<Int> = variants.keys.sorted()

    /** Member `nameId`s in slot order. */
    val names: List<String> = slots.map { variants.getValue(it).nameId }

    /** The spec in the lowest slot. */
    val first: BlockSpec = variants.getValue(slots.first())

    /** The packing this group needs. */
    val packing: Packing get() = shape.packing!!

    /**
     * If two members share a nameId, the higher slot wins, because slots are iterated in ascending
     * order.
     */
    private val slotByName: Map<String, Int> = slots.associateBy { variants.getValue(it).nameId }

    /** The spec living in [slot], or [first] for a slot with no variant. */
    fun specOf(slot: Int): BlockSpec = variants[slot] ?: first

    /** The slot of the member whose `nameId` is [name], or the lowest slot if none matches. */
    fun slotOf(name: String): Int = slotByName[name] ?: slots.first()

    companion object {
        /**
         * Groups [blocks] by [BlockSpec.group], sorted by group name. Ungrouped
         * blocks are omitted. Members are ordered by slot.
         */
        fun of(blocks: List<BlockSpec>): List<PackedGroup> =
            blocks
                .filter { it.group != null }
                .groupBy { it.group!! }
                .toSortedMap()
                .map { (name, members) ->
                    val sorted = members.sortedBy { it.variant }
                    // Never empty, because groupBy only creates a list for a key it has seen.
                    val first = sorted.first()
                    // Members sharing a variant collapse to one entry, and since sortedBy is
                    // stable the one latest in input order survives. Only the lowest slot's shape,
                    // render layer and tab are kept.
                    PackedGroup(name, first.shape, first.renderLayer, first.tab, sorted.associateBy { it.variant })
                }
    }
}
