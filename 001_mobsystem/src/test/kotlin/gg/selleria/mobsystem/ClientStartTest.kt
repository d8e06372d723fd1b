/*
 * These checks run against the client host from TestHost.client(). The first test walks through
 * what client start must leave behind: the proxy, GeckoLib cache entries, a renderer per entity
 * kind, tile renderers, the client command, and item models that resolve. The second loads each
 * mob's entity texture from the textures mod. The third empties the GeckoLib cache, reloads
 * resources, expects the same entries back, and then spawns every modelled mob. assertCached is
 * the shared yardstick for the first and third tests, so its expected sets define what "cached"
 * means for both.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.client.proxy.ClientProxy
import gg.selleria.mobsystem.client.render.AnimatedEntityTexture
import gg.selleria.mobsystem.client.render.ClasspathResourceManager
import gg.selleria.mobsystem.client.render.CustomFlyingRenderer
import gg.selleria.mobsystem.client.render.CustomMarkerRenderer
import gg.selleria.mobsystem.client.render.CustomSkeletonRenderer
import gg.selleria.mobsystem.client.render.CustomZombieRenderer
import gg.selleria.mobsystem.client.render.GeckoCacheLoader
import gg.selleria.mobsystem.client.render.ProjectileRenderer
import gg.selleria.mobsystem.client.render.shrine.ShrineOrbRenderer
import gg.selleria.mobsystem.client.render.shrine.ShrineSphereRenderer
import gg.selleria.mobsystem.entity.EntityCustomProjectile
import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.entity.shrine.EntityShrineOrb
import gg.selleria.mobsystem.entity.shrine.EntityShrineSphere
import gg.selleria.mobsystem.generated.ALL_MOBS
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.generated.VFX_MODELS
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.registry.MobSpawning
import gg.selleria.mobsystem.textures.TexturesMod
import gg.selleria.mobsystem.tileentity.*
import com.google.gson.JsonParser
import java.net.URLClassLoader
import net.minecraft.client.renderer.texture.SimpleTexture
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.ClientCommandHandler
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.client.model.ModelLoader
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.client.registry.ClientRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import software.bernie.geckolib3.GeckoLib
import software.bernie.geckolib3.model.AnimatedGeoModel
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer
import software.bernie.geckolib3.resource.GeckoLibCache

/** J2 client start, J4 textures mod, J33 resource reload. */
class ClientStartTest {
    private val s = TestHost.client()
    private val mc = s.worlds.mc
    /**
     * Only mobs whose definition names a model count, plus the VFX models. A set collapses ids
     * shared by several mobs.
     */
    private val modelIds = (ALL_MOBS.mapNotNull { it.definition.modelId } + VFX_MODELS).toSet()
    /**
     * Builds a location in the mod's namespace, so rl("geo/shrine.geo.json") pairs MOD_ID with
     * that path.
     */
    private fun rl(path: String) = ResourceLocation(MobSystemMod.MOD_ID, path)

    private fun assertCached() {
        val cache = GeckoLibCache.getInstance()
        // Each model id expects one geometry and one animation file. The shrine adds two
        // geometries (shrine, shrine_tint) but only one animation.
        val geo = modelIds.map { "geo/$it.geo.json" } + "geo/shrine.geo.json" + "geo/shrine_tint.geo.json"
        val anim = modelIds.map { "animations/$it.animation.json" } + "animations/shrine.animation.json"
        // Cache keys are filtered to the mod's namespace so other mods' entries are ignored. Set
        // equality then fails on any missing file and on any extra one.
        assertEquals(geo.map(::rl).toSet(), cache.geoModels.keys.filter { it.func_110624_b() == MobSystemMod.MOD_ID }.toSet())
        assertEquals(anim.map(::rl).toSet(), cache.animations.keys.filter { it.func_110624_b() == MobSystemMod.MOD_ID }.toSet())
    }

