/*
 * Starts the server host and checks everything the mod registers on start against fixed lists and
 * the generated catalogs. The steps share one started host: config defaults written to the run
 * folder, channel messages in discriminator order with their sides, then entity, loot, tile
 * entity, block, item, potion and sound registrations. Where a generated list exists (ALL_MOBS,
 * BLOCKS, CUSTOM_SOUNDS), the expectation is built from it. The fixed counts 44 and 77 catch
 * changes to the catalogs themselves.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.generated.ALL_MOBS
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.generated.CUSTOM_SOUNDS
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.server.proxy.ServerProxy
import net.minecraft.util.ResourceLocation
import net.minecraft.world.storage.loot.LootTableList
import net.minecraft.world.storage.loot.functions.LootFunctionManager
import net.minecraftforge.common.config.Configuration
import net.minecraftforge.fml.common.network.NetworkRegistry
import net.minecraftforge.fml.common.registry.EntityRegistry
import net.minecraftforge.fml.common.registry.GameRegistry
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

/** J1: the dedicated server start through the host example. */
class ServerStartTest {
    /**
     * Paths of the registry keys in the mod's namespace, in the registry's key order.
     */
    private fun ours(reg: IForgeRegistry<*>) = reg.keys.filter { it.func_110624_b() == MobSystemMod.MOD_ID }.map { it.func_110623_a() }

