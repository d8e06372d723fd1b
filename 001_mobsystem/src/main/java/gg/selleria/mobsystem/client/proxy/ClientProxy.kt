/*
 * Wires the mod's client side into Forge during preInit. It initialises GeckoLib and its cache
 * loader, registers client event handlers, a client command, entity render factories and
 * tile-entity renderers. Entity renderers come from walking ALL_MOBS and choosing a factory by
 * each class's base type; each factory then picks a diagnostic or regular renderer from
 * DEV_GL_DIAGNOSTIC. The CommonProxy hooks overridden here do client-only work: spawn data updates
 * RenderStateStore on the client thread, and GUI requests open GuiMobSelect or the checkpoint
 * route screens, with a red chat message as the fallback.
 */
package gg.selleria.mobsystem.client.proxy

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.client.ContentModelRegistrar
import gg.selleria.mobsystem.client.checkpoint.CheckpointClientState
import gg.selleria.mobsystem.client.checkpoint.CheckpointHudRenderer
import gg.selleria.mobsystem.client.checkpoint.CheckpointIconRenderer
import gg.selleria.mobsystem.client.checkpoint.gui.CheckpointRouteScreens
import gg.selleria.mobsystem.client.checkpoint.particle.CheckpointParticleEmitter
import gg.selleria.mobsystem.client.checkpoint.particle.CheckpointParticleSprite
import gg.selleria.mobsystem.client.command.CommandModelCheck
import gg.selleria.mobsystem.client.completion.KeycardTooltip
import gg.selleria.mobsystem.client.completion.MapCompletionClientStats
import gg.selleria.mobsystem.client.completion.MobCountHud
import gg.selleria.mobsystem.client.gui.GuiMobSelect
import gg.selleria.mobsystem.client.render.CreativeWireframeRenderer
import gg.selleria.mobsystem.client.render.GeckoCacheLoader
import gg.selleria.mobsystem.client.render.TileBossSummonerRenderer
import gg.selleria.mobsystem.client.render.TileCheckpointMarkerRenderer
import gg.selleria.mobsystem.client.render.TileLecternRenderer
import gg.selleria.mobsystem.client.render.TileShrineSpawnpointRenderer
import gg.selleria.mobsystem.client.render.bossbar.BossBarSkinRenderer
import gg.selleria.mobsystem.client.render.bossbar.BossBarSkins
import gg.selleria.mobsystem.client.render.overlay.BlackscreenOverlay
import gg.selleria.mobsystem.client.render.overlay.FloatingTextPopups
import gg.selleria.mobsystem.client.render.shrine.ShrineProgressHud
import gg.selleria.mobsystem.client.render.shrine.ShrineRenderer
import gg.selleria.mobsystem.client.render.shrine.ShrineZoneDecals
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.generated.ALL_MOBS
import gg.selleria.mobsystem.proxy.CommonProxy
import gg.selleria.mobsystem.tileentity.TileBossSummoner
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import gg.selleria.mobsystem.tileentity.TileHalloweenSpawnpoint
import gg.selleria.mobsystem.tileentity.TileLectern
import gg.selleria.mobsystem.tileentity.TileShrine
import gg.selleria.mobsystem.tileentity.TileShrineSpawnpoint

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.IReloadableResourceManager
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.util.text.TextFormatting
import net.minecraftforge.client.ClientCommandHandler
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.client.registry.ClientRegistry
import net.minecraftforge.fml.client.registry.IRenderFactory
import net.minecraftforge.fml.client.registry.RenderingRegistry

import software.bernie.geckolib3.GeckoLib

/**
 * Client-side proxy for the MobSystem. Registers entity render factories,
 * the custom-model registrar, and the client command.
 *
 * Per-mob registrations are driven by the generated [ALL_MOBS] list.
 */