    @Test
    fun `client start binds proxy, caches, renderers, command and models`() {
        assertTrue(s.proxies[MobSystemMod.MOD_ID] is ClientProxy, "proxy: ${s.proxies}")
        assertTrue(GeckoLib.hasInitialized)
        assertCached()

        val renderers = mc.func_175598_ae().field_78729_o
        for (reg in ALL_MOBS) {
            val cls = reg.entityClass
            // The first matching supertype wins. A class that fits none fails the test through
            // error() instead of being skipped, so a new entity base type needs its own branch
            // here.
            val kind = when {
                SystemSkeleton::class.java.isAssignableFrom(cls) -> CustomSkeletonRenderer::class.java
                SystemZombie::class.java.isAssignableFrom(cls) -> CustomZombieRenderer::class.java
                SystemFlying::class.java.isAssignableFrom(cls) -> CustomFlyingRenderer::class.java
                MarkerCustomMob::class.java.isAssignableFrom(cls) -> CustomMarkerRenderer::class.java
                else -> error("no renderer kind for $cls")
            }
            // isInstance also accepts subclasses, so a Diagnostic renderer registered in place of
            // its Custom parent passes too.
            assertTrue(kind.isInstance(renderers[cls]), "renderer of ${cls.simpleName}: ${renderers[cls]}")
        }
        assertTrue(renderers[EntityCustomProjectile::class.java] is ProjectileRenderer)
        assertTrue(renderers[EntityShrineSphere::class.java] is ShrineSphereRenderer)
        assertTrue(renderers[EntityShrineOrb::class.java] is ShrineOrbRenderer)

        // The expected value is a list, so both which mod tile classes have renderers and the
        // order of the registry's keys must match. The package prefix drops other mods' tiles.
        assertEquals(
            listOf(TileBossSummoner::class, TileShrineSpawnpoint::class, TileHalloweenSpawnpoint::class, TileShrine::class,
                TileCheckpointMarker::class, TileLectern::class).map { it.java },
            ClientRegistry.TILE_RENDERERS.keys.filter { it.name.startsWith("gg.selleria.mobsystem") },
        )
        assertTrue("expeditionmodelcheck" in ClientCommandHandler.instance.func_71555_a())

        // Item models: the three tools, the bespoke blocks, and every catalog spec (group members by variant meta).
        fun model(item: Any?, meta: Int) = ModelLoader.CUSTOM_MODELS[item]?.get(meta)?.toString()
        // The tools are registered at meta 0 with the inventory variant.
        for (item in listOf(ItemRegistrar.mobSpawner, ItemRegistrar.mobRemover, ItemRegistrar.checkpointWand))
            assertEquals("${item.registryName}#inventory", model(item, 0))
        for (b in BlockRegistrar.bespokeBlocks) assertEquals("${b.registryName}#inventory", model(Item.func_150898_a(b), 0))
        // A grouped spec is checked at its variant meta. Otherwise the first subtype meta of its
        // shape is used, or 0 when the shape lists none.
        for (spec in BLOCKS) {
            val item = ItemRegistrar.backportItemBlocks.getValue(spec.nameId)
            val meta = if (spec.group != null) spec.variant else spec.shape.subtypeMetas.firstOrNull() ?: 0
            assertNotNull(model(item, meta), "no model for ${spec.nameId}")
        }
        assertTrue(ModelLoader.CUSTOM_STATE_MAPPERS.isNotEmpty())
        // Every registered location resolves as the game's model loader looks it up: the blockstate's inventory variant, else the item model.
        fun json(loc: ResourceLocation, path: String) = runCatching {
            // Any failure yields null instead of failing the test: a missing resource, unparsable
            // JSON, or JSON that is not an object.
            JsonParser().parse(mc.func_110442_L().func_110536_a(ResourceLocation(loc.func_110624_b(), path)).func_110527_b().reader()).asJsonObject
        }.getOrNull()
        // A location is unresolved when two lookups both fail. First, blockstates/<path>.json must
        // have a variants entry named by the location's variant. Second, models/item/<path>.json
        // must name a parent whose models/<parent path>.json loads. For example,
        // "mod:foo#inventory" passes when blockstates/foo.json has variants.inventory.
        val unresolved = ModelLoader.CUSTOM_MODELS.values.flatMap { it.values }.filter { loc ->
            json(loc, "blockstates/${loc.func_110623_a()}.json")?.getAsJsonObject("variants")?.has(loc.func_177518_c()) != true &&
                json(loc, "models/item/${loc.func_110623_a()}.json")?.get("parent")?.asString?.let(::ResourceLocation)?.let { json(it, "models/${it.func_110623_a()}.json") } == null
        }
        // Comparing against an empty list makes a failure print the offending locations.
        assertEquals(emptyList<Any>(), unresolved)
    }

