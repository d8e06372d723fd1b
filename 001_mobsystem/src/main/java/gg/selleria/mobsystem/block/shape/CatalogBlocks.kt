/*
 * Turns a catalog record into the Block instances to register, each paired with a name suffix.
 * createGroup builds packed variant blocks for a PackedGroup through PackedVariantStaging, while
 * create builds one dedicated class for each BlockSpec shape. Both return a list. Most shapes give
 * one entry with an empty suffix. SLAB gives two entries: a half block, and a "_double" block that
 * is built from that half.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.PackedGroup
import gg.selleria.mobsystem.block.spec.Shape
import net.minecraft.block.Block

/** Constructs vanilla Block carriers from records. */
object CatalogBlocks {
    /**
     * Handles only CUBE, PILLAR, STAIRS, WALL, CROSS and SLAB. Each branch hands the shared
     * PackedVariants to PackedVariantStaging.build with a factory lambda for that shape's packed
     * class.
     */
    fun createGroup(group: PackedGroup): List<Pair<String, Block>> {
    // Built once and reused by every build call below, so both slab blocks receive the same
    // variants object.
    val variants = PackedVariants(group)

        return when (group.shape) {
            Shape.CUBE -> single(PackedVariantStaging.build(variants) { PackedCubeBlock() })
            Shape.PILLAR -> single(PackedVariantStaging.build(variants) { PackedPillarBlock() })
            Shape.STAIRS -> single(PackedVariantStaging.build(variants) { PackedStairsBlock() })
            Shape.WALL -> single(PackedVariantStaging.build(variants) { PackedWallBlock() })
            Shape.CROSS -> single(PackedVariantStaging.build(variants) { PackedCrossBlock() })
            Shape.SLAB -> {
                // The half is built first because the double-slab factory captures it; the half
                // keeps the empty suffix and the double gets "_double".
                val half = PackedVariantStaging.build(variants) { PackedHalfSlabBlock() }
                listOf(
                    "" to half,
                    "_double" to PackedVariantStaging.build(variants) { PackedDoubleSlabBlock(half) })
            }
            else -> error("shape ${group.shape} has no packing but group ${group.registryName} exists")
        }
    }

    /**
     * This when has no else branch, so it must cover every Shape value; a new Shape value needs a
     * branch here before the code compiles.
     */
    fun create(spec: BlockSpec): List<Pair<String, Block>> = when (spec.shape) {
        Shape.CUBE -> single(CubeBlock(spec))
        Shape.PILLAR -> single(PillarBlock(spec))
        Shape.STAIRS -> single(StairsBlock(spec))
        Shape.WALL -> single(WallBlock(spec))
        Shape.CROSS -> single(CrossBlock(spec))
        Shape.SLAB -> {
            // This one HalfSlabBlock instance is both registered under the empty suffix and passed
            // to DoubleSlabBlock.
            val half = HalfSlabBlock(spec)
            listOf("" to half, "_double" to DoubleSlabBlock(spec, half))
        }
        Shape.FENCE -> single(FenceBlock(spec))
        Shape.FENCE_GATE -> single(FenceGateBlock(spec))
        Shape.TRAPDOOR -> single(TrapDoorBlock(spec))
        Shape.DOOR -> single(DoorBlock(spec))
        Shape.BUTTON -> single(ButtonBlock(spec))
        Shape.PRESSURE_PLATE -> single(PressurePlateBlock(spec))
        Shape.CARPET -> single(CarpetBlock(spec))
        Shape.SUBMERGED_CROSS -> single(SubmergedCrossBlock(spec))
        Shape.WATERLOGGABLE_CROSS -> single(WaterloggableCrossBlock(spec))
        Shape.TALL_SUBMERGED_CROSS -> single(TallSubmergedCrossBlock(spec))
        Shape.MULTIFACE -> single(MultifaceBlock(spec))
        Shape.SEA_PICKLE -> single(SeaPickleBlock(spec))
        Shape.CORAL_FAN -> single(CoralFanBlock(spec))
        Shape.CORAL_WALL_FAN -> single(CoralWallFanBlock(spec))
        Shape.SPORE_BLOSSOM -> single(SporeBlossomBlock(spec))
        Shape.AZALEA_BUSH -> single(AzaleaBushBlock(spec))
        Shape.POTTED_PLANT -> single(PottedPlantBlock(spec))
        // Both dripleaf shapes share HorizontalPlantBlock; the Boolean argument is true for the
        // leaf and false for the stem.
        Shape.BIG_DRIPLEAF -> single(HorizontalPlantBlock(spec, true))
        Shape.BIG_DRIPLEAF_STEM -> single(HorizontalPlantBlock(spec, false))
        Shape.SMALL_DRIPLEAF -> single(SmallDripleafBlock(spec))
        Shape.AMETHYST_CLUSTER -> single(AmethystClusterBlock(spec))
        // TORCH and WALL_TORCH build the same class from the spec alone.
        Shape.TORCH, Shape.WALL_TORCH -> single(TorchLikeBlock(spec))
        Shape.LANTERN -> single(LanternBlock(spec))
        Shape.CHAIN -> single(ChainBlock(spec))
        Shape.CAMPFIRE -> single(CampfireBlock(spec))
        Shape.FIRE_LIKE -> single(FireLikeBlock(spec))
        Shape.LIGHT -> single(LightBlock(spec))
        // FACED_CUBE reuses CubeBlock, the same class as CUBE.
        Shape.FACED_CUBE -> single(CubeBlock(spec))
        Shape.ORIENTED_CUBE -> single(OrientedCubeBlock(spec))
        Shape.DIRECTIONAL_CUBE -> single(DirectionalCubeBlock(spec))
        Shape.COMPOSTER -> single(ComposterBlock(spec))
        Shape.DECORATED_POT -> single(DecoratedPotBlock(spec))
        Shape.RESPAWN_ANCHOR -> single(RespawnAnchorBlock(spec))
        Shape.BAMBOO -> single(BambooBlock(spec))
        Shape.SCAFFOLDING -> single(ScaffoldingBlock(spec))
        Shape.LIGHTNING_ROD -> single(LightningRodBlock(spec))
        Shape.LECTERN -> single(LecternBlock(spec))
    }

    /**
     * Wraps one block with the empty suffix, the form used by every non-slab entry.
     */
    private fun single(block: Block): List<Pair<String, Block>> = listOf("" to block)
}
