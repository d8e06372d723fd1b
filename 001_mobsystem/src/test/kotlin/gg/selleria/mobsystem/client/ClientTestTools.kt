package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.client.renderer.Tessellator
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.EntityLivingBase
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import software.bernie.geckolib3.core.IAnimatable

/** Client test tools: the client host, packets from the server, frames drawn where the game draws them. */
object ClientTestTools {
    val w by lazy { TestHost.client().worlds }
    val draws: MutableList<Tessellator.Draw> get() = Tessellator.func_178181_a().draws

    /** Sent by the server to the client player through the mod's channel. */
    fun send(m: IMessage) = ModNetwork.sendTo(m, w.player)

    /** Spawns [id] (AI off: it stands) on the server near the player; the server mob and, a tick later, its client copy. */
    fun spawn(id: String, x: Double = 3.5): Pair<EntityLivingBase, EntityLivingBase> {
        val mob = MobSpawning.spawnById(w.overworld, id, x, 64.0, 0.5, 0f)!!
        (mob as EntityLiving).func_94061_f(true)
        w.tick()
        return mob to w.clientCopies[mob] as EntityLivingBase
    }

    /** One frame of [e] through the render manager; the draws it made. */
    fun render(e: Entity): List<Tessellator.Draw> {
        draws.clear()
        w.mc.func_175598_ae().func_188391_a(e, 0.0, 0.0, 0.0, 0f, 0f, false)
        return draws.toList()
    }

    /** The "main" animation controller of [e]'s model slot (as the mob renderers key it). */
    fun controller(e: Entity, slot: Int = 0) =
        (e as IAnimatable).factory.getOrCreateAnimationData(e.func_110124_au().hashCode() * 31 + slot).animationControllers["main"]!!

    fun hud(type: RenderGameOverlayEvent.ElementType = RenderGameOverlayEvent.ElementType.ALL, partial: Float = 0f) {
        draws.clear()
        w.mc.field_71466_p.drawn.clear()
        MinecraftForge.EVENT_BUS.post(RenderGameOverlayEvent.Post(RenderGameOverlayEvent(partial, ScaledResolution(w.mc)), type))
    }

    fun worldLast() {
        draws.clear()
        w.mc.field_71466_p.drawn.clear()
        MinecraftForge.EVENT_BUS.post(RenderWorldLastEvent(null, 0f))
    }
}