class ClientProxy : CommonProxy() {
    /**
     * The order here matters: GeckoLib is set up before anything else, and registerRenderers runs
     * partway through. If an ALL_MOBS entry has no matching renderer arm, error() throws there and
     * the handlers and tile-entity renderers after it are never registered.
     */
    override fun preInit() {
        // GeckoLib must be initialised before any geo models load.
        GeckoLib.initialize()
        // Register the GeckoCacheLoader as a vanilla resource reload
        // listener.
        val rm = Minecraft.func_71410_x().func_110442_L()
        // GeckoCacheLoader is added as a reload listener only when the resource manager implements
        // IReloadableResourceManager. If it does not, that step is skipped, but the event-bus
        // registration below still happens.
        if (rm is IReloadableResourceManager) {
            rm.func_110542_a(GeckoCacheLoader)
        }
        // GeckoCacheLoader is registered twice over: once as a reload listener and once as an
        // event-bus subscriber, so both of its roles receive calls.
        MinecraftForge.EVENT_BUS.register(GeckoCacheLoader)
        MinecraftForge.EVENT_BUS.register(RenderStateStore)
        // Cinematic overlays (blackscreen, floating text popups)
        MinecraftForge.EVENT_BUS.register(BlackscreenOverlay)
        MinecraftForge.EVENT_BUS.register(FloatingTextPopups)

        // Client-side model check command.
        ClientCommandHandler.instance.func_71560_a(CommandModelCheck)

        // Every entity render factory is registered at this point, before the custom-model
        // registrar and the checkpoint, shrine and boss-bar handlers below.
        registerRenderers()

        // Custom-model registrar (block/item models).
        MinecraftForge.EVENT_BUS.register(ContentModelRegistrar)

        // Submerged plants get their fluid pass only in the translucent
        // render layer, and not in worlds of type WorldType.field_180272_g.
        gg.selleria.mobsystem.block.shape.SubmergedPlantBlock.fluidPass = {
            net.minecraftforge.client.MinecraftForgeClient.getRenderLayer() == net.minecraft.util.BlockRenderLayer.TRANSLUCENT &&
                net.minecraft.client.Minecraft.func_71410_x().field_71441_e
                    ?.func_175624_G() != net.minecraft.world.WorldType.field_180272_g
        }

        // Checkpoint client state, HUD, icons and particles
        MinecraftForge.EVENT_BUS.register(CheckpointClientState)
        // Each of these objects is registered as an instance, so its own subscribed methods
        // receive Forge events from this point on.
        MinecraftForge.EVENT_BUS.register(CheckpointHudRenderer)
        MinecraftForge.EVENT_BUS.register(CheckpointIconRenderer)
        MinecraftForge.EVENT_BUS.register(CheckpointParticleSprite)
        MinecraftForge.EVENT_BUS.register(CheckpointParticleEmitter)

        // Shrine client overlays
        MinecraftForge.EVENT_BUS.register(ShrineZoneDecals)
        MinecraftForge.EVENT_BUS.register(ShrineProgressHud)

        // Boss bar skins
        MinecraftForge.EVENT_BUS.register(BossBarSkins)
        MinecraftForge.EVENT_BUS.register(BossBarSkinRenderer)

        // Map-completion client stats + shrine mob counter + keycard tooltip.
        MinecraftForge.EVENT_BUS.register(MapCompletionClientStats)
        MinecraftForge.EVENT_BUS.register(MobCountHud)
        MinecraftForge.EVENT_BUS.register(KeycardTooltip)

        // Boss-summoner block floating model. See TileBossSummonerRenderer.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileBossSummoner::class.java,
            TileBossSummonerRenderer(),
        )

