package gg.selleria.mobsystem.block.spec

/**
 * The scene-authoring form of a block: intent only.
 *
 * A block is declared by a shape, a [preset], a light level and a tab; it says
 * nothing about how the block is stored, rendered or collided.
 *
 * @property nameId       This block's own register key, e.g. `ruined_frame_a_3`.
 * @property shape        The block-state topology.
 * @property preset       The surface preset.
 * @property light        Emitted light level.
 * @property renderLayer  The layer the block renders in.
 * @property tab          The creative tab this block belongs to.
 * @property group        If set, this block is one variant of a packed group:
 *                        several of them share one real block, each taking a
 *                        slot in its block state — see [Packing] and [PackedGroup].
 * @property variant      This member's slot within its [group]. Ignored when
 *                        [group] is null.
 */
data class BlockSpec(
    val nameId: String,
    val shape: Shape,
    val preset: Preset,
    val light: Int,
    val renderLayer: RenderLayer,
    val tab: Tab,
    val group: String? = null,
    val variant: Int = 0,
) {
    /**
     * The name this block registers under: its [group]'s shared name if it is
     * one member of a packed family, otherwise its own [nameId].
     *
     * A grouped member does not get a block of its own — it is a state of the
     * group's single real block — so anything that asks "which real block is
     * this" wants the group name, not the per-variant one.
     */
    val registryName: String
        get() = group ?: nameId
}
