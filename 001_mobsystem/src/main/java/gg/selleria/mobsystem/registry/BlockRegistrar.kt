/*
 * Creates, names and registers the mod's blocks when the Forge Block registry event arrives. Five
 * bespoke blocks go to the mod's own creative tab. Catalog blocks are then built from the shared
 * BLOCKS spec list, ungrouped specs first and then packed groups, and each is recorded in
 * catalogBlocks under its registry path. The lateinit fields and the catalog lookups are only
 * filled by onRegisterBlocks. registerTileEntity is a separate call that binds tile entity classes
 * to string ids.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.block.BlockBossSummoner
import gg.selleria.mobsystem.block.BlockCheckpointMarker
import gg.selleria.mobsystem.block.BlockHalloweenSpawnpoint
import gg.selleria.mobsystem.block.BlockShrine
import gg.selleria.mobsystem.block.BlockShrineSpawnpoint
import gg.selleria.mobsystem.block.shape.CatalogBlocks
import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.PackedGroup
import gg.selleria.mobsystem.block.spec.Tab
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.tileentity.TileBossSummoner
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import gg.selleria.mobsystem.tileentity.TileHalloweenSpawnpoint
import gg.selleria.mobsystem.tileentity.TileLectern
import gg.selleria.mobsystem.tileentity.TileShrine
import gg.selleria.mobsystem.tileentity.TileShrineSpawnpoint

import net.minecraft.block.Block
import net.minecraft.util.ResourceLocation
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.registry.GameRegistry

/**
 * Registers the mod's blocks and their TileEntities.
 */
object BlockRegistrar {

    /**
     * Assigned only in onRegisterBlocks, and the private setter keeps outside code from replacing
     * them. Reading one before that event throws UninitializedPropertyAccessException.
     */
    lateinit var bossSummoner: BlockBossSummoner
        private set
    lateinit var shrineSpawnpoint: BlockShrineSpawnpoint
        private set
    lateinit var shrine: BlockShrine
        private set
    lateinit var checkpointMarker: BlockCheckpointMarker
        private set
    lateinit var halloweenSpawnpoint: BlockHalloweenSpawnpoint
        private set

    /**
     * Insertion order is kept, so backportBlocks iterates ungrouped specs first, then groups. It
     * is cleared at the start of each registry event, so blocks from an earlier run are not mixed
     * in.
     */
    private val catalogBlocks = LinkedHashMap<String, Block>()

    /** Packed groups built from the block specs, keyed by their registry name. */
    val packedGroups: Map<String, PackedGroup> = PackedGroup.of(BLOCKS).associateBy { it.registryName }

    /**
     * Rebuilt from the lateinit fields on every access, so reading it before onRegisterBlocks
     * throws.
     */
    val bespokeBlocks: List<Block>
        get() = listOf(bossSummoner, shrineSpawnpoint, shrine, checkpointMarker, halloweenSpawnpoint)

    /** Generated catalog blocks, keyed by registry path. */
    val backportBlocks: Map<String, Block> get() = catalogBlocks

    /**
     * Matches only when spec.registryName equals a key written by register, which is a nameId or
     * group registry name plus a suffix. Otherwise, and before the registry event, it returns
     * null.
     */
    fun blockOf(spec: BlockSpec): Block? = catalogBlocks[spec.registryName]

    /**
     * Each bespoke block gets a registry name and a translation key in the same namespace, and the
     * mod tab, before registration.
     */
    @SubscribeEvent
    fun onRegisterBlocks(event: RegistryEvent.Register<Block>) {
        bossSummoner = BlockBossSummoner().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "boss_summoner"))
            func_149663_c("borealis_expedition.boss_summoner")
            func_149647_a(MobSystemCreativeTab)
        }
        event.registry.register(bossSummoner)

        shrineSpawnpoint = BlockShrineSpawnpoint().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "shrine_spawnpoint"))
            func_149663_c("borealis_expedition.shrine_spawnpoint")
            func_149647_a(MobSystemCreativeTab)
        }
        event.registry.register(shrineSpawnpoint)

        shrine = BlockShrine().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "shrine"))
            func_149663_c("borealis_expedition.shrine")
            func_149647_a(MobSystemCreativeTab)
        }
        event.registry.register(shrine)

        checkpointMarker = BlockCheckpointMarker().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "checkpoint_marker"))
            func_149663_c("borealis_expedition.checkpoint_marker")
            func_149647_a(MobSystemCreativeTab)
        }
        event.registry.register(checkpointMarker)

        halloweenSpawnpoint = BlockHalloweenSpawnpoint().apply {
            setRegistryName(ResourceLocation("borealis_expedition", "halloween_spawnpoint"))
            func_149663_c("borealis_expedition.halloween_spawnpoint")
            func_149647_a(MobSystemCreativeTab)
        }
        event.registry.register(halloweenSpawnpoint)

        // Catalog blocks from the shared spec: ungrouped specs one by one, then each
        // packed group as a whole. They go to their pack tab via CatalogCreativeTabs.
        catalogBlocks.clear()
        // Specs with a group are skipped here and built once per group below, so no grouped spec
        // is registered on its own. Each returned pair becomes one block: nameId "oak" with
        // suffixes "" and "_stairs" yields keys "oak" and "oak_stairs", both translated as
        // borealis_expedition.oak.
        for (spec in BLOCKS.filter { it.group == null }) {
            CatalogBlocks.create(spec).forEach { (suffix, block) ->
                register(event, block, spec.nameId + suffix, spec.nameId, spec.tab)
            }
        }
        // Keys use the group's registry name plus suffix, but the translation uses the first
        // spec's nameId, so every block of a group shares one translation name.
        packedGroups.values.forEach { group ->
            CatalogBlocks.createGroup(group).forEach { (suffix, block) ->
                register(event, block, group.registryName + suffix, group.first.nameId, group.tab)
            }
        }
    }

    /**
     * Names the block, sets its tab, registers it with Forge, then records it. A repeated
     * registryName overwrites the earlier map entry.
     */
    private fun register(
        event: RegistryEvent.Register<Block>,
        block: Block,
        registryName: String,
        translationName: String,
        tab: Tab,
    ) {
        block.setRegistryName(ResourceLocation("borealis_expedition", registryName))
        block.func_149663_c("borealis_expedition.$translationName")
        // The tab is chosen per spec or group through CatalogCreativeTabs, unlike the bespoke
        // blocks, which all use MobSystemCreativeTab.
        block.func_149647_a(CatalogCreativeTabs.of(tab))
        event.registry.register(block)
        catalogBlocks[registryName] = block
    }

    /**
     * Not run by the registry event and must be called on its own. It binds six tile entity
     * classes, including TileLectern, which has no block registered in this object.
     */
    fun registerTileEntity() {
        GameRegistry.registerTileEntity(TileBossSummoner::class.java, "borealis_expedition:boss_summoner")
        GameRegistry.registerTileEntity(TileShrineSpawnpoint::class.java, "borealis_expedition:shrine_spawnpoint")
        GameRegistry.registerTileEntity(TileShrine::class.java, "borealis_expedition:shrine")
        GameRegistry.registerTileEntity(TileCheckpointMarker::class.java, "borealis_expedition:checkpoint_marker")
        GameRegistry.registerTileEntity(TileHalloweenSpawnpoint::class.java, "borealis_expedition:halloween_spawnpoint")
        GameRegistry.registerTileEntity(TileLectern::class.java, "borealis_expedition:lectern")
    }
}
