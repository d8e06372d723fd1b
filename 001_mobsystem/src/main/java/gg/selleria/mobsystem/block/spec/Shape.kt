/*
 * Lists the block shapes the spec system knows. Each shape may carry a list of subtype metadata
 * values and a Packing, and hasSubtypes and isPacked report whether either was supplied. Most
 * shapes set neither.
 */
package gg.selleria.mobsystem.block.spec

enum class Shape(
    val subtypeMetas: List<Int> = emptyList(),
    val packing: Packing? = null,
) {
    /**
     * Only CUBE, PILLAR, STAIRS, SLAB, WALL and CROSS supply a Packing, so isPacked is true for
     * exactly these six.
     */
    CUBE(packing = Packing(16, 0)),
    PILLAR(packing = Packing(4, 0)),
    STAIRS(packing = Packing(2, 3)),
    SLAB(packing = Packing(8, 0)),
    WALL(packing = Packing(16, 0, "kind")),
    FENCE,
    FENCE_GATE,
    TRAPDOOR,
    DOOR,
    BUTTON,
    PRESSURE_PLATE,
    CROSS(packing = Packing(16, 0)),
    CARPET,
    SUBMERGED_CROSS,
    TALL_SUBMERGED_CROSS,
    MULTIFACE,
    /**
     * SEA_PICKLE lists metas 0 through 3, four values. LIGHT lists 0 through 15, sixteen values.
     * These are the only two shapes for which hasSubtypes is true.
     */
    SEA_PICKLE((0..3).toList()),
    CORAL_FAN,
    CORAL_WALL_FAN,
    SPORE_BLOSSOM,
    AZALEA_BUSH,
    POTTED_PLANT,
    BIG_DRIPLEAF,
    BIG_DRIPLEAF_STEM,
    SMALL_DRIPLEAF,
    AMETHYST_CLUSTER,
    TORCH,
    WALL_TORCH,
    LANTERN,
    CHAIN,
    CAMPFIRE,
    FIRE_LIKE,
    LIGHT((0..15).toList()),
    FACED_CUBE,
    ORIENTED_CUBE,
    DIRECTIONAL_CUBE,
    COMPOSTER,
    DECORATED_POT,
    RESPAWN_ANCHOR,
    WATERLOGGABLE_CROSS,
    BAMBOO,
    SCAFFOLDING,
    LIGHTNING_ROD,
    LECTERN;

    val hasSubtypes: Boolean get() = subtypeMetas.isNotEmpty()
    val isPacked: Boolean get() = packing != null
}