        // Shrine-spawnpoint block floating model. Same pattern as the
        // boss-summoner.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileShrineSpawnpoint::class.java,
            TileShrineSpawnpointRenderer(),
        )

        // Halloween-spawnpoint creative-mode marker — small orange
        // wireframe cube.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileHalloweenSpawnpoint::class.java,
            CreativeWireframeRenderer(1.0f, 0.5f, 0.1f),  // orange
        )

        // Shrine-monument TESR.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileShrine::class.java,
            ShrineRenderer(),
        )

        // Checkpoint-marker model.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileCheckpointMarker::class.java,
            TileCheckpointMarkerRenderer(),
        )

        // Lectern renderer.
        ClientRegistry.bindTileEntitySpecialRenderer(
            TileLectern::class.java,
            TileLecternRenderer(),
        )
    }

    /**
     * Auto-registers the default animations when SPAWN_DATA arrives:
     * on the client thread, the entity's render state gets the model id
     * and its default animations.
     */
    override fun onSpawnDataRead(entityId: Int, modelId: String) {
        // An empty or whitespace-only model id returns at once, so no render state is created or
        // changed for that entity.
        if (modelId.isBlank()) return
        // The entity id and model id are captured into a task that func_152344_a schedules.
        // RenderStateStore is read and written only inside that task, not on the calling thread.
        Minecraft.func_71410_x().func_152344_a {
            // getOrCreate reuses an existing entry, so a second spawn-data read for the same
            // entity id overwrites activeModelId and registers default animations again for the
            // new id.
            val state = RenderStateStore.getOrCreate(entityId)
            state.activeModelId = modelId
            // The model id is stored on the state before auto-registration, so both updates land
            // together inside the same scheduled task.
            gg.selleria.mobsystem.client.packet_handler.autoRegisterDefaultAnimations(state, modelId)
        }
    }

    /**
     * This override and openBossSummonerGui differ only in the position passed to GuiMobSelect:
     * null here, and the summoner block's position there.
     */
    override fun openMobSpawnerItemGui() {
        Minecraft.func_71410_x().func_147108_a(GuiMobSelect(null))
    }

    override fun openBossSummonerGui(pos: net.minecraft.util.math.BlockPos) {
        Minecraft.func_71410_x().func_147108_a(GuiMobSelect(pos))
    }

    /**
     * The dimension, checkpoint list and refusalKey are handed unchanged to
     * CheckpointRouteScreens.open; this method does no checks of its own on them.
     */
    override fun openCheckpointRouteGui(
        dimension: Int,
        checkpoints: List<net.minecraft.util.math.BlockPos>,
        refusalKey: String,
    ) {
        // AVAILABLE decides between the real screen and a fallback. When it is false, nothing
        // opens and the player only gets a translated message in red.
        if (CheckpointRouteScreens.AVAILABLE) {
            CheckpointRouteScreens.open(dimension, checkpoints, refusalKey)
        } else {
            // If field_71439_g is null, let skips the block and the request is dropped without any
            // output.
            Minecraft.func_71410_x().field_71439_g?.let { player ->
                player.func_145747_a(
                    TextComponentTranslation("checkpoint.borealis_expedition.wand.no_ui")
                        .apply { func_150256_b().func_150238_a(TextFormatting.RED) }
                )
            }
        }
    }

    /**
     * The when arms are tested in order, so a class assignable to more than one base takes the
     * first match. Skeleton is checked before zombie, then flying, then marker. For example, a
     * class that extends SystemZombie but not SystemSkeleton reaches registerZombieRenderer.
     */
    private fun registerRenderers() {
        for (reg in ALL_MOBS) {
            val cls = reg.entityClass
            when {
                // isAssignableFrom matches the base class itself as well as any subclass of it.
                SystemSkeleton::class.java.isAssignableFrom(cls) -> registerSkeletonRenderer(cls)
                SystemZombie::class.java.isAssignableFrom(cls)   -> registerZombieRenderer(cls)
                SystemFlying::class.java.isAssignableFrom(cls)   -> registerFlyingRenderer(cls)
                // Generic marker mobs.
                MarkerCustomMob::class.java.isAssignableFrom(cls)   -> registerMarkerRenderer(cls)
                else -> error("Unsupported base type for entity class ${cls.name} — ClientProxy.registerRenderers needs a matching renderer arm.")
            }
        }

        // Projectile renderer
        RenderingRegistry.registerEntityRenderingHandler(
            gg.selleria.mobsystem.entity.EntityCustomProjectile::class.java,
        ) { manager -> gg.selleria.mobsystem.client.render.ProjectileRenderer(manager) }

        // Shrine-area sphere renderer.
        RenderingRegistry.registerEntityRenderingHandler(
            gg.selleria.mobsystem.entity.shrine.EntityShrineSphere::class.java,
        ) { manager -> gg.selleria.mobsystem.client.render.shrine.ShrineSphereRenderer(manager) }

        // Shrine orb renderer.
        RenderingRegistry.registerEntityRenderingHandler(
            gg.selleria.mobsystem.entity.shrine.EntityShrineOrb::class.java,
        ) { manager -> gg.selleria.mobsystem.client.render.shrine.ShrineOrbRenderer(manager) }

        // The logged number is ALL_MOBS.size. The projectile, shrine-sphere and shrine-orb
        // handlers are registered on top of that count.
        MobSystemMod.LOG.info("[mobsystem] registered ${ALL_MOBS.size} client renderers + projectile")
    }

    /**
     * All four register helpers follow the same pattern. Each casts the class to
     * Class<EntityLivingBase>, builds an IRenderFactory typed to its base mob, then casts the
     * factory to IRenderFactory<in Entity> to fit registerEntityRenderingHandler. These casts are
     * unchecked, so type agreement depends on registerRenderers calling each helper only after the
     * matching isAssignableFrom test.
     */
    private fun registerMarkerRenderer(entityClass: Class<out Entity>) {
        @Suppress("UNCHECKED_CAST")
        val cls = entityClass as Class<EntityLivingBase>
        // The lambda runs later, once per render manager it is handed. DEV_GL_DIAGNOSTIC is a val
        // fixed at class load, so every call picks the same kind of renderer.
        val factory = IRenderFactory<gg.selleria.mobsystem.entity.MarkerCustomMob> { manager ->
            if (gg.selleria.mobsystem.client.proxy.DEV_GL_DIAGNOSTIC) {
                gg.selleria.mobsystem.client.render.DiagnosticMarkerRenderer(manager)
            } else {
                gg.selleria.mobsystem.client.render.CustomMarkerRenderer(manager)
            }
        }
        // This cast only widens the factory's declared type to what the registry expects; nothing
        // is checked at run time.
        @Suppress("UNCHECKED_CAST")
        RenderingRegistry.registerEntityRenderingHandler(cls, factory as IRenderFactory<in net.minecraft.entity.Entity>)
    }

    /**
     * The cast is correct because registerRenderers calls this only for classes assignable to
     * SystemSkeleton.
     */
    private fun registerSkeletonRenderer(entityClass: Class<out Entity>) {
        @Suppress("UNCHECKED_CAST")
        val cls = entityClass as Class<EntityLivingBase>
        val factory = IRenderFactory<gg.selleria.mobsystem.entity.SystemSkeleton> { manager ->
            if (gg.selleria.mobsystem.client.proxy.DEV_GL_DIAGNOSTIC) {
                gg.selleria.mobsystem.client.render.DiagnosticSkeletonRenderer(manager)
            } else {
                gg.selleria.mobsystem.client.render.CustomSkeletonRenderer(manager)
            }
        }
        @Suppress("UNCHECKED_CAST")
        RenderingRegistry.registerEntityRenderingHandler(cls, factory as IRenderFactory<in net.minecraft.entity.Entity>)
    }

    /**
     * The cast is correct because this is reached only for classes that match neither
     * SystemSkeleton nor SystemZombie but are assignable to SystemFlying.
     */
    private fun registerFlyingRenderer(entityClass: Class<out Entity>) {
        @Suppress("UNCHECKED_CAST")
        val cls = entityClass as Class<EntityLivingBase>
        val factory = IRenderFactory<gg.selleria.mobsystem.entity.SystemFlying> { manager ->
            if (gg.selleria.mobsystem.client.proxy.DEV_GL_DIAGNOSTIC) {
                gg.selleria.mobsystem.client.render.DiagnosticFlyingRenderer(manager)
            } else {
                gg.selleria.mobsystem.client.render.CustomFlyingRenderer(manager)
            }
        }
        @Suppress("UNCHECKED_CAST")
        RenderingRegistry.registerEntityRenderingHandler(cls, factory as IRenderFactory<in net.minecraft.entity.Entity>)
    }

    /**
     * The cast is correct because this is reached only for classes assignable to SystemZombie that
     * did not match the SystemSkeleton arm.
     */
    private fun registerZombieRenderer(entityClass: Class<out Entity>) {
        @Suppress("UNCHECKED_CAST")
        val cls = entityClass as Class<EntityLivingBase>
        val factory = IRenderFactory<gg.selleria.mobsystem.entity.SystemZombie> { manager ->
            if (gg.selleria.mobsystem.client.proxy.DEV_GL_DIAGNOSTIC) {
                gg.selleria.mobsystem.client.render.DiagnosticZombieRenderer(manager)
            } else {
                gg.selleria.mobsystem.client.render.CustomZombieRenderer(manager)
            }
        }
        @Suppress("UNCHECKED_CAST")
        RenderingRegistry.registerEntityRenderingHandler(cls, factory as IRenderFactory<in net.minecraft.entity.Entity>)
    }
}
