package gg.selleria.mobsystem.block.spec

/**
 * The declared opacity of one registered block.
 *
 * @property registryName the block under test.
 * @property opaque whether the block is declared opaque.
 * @property lightOpacity the block's declared light opacity.
 */
data class OpacityCheck(
    val registryName: String,
    val opaque: Boolean,
    val lightOpacity: Int,
)
