package gg.selleria.mobsystem.packet

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraftforge.fml.common.network.NetworkRegistry
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper
import net.minecraftforge.fml.relauncher.Side

/**
 * Simple-channel wrapper: a single channel, all handlers registered here.
 *
 * Handler classes are looked up by name. When a handler class isn't available
 * in the current classloader, registration falls back to [NoopHandler], so one
 * shared packet registration serves both halves of the wire.
 */
object ModNetwork {
    /**
     * Reading this before bootstrap() throws UninitializedPropertyAccessException, so the send
     * helpers below only work after it.
     */
    lateinit var channel: SimpleNetworkWrapper
        private set

    /** Channel name must be unique across mods. */
    private const val CHANNEL_NAME = "bore_expedition"

    /**
     * Discriminator for the next registration, bumped once per registerClient or registerServer
     * call. Both sides must run register() in the same order so each packet gets the same id on
     * client and server. Inserting a line above another shifts every id after it.
     */
    private var nextId = 0

    fun bootstrap() {
        // Repeat calls return here. Otherwise register() would run again, and nextId, which is
        // never reset, would continue past the ids already assigned.
        if (::channel.isInitialized) return
        channel = NetworkRegistry.INSTANCE.newSimpleChannel(CHANNEL_NAME)
        register()
    }

    /**
     * Order here is the wire contract: append new packets at the end instead of inserting them
     * between existing ones.
     */
    private fun register() {
        // Live renderer pipeline
        registerClient<SetActiveModelPacket>("gg.selleria.mobsystem.client.packet_handler.SetActiveModelHandler")
        registerClient<RenderInitPacket>("gg.selleria.mobsystem.client.packet_handler.RenderInitHandler")
        registerClient<CullConfigPacket>("gg.selleria.mobsystem.client.packet_handler.CullConfigHandler")
        registerClient<PlayAnimationPacket>("gg.selleria.mobsystem.client.packet_handler.PlayAnimationHandler")
        registerClient<SetDefaultAnimationPacket>("gg.selleria.mobsystem.client.packet_handler.SetDefaultAnimationHandler")
        registerClient<SetBoneTintPacket>("gg.selleria.mobsystem.client.packet_handler.SetBoneTintHandler")
        registerClient<SetBoneBrightnessPacket>("gg.selleria.mobsystem.client.packet_handler.SetBoneBrightnessHandler")
        registerClient<SyncYawPacket>("gg.selleria.mobsystem.client.packet_handler.SyncYawHandler")
        registerClient<BodyClampPacket>("gg.selleria.mobsystem.client.packet_handler.BodyClampHandler")
        registerClient<LockModelPacket>("gg.selleria.mobsystem.client.packet_handler.LockModelHandler")
        registerClient<SetEntityScalePacket>("gg.selleria.mobsystem.client.packet_handler.SetEntityScaleHandler")
        registerClient<ParticleEmitPacket>("gg.selleria.mobsystem.client.packet_handler.ParticleEmitHandler")
        // Spawner UI
        registerServer<SetSpawnerSelectionPacket>("gg.selleria.mobsystem.server.packet_handler.SpawnerSelectionHandler")
        // Checkpoint system
        registerClient<CheckpointStatePacket>("gg.selleria.mobsystem.client.packet_handler.CheckpointStateHandler")
        registerClient<CheckpointRouteListPacket>("gg.selleria.mobsystem.client.packet_handler.CheckpointRouteListHandler")
        registerServer<CheckpointRouteEditPacket>("gg.selleria.mobsystem.server.packet_handler.CheckpointRouteEditHandler")
        // Cinematic blackscreen
        registerClient<BlackscreenPacket>("gg.selleria.mobsystem.client.packet_handler.BlackscreenHandler")
        // Bone visibility
        registerClient<SetBoneVisibilityPacket>("gg.selleria.mobsystem.client.packet_handler.SetBoneVisibilityHandler")
        // Particle ring
        registerClient<ParticleRingPacket>("gg.selleria.mobsystem.client.packet_handler.ParticleRingHandler")
        // Snap a player's yaw/pitch
        registerClient<SnapRotationPacket>("gg.selleria.mobsystem.client.packet_handler.SnapRotationHandler")
        // Shrine capture-zone bounds
        registerClient<ShrineZonesPacket>("gg.selleria.mobsystem.client.packet_handler.ShrineZonesHandler")
        // Shrine progress overlay
        registerClient<ShrineProgressPacket>("gg.selleria.mobsystem.client.packet_handler.ShrineProgressHandler")
        // Map completion stats
        registerClient<MapCompletionStatsPacket>("gg.selleria.mobsystem.client.packet_handler.MapCompletionStatsHandler")
        // Boss bar skin swap
        registerClient<BossBarSkinPacket>("gg.selleria.mobsystem.client.packet_handler.BossBarSkinHandler")
        // Floating text label
        registerClient<FloatingTextPacket>("gg.selleria.mobsystem.client.packet_handler.FloatingTextHandler")
        // Mob kill counter
        registerClient<MobCountPacket>("gg.selleria.mobsystem.client.packet_handler.MobCountHandler")
    }

    /**
     * Register a packet handled on the client. Handler class is loaded by
     * reflection at registration time; a missing class silently substitutes
     * [NoopHandler].
     */
    private inline fun <reified P : IMessage> registerClient(handlerFqn: String) {
        val handlerClass: Class<*> = try {
            // Resolved by fully qualified name, so this file needs no compile-time reference to
            // the client or server handler classes.
            Class.forName(handlerFqn)
        } catch (e: ClassNotFoundException) {
            // The fallback still consumes an id, so a side without these handler classes keeps the
            // same numbering as the side that has them.
            NoopHandler::class.java
        }
        @Suppress("UNCHECKED_CAST")
        channel.registerMessage(
            handlerClass as Class<out IMessageHandler<P, IMessage>>,
            P::class.java, nextId++, Side.CLIENT
        )
    }

    /** Register a packet handled on the server (client → server direction). */
    private inline fun <reified P : IMessage> registerServer(handlerFqn: String) {
        val handlerClass: Class<*> = try {
            Class.forName(handlerFqn)
        } catch (e: ClassNotFoundException) {
            // Same fallback as registerClient, so a side without server handler classes still
            // keeps ids in step.
            NoopHandler::class.java
        }
        @Suppress("UNCHECKED_CAST")
        channel.registerMessage(
            handlerClass as Class<out IMessageHandler<P, IMessage>>,
            P::class.java, nextId++, Side.SERVER
        )
    }

    // ===== Send helpers wrapping the channel. =====

    fun sendToTracking(packet: IMessage, entity: Entity) {
        channel.sendToAllTracking(packet, entity)
    }

    fun sendTo(packet: IMessage, player: EntityPlayerMP) {
        channel.sendTo(packet, player)
    }

    fun sendToAround(packet: IMessage, dimension: Int, x: Double, y: Double, z: Double, range: Double) {
        // range is a distance in blocks around (x, y, z), and only players in the given dimension
        // are considered.
        channel.sendToAllAround(packet, NetworkRegistry.TargetPoint(dimension, x, y, z, range))
    }
}