    @Test
    fun `textures mod loads and its entity textures resolve on the client`() {
        assertTrue(s.mods[TexturesMod.MOD_ID] is TexturesMod)
        val tm = mc.func_110434_K()
        // vfx_soul_hands is left out here; the third test checks it as an animated texture
        // instead.
        for (id in modelIds - "vfx_soul_hands") {
            val loc = rl("textures/entity/$id.png")
            // Binding makes the texture manager load and register the location, so the next lookup
            // has an entry to return.
            tm.func_110577_a(loc)
            assertTrue(tm.func_110581_b(loc) is SimpleTexture, "texture $loc not found")
        }
        assertNotNull(mc.func_110442_L().func_110536_a(rl("textures/gui/shrine_effects.png")))
    }

    @Test
    fun `resource reload refills the cache the renderers read and animated textures tick`() {
        val cache = GeckoLibCache.getInstance()
        // Both maps are emptied first, so entries found afterwards must come from the reload
        // rather than from start-up.
        cache.geoModels.clear()
        cache.animations.clear()
        mc.func_110436_a()
        // The stitch event is posted by hand so that listeners on TextureStitchEvent.Post run as
        // part of this reload.
        MinecraftForge.EVENT_BUS.post(TextureStitchEvent.Post(mc.func_147117_R()))
        assertCached()

        // Each modelled mob, spawned on the server and mirrored to the client, finds its geo model and clips in the cache.
        val spawned = ALL_MOBS.filter { it.definition.modelId != null }.mapIndexed { i, reg ->
            MobSpawning.spawnById(s.worlds.overworld, reg.definition.id, 4.0 + i, 64.0, 4.0, 0f)!!
        }
        s.worlds.sync()
        for (mob in spawned) {
            // getValue throws if the sync left a spawned mob without a client copy.
            val copy = s.worlds.clientCopies.getValue(mob)
            @Suppress("UNCHECKED_CAST")
            val model = (mc.func_175598_ae().field_78729_o[copy.javaClass] as GeoEntityRenderer<*>).geoModelProvider as AnimatedGeoModel<Any>
            assertNotNull(model.getModel(model.getModelLocation(copy)), copy.javaClass.simpleName)
            assertNotNull(cache.animations[model.getAnimationFileLocation(copy)], copy.javaClass.simpleName)
        }
        assertTrue(GeckoCacheLoader.hasGeometry(rl("geo/shrine.geo.json")))

        // With no resource pack holding it, a resource of the mod jar is still its one copy.
        val thread = Thread.currentThread()
        val old = thread.contextClassLoader
        // A loader with no URLs and no parent finds nothing. The manager must still return exactly
        // one copy, the one from the mod jar.
        thread.contextClassLoader = URLClassLoader(arrayOf(), null)
        try {
            assertEquals(1, ClasspathResourceManager(mc.func_110442_L()).func_135056_b(rl("geo/shrine.geo.json")).size)
        } finally {
            // The old loader is restored in finally, so later code gets the normal loader back
            // even when the assertion fails.
            thread.contextClassLoader = old
        }

        // The .mcmeta texture is registered as an animated, ticking texture.
        val tex = mc.func_110434_K().func_110581_b(rl("textures/entity/vfx_soul_hands.png"))
        // The texture must be the animated kind and must also be in the texture manager's
        // tickables, so it advances every tick.
        assertTrue(tex is AnimatedEntityTexture && tex in mc.func_110434_K().field_110583_b, "animated texture: $tex")
    }
}
