package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.block.shape.SubmergedPlantBlock
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import net.minecraft.client.renderer.block.model.ModelResourceLocation
import net.minecraft.client.renderer.block.statemap.StateMap
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.ModelRegistryEvent
import net.minecraftforge.client.model.ModelLoader
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

/**
 * Registers inventory-model locations for the spawner/remover/checkpoint-wand items, the standalone bespoke
 * blocks, and every backport-registry item, and registers the level-ignoring state mapper for the submerged
 * plants. No-op on a headless server (the ModelRegistryEvent never fires there).
 */
object ContentModelRegistrar {

    @SubscribeEvent
    fun onModelRegistry(event: ModelRegistryEvent) {
        // The submerged plants' `level` property is gameplay-only: map it away so every level
        // resolves to the same model.
        registerSubmergedStateMappers()

        ModelLoader.setCustomModelResourceLocation(
            ItemRegistrar.mobSpawner, 0,
            ModelResourceLocation(ItemRegistrar.mobSpawner.registryName!!, "inventory")
        )
        ModelLoader.setCustomModelResourceLocation(
            ItemRegistrar.mobRemover, 0,
            ModelResourceLocation(ItemRegistrar.mobRemover.registryName!!, "inventory")
        )
        ModelLoader.setCustomModelResourceLocation(
            ItemRegistrar.checkpointWand, 0,
            ModelResourceLocation(ItemRegistrar.checkpointWand.registryName!!, "inventory")
        )
        for (block in BlockRegistrar.bespokeBlocks) {
            ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(block), 0,
                ModelResourceLocation(block.registryName!!, "inventory")
            )
        }

        for (spec in BLOCKS) {
            // Specs with no registered item block are skipped.
            val item = ItemRegistrar.backportItemBlocks[spec.nameId] ?: continue
            // Group membership takes precedence over subtypes: a grouped spec never reaches the
            // subtype branch.
            when {
                spec.group != null -> {
                    // One item per group member, each with its own isolated item model.
                    val loc = ResourceLocation("borealis_expedition", spec.nameId)
                    // The metadata is the member's variant, and the model location comes from the
                    // spec's own nameId rather than the shared item's registry name.
                    ModelLoader.setCustomModelResourceLocation(item, spec.variant,
                        ModelResourceLocation(loc, "inventory"))
                }
                spec.shape.hasSubtypes -> {
                    // One item per subtype meta, each showing its own isolated item model.
                    for (meta in spec.shape.subtypeMetas) {
                        // For meta 3 the location is "<nameId>_3", so each subtype metadata needs
                        // its own item model under that name.
                        val loc = ResourceLocation("borealis_expedition",
                            "${spec.nameId}_$meta")
                        ModelLoader.setCustomModelResourceLocation(item, meta,
                            ModelResourceLocation(loc, "inventory"))
                    }
                }
                else -> {
                    // registryName!! throws if the item was never given a registry name.
                    ModelLoader.setCustomModelResourceLocation(item, 0,
                        ModelResourceLocation(item.registryName!!, "inventory"))
                }
            }
        }
    }

    /** Compile a `level`-ignoring state map and install it on every submerged plant. */
    private fun registerSubmergedStateMappers() {
        // A single mapper is built once and shared by every submerged plant block.
        val ignoreLevel = StateMap.Builder()
            .func_178442_a(SubmergedPlantBlock.LEVEL)
            .func_178441_a()
        // Only backport blocks of type SubmergedPlantBlock get the mapper; the log count can be
        // zero.
        val submerged = BlockRegistrar.backportBlocks.values.filterIsInstance<SubmergedPlantBlock>()
        for (block in submerged) {
            ModelLoader.setCustomStateMapper(block, ignoreLevel)
        }
        MobSystemMod.LOG.info("[mobsystem] level ignored on ${submerged.size} submerged plant blockstate(s)")
    }
}
