/*
 * Registers items when Forge fires the item registry event. It first adds three tool items in the
 * mod's tab and a plain ItemBlock for each bespoke block. It then adds catalog items in two
 * passes: packed groups first, then ungrouped BLOCKS specs. Each item is recorded by block name
 * for lookup through backportItemBlocks. Every block comes from BlockRegistrar's maps, and a
 * missing block is skipped without error.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.block.shape.DoorBlock
import gg.selleria.mobsystem.block.shape.HalfSlabBlock
import gg.selleria.mobsystem.block.shape.PackedHalfSlabBlock
import gg.selleria.mobsystem.block.spec.Shape
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.item.ItemBlockSubtypes
import gg.selleria.mobsystem.item.ItemCheckpointWand
import gg.selleria.mobsystem.item.ItemMobRemover
import gg.selleria.mobsystem.item.ItemMobSpawner
import gg.selleria.mobsystem.item.ItemPackedBlock
import net.minecraft.block.BlockSlab
import net.minecraft.item.Item
import net.minecraft.item.ItemBlock
import net.minecraft.item.ItemDoor
import net.minecraft.item.ItemSlab
import net.minecraft.util.ResourceLocation
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object ItemRegistrar {
    /**
     * These are set only inside onRegisterItems; reading one before the event fires throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobSpawner: ItemMobSpawner; private set
    lateinit var mobRemover: ItemMobRemover; private set
    lateinit var checkpointWand: ItemCheckpointWand; private set

    /** Catalog block name → its item. */
    private val catalogItems = LinkedHashMap<String, Item>()
    /**
     * This is a read-only view of catalogItems, not a copy, so it shows the latest registration
     * pass.
     */
    val backportItemBlocks: Map<String, Item> get() = catalogItems

    @SubscribeEvent
    fun onRegisterItems(event: RegistryEvent.Register<Item>) {
        mobSpawner = ItemMobSpawner().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "mob_spawner"))
            func_77655_b("borealis_expedition.mob_spawner")
            func_77637_a(MobSystemCreativeTab)
        }
        event.registry.register(mobSpawner)

        mobRemover = ItemMobRemover().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "mob_remover"))
            func_77655_b("borealis_expedition.mob_remover")
            func_77637_a(MobSystemCreativeTab)
        }
        event.registry.register(mobRemover)

        checkpointWand = ItemCheckpointWand().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "checkpoint_wand"))
            func_77655_b("borealis_expedition.checkpoint_wand")
            func_77637_a(MobSystemCreativeTab)
        }
        event.registry.register(checkpointWand)

        // Bespoke block items, then catalog block items.
        for (block in BlockRegistrar.bespokeBlocks) {
            event.registry.register(ItemBlock(block).apply { setRegistryName(block.registryName) })
        }

        // Clearing first means a repeated event rebuilds the map instead of keeping stale names.
        catalogItems.clear()
        for (group in BlockRegistrar.packedGroups.values) {
            // A group whose block is absent gets no item and no catalogItems entries.
            val block = BlockRegistrar.backportBlocks[group.registryName] ?: continue
            val item: Item = if (group.shape == Shape.SLAB) {
                // A slab needs '<name>_double' registered as a BlockSlab and its single block must
                // be a PackedHalfSlabBlock; otherwise a cast fails.
                val double = BlockRegistrar.backportBlocks["${group.registryName}_double"] as BlockSlab
                ItemSlab(block, block as PackedHalfSlabBlock, double)
            } else {
                ItemPackedBlock(block, group)
            }
            item.setRegistryName(block.registryName)
            event.registry.register(item)
            // Every variant maps to the one shared item; for example, a group with three variants
            // adds three keys pointing to a single item.
            for (variant in group.variants.values) catalogItems[variant.nameId] = item
        }
        for (spec in BLOCKS) {
            // Grouped specs were already covered by their packed group's item above.
            if (spec.group != null) continue
            val b = BlockRegistrar.backportBlocks[spec.nameId] ?: continue
            val item: Item = when (spec.shape) {
                // Only door items get a translation key and catalog tab set in this loop.
                Shape.DOOR -> ItemDoor(b).apply {
                    func_77655_b("borealis_expedition.${spec.nameId}")
                    func_77637_a(CatalogCreativeTabs.of(spec.tab))
                    (b as? DoorBlock)?.doorItem = this
                }
                Shape.SLAB -> {
                    val double = BlockRegistrar.backportBlocks["${spec.nameId}_double"] as BlockSlab
                    ItemSlab(b, b as HalfSlabBlock, double)
                }
                else -> if (spec.shape.hasSubtypes) ItemBlockSubtypes(b) else ItemBlock(b)
            }
            item.setRegistryName(b.registryName)
            event.registry.register(item)
            catalogItems[spec.nameId] = item
        }
    }
}