    @Test
    fun `server start registers everything the mod offers`() {
        val s = TestHost.server()
        assertEquals(Side.SERVER, s.side)
        assertTrue(s.proxies[MobSystemMod.MOD_ID] is ServerProxy, "proxy: ${s.proxies}")

        // Config file written with its defaults.
        val cfg = Configuration(File(s.runDir, "config/${MobSystemMod.MOD_ID}.cfg"))
        // The default given to get only applies to a missing key, so each match below proves the
        // written file holds that value.
        assertEquals("2", cfg.loadedConfigVersion)
        assertEquals(100000, cfg.get("boss_summoner", "activationDimensionMin", 0).int)
        assertEquals(122, cfg.get("shrines", "chargeTicks", 0).int)
        assertEquals(true, cfg.get("checkpoints", "editingEnabled", false).boolean)
        assertEquals(listOf("minecraft:gold_nugget"), cfg.get("halloween", "coins", arrayOf<String>(), null).stringList.toList())

        // The channel and its 26 messages in wire order, handled on the right side.
        val ch = NetworkRegistry.INSTANCE.channels.getValue("bore_expedition")
        // Only these two messages are handled on the server; every other one goes to the client.
        val server = setOf("SetSpawnerSelectionPacket", "CheckpointRouteEditPacket")
        val order = listOf(
            "SetActiveModelPacket", "RenderInitPacket", "CullConfigPacket", "PlayAnimationPacket", "SetDefaultAnimationPacket",
            "SetBoneTintPacket", "SetBoneBrightnessPacket", "SyncYawPacket", "BodyClampPacket", "LockModelPacket",
            "SetEntityScalePacket", "ParticleEmitPacket", "SetSpawnerSelectionPacket", "CheckpointStatePacket",
            "CheckpointRouteListPacket", "CheckpointRouteEditPacket", "BlackscreenPacket", "SetBoneVisibilityPacket",
            "ParticleRingPacket", "SnapRotationPacket", "ShrineZonesPacket", "ShrineProgressPacket",
            "MapCompletionStatsPacket", "BossBarSkinPacket", "FloatingTextPacket", "MobCountPacket",
        )
        // Each registration is compared as index:name:side, so its discriminator must equal its
        // position in order; for example, SetSpawnerSelectionPacket must read
        // 12:SetSpawnerSelectionPacket:SERVER.
        assertEquals(order.mapIndexed { i, n -> "$i:$n:${if (n in server) Side.SERVER else Side.CLIENT}" },
            ch.registrations.map { "${it.discriminator}:${it.messageType.simpleName}:${it.side}" })
        // The server's own handlers are real, not the no-op fallback.
        assertEquals(setOf("SpawnerSelectionHandler", "CheckpointRouteEditHandler"),
            ch.registrations.filter { it.side == Side.SERVER }.map { it.handler.javaClass.simpleName }.toSet())

        // 44 mobs, each under its definition id and class, plus projectile, sphere and orb.
        val entities = EntityRegistry.REGISTRATIONS.filter { it.mod === MobSystemMod.INSTANCE }
        assertEquals(44, ALL_MOBS.size)
        // Mobs are compared with their class, the three extras by name only; the order must be
        // catalog order followed by the extras.
        assertEquals(ALL_MOBS.map { "${it.definition.id}=${it.entityClass.name}" } + listOf("custom_projectile", "shrine_sphere", "shrine_orb"),
            entities.map { if (it.entityName in ALL_MOBS.map { m -> m.definition.id }) "${it.entityName}=${it.entityClass.name}" else it.entityName })

        // log_drop and every mob's loot table plus the standalone ones.
        assertEquals(ResourceLocation(MobSystemMod.MOD_ID, "log_drop"),
            LootFunctionManager.func_186583_a(ResourceLocation(MobSystemMod.MOD_ID, "log_drop")).func_186583_a())
        val tables = LootTableList.func_186374_a().map { it.toString() }.toSet()
        // mapNotNull drops mobs without a loot table. The size check above 2 ensures at least one
        // mob table is included, since the two standalone tables alone give 2.
        val wanted = ALL_MOBS.mapNotNull { it.definition.lootTable } + listOf("borealis_expedition:entities/draconium_dust", "borealis_expedition:shrine/bounty")
        assertTrue(wanted.size > 2 && tables.containsAll(wanted), "missing loot tables ${wanted - tables}")

        // The mod's tile entities must appear in exactly this order.
        assertEquals(listOf("boss_summoner", "shrine_spawnpoint", "shrine", "checkpoint_marker", "halloween_spawnpoint", "lectern"),
            GameRegistry.TILE_ENTITIES.keys.filter { it.func_110624_b() == MobSystemMod.MOD_ID }.map { it.func_110623_a() })

        // Blocks: five bespoke ones and the catalog; items: three tools, bespoke block items and catalog items.
        val blocks = ours(ForgeRegistries.BLOCKS)
        val bespoke = listOf("boss_summoner", "shrine_spawnpoint", "shrine", "checkpoint_marker", "halloween_spawnpoint")
        // containsAll, not equality, so extra catalog or other blocks are allowed.
        assertTrue(blocks.containsAll(bespoke + BlockRegistrar.backportBlocks.keys), "blocks $blocks")
        // Each catalog block must resolve through blockOf and be the very instance the registry
        // holds under its name; a null lookup fails.
        assertTrue(BLOCKS.all { BlockRegistrar.blockOf(it)?.let { b -> ForgeRegistries.BLOCKS.getValue(b.registryName) === b } == true })
        val items = ours(ForgeRegistries.ITEMS)
        assertTrue(items.containsAll(listOf("mob_spawner", "mob_remover", "checkpoint_wand") + bespoke), "items $items")
        // The same identity check applies to each catalog block's item, keyed by nameId.
        assertTrue(BLOCKS.all { ItemRegistrar.backportItemBlocks[it.nameId]?.let { i -> ForgeRegistries.ITEMS.getValue(i.registryName) === i } == true })
        // Exactly four potions in the mod's namespace.
        assertEquals(4, ours(ForgeRegistries.POTIONS).size, "potions ${ours(ForgeRegistries.POTIONS)}")
        assertEquals(77, CUSTOM_SOUNDS.size)
        // CUSTOM_SOUNDS holds full ids, compared as strings with the sound registry keys.
        assertTrue(ForgeRegistries.SOUND_EVENTS.keys.map { it.toString() }.containsAll(CUSTOM_SOUNDS))
    }
}
