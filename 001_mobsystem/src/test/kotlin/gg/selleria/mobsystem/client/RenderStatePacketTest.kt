/*
 * Sends each render-state packet for one client mob and checks both the stored state and the next
 * render's draw. RenderStateStore.snapshot returns the mob's state object, which later packets
 * change in place, as the second test shows by reading a snapshot taken before the unlock. The
 * drawing checks read the tinted vertex colours, the light values and the modelview matrix, whose
 * first column length gives the scale and whose first entry gives the yaw turn.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.client.ClientTestTools.render
import gg.selleria.mobsystem.client.ClientTestTools.send
import gg.selleria.mobsystem.client.ClientTestTools.spawn
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.client.render.state.BodyClamp
import gg.selleria.mobsystem.client.render.state.BoneBrightness
import gg.selleria.mobsystem.client.render.state.BoneTint
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.BodyClampPacket
import gg.selleria.mobsystem.packet.CullConfigPacket
import gg.selleria.mobsystem.packet.LockModelPacket
import gg.selleria.mobsystem.packet.PlayAnimationPacket
import gg.selleria.mobsystem.packet.RenderInitPacket
import gg.selleria.mobsystem.packet.SetActiveModelPacket
import gg.selleria.mobsystem.packet.SetBoneBrightnessPacket
import gg.selleria.mobsystem.packet.SetBoneTintPacket
import gg.selleria.mobsystem.packet.SetBoneVisibilityPacket
import gg.selleria.mobsystem.packet.SetDefaultAnimationPacket
import gg.selleria.mobsystem.packet.SetEntityScalePacket
import gg.selleria.mobsystem.packet.SyncYawPacket
import gg.selleria.mobsystem.shared.AnimLoop
import gg.selleria.mobsystem.shared.DefaultTrack
import gg.selleria.mobsystem.shared.SyncYawTarget
import kotlin.math.cos
import kotlin.math.sqrt
import net.minecraft.util.ResourceLocation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J27: the render-state packets change what the client renders a mob with. */
class RenderStatePacketTest {
    @Test
    fun `render-state packets from the server set the mob's client render state and its drawing`() {
        val (_, copy) = spawn("Dark_Imp")
        val id = copy.func_145782_y()
        send(SetActiveModelPacket(id, "fire_imp", false, false))
        send(RenderInitPacket(id, "fire_imp"))
        send(CullConfigPacket(id, true, false, true))
        send(PlayAnimationPacket(id, "", "walk", AnimLoop.LOOP, 2, 1.5, 0.0, 0.0, false, false))
        send(SetDefaultAnimationPacket(id, "fire_imp", DefaultTrack.DEATH, "die", 0.0, 0.0))
        send(SetBoneTintPacket(id, "", "root", 0xFF3366CC.toInt(), true, false))
        send(SetBoneBrightnessPacket(id, "", null, false, 20, -3, false))
        send(SyncYawPacket(id, SyncYawTarget.HEAD))
        send(BodyClampPacket(id, true, 1.0, 2.0, true, 45f))
        send(LockModelPacket(id, true, 0.0, 30f, 60f))
        send(SetEntityScalePacket(id, 2.0, false))
        val s = RenderStateStore.snapshot(copy)!!
        assertEquals("fire_imp", s.activeModelId)
        assertTrue(s.renderInitDone && s.viewCulling && !s.backfaceCulling && s.blockCulling)
        assertEquals("fire_imp", s.animationByPriority[2]!!.modelId, "a blank model id means the active model")
        assertEquals("die", s.defaultAnimations["death"]!!.state)
        // The ARGB tint 0xFF3366CC is stored without its alpha, as 0x3366CC.
        assertEquals(BoneTint(0x3366CC, true, false), s.boneTints["root"])
        assertEquals(BoneBrightness(15, 0, false, false), s.boneBrightness["*"], "levels held to 0..15, no part = all")
        assertEquals(SyncYawTarget.HEAD, s.yawSyncTarget)
        assertEquals(BodyClamp(true, 1.0, 2.0, true, 45f), s.bodyClamp)
        assertTrue(s.modelLocked && s.lockedBodyYaw == 30f && s.lockedHeadYaw == 60f)
        assertEquals(2.0, s.scale)

        val binds = w.mc.func_110434_K().binds
        binds.clear()
        val d = render(copy).single()
        assertEquals(ResourceLocation("borealis_expedition", "textures/entity/fire_imp.png"), binds.single())
        val v = d.vertices[0]
        listOf(0x33 to v.r, 0x66 to v.g, 0xCC to v.b).forEach { (e, a) -> assertEquals(e.toDouble(), a.toDouble(), 1.0, "tinted") }
        // Brightness 15 reaches the vertex as block light 240, that is 15 times 16, with sky light
        // 0.
        assertEquals(240 to 0, v.blockLight to v.skyLight)
        val m = d.modelView
        // The length of the matrix's first column is the draw's scale.
        assertEquals(2.0, sqrt((m[0] * m[0] + m[1] * m[1] + m[2] * m[2]).toDouble()), 1e-4, "drawn at twice the size")
        // The draw turns by 180 minus the locked body yaw: 180 - 30 = 150, times the scale of 2.
        assertEquals(2 * cos(Math.toRadians(150.0)), m[0].toDouble(), 1e-4, "turned by the locked body yaw")

        send(SetBoneVisibilityPacket(id, "", "", false))
        // The single draw is still issued, but it has no vertices.
        assertTrue(render(copy).single().vertices.isEmpty(), "a blank part hides the whole model")
        send(SetBoneVisibilityPacket(id, "", "", true))
        assertEquals(24, render(copy).single().vertices.size)
    }

    @Test
    fun `a lock without yaws holds the live yaws, unlocking frees them, and the entity keeps its own yaw`() {
        val (_, copy) = spawn("Dark_Imp", 2.5)
        val id = copy.func_145782_y()
        copy.field_70761_aq = 90f; copy.field_70760_ar = 90f; copy.field_70759_as = 100f
        // A lock sent without yaws copies the copy's current body and head yaws, here 90 and 100.
        send(LockModelPacket(id, true, 0.0))
        val s = RenderStateStore.snapshot(copy)!!
        assertTrue(s.modelLocked && s.lockedBodyYaw == 90f && s.lockedHeadYaw == 100f)
        copy.field_70761_aq = 10f; copy.field_70760_ar = 10f
        // The fields set to 10 are ignored while the model is locked; 180 - 90 = 90 gives a cosine
        // of 0.
        assertEquals(0.0, render(copy).single().modelView[0].toDouble(), 1e-4, "turned by the held 90")
        assertEquals(10f, copy.field_70761_aq, "restored after the frame")
        send(LockModelPacket(id, false, 0.0, 30f, 30f))
        // s is the object read before the unlock, so the store changes the state in place.
        assertFalse(s.modelLocked)
        assertNull(s.lockedBodyYaw)
        // Once unlocked, the draw follows the live body yaw of 10 and ignores the 30s sent with
        // the unlock: cos(180 - 10).
        assertEquals(cos(Math.toRadians(170.0)), render(copy).single().modelView[0].toDouble(), 1e-4)
    }

    @Test
    fun `a hitbox scale resizes the mob and leaves the drawn size`() {
        val (_, copy) = spawn("Dark_Imp", 1.5)
        val width = copy.field_70130_N
        send(SetEntityScalePacket(copy.func_145782_y(), 2.0, true))
        assertEquals(2 * width, copy.field_70130_N)
        // The render scale stays at 1; if there is no state at all, the elvis operator treats it
        // as 1.
        assertEquals(1.0, RenderStateStore.snapshot(copy)?.scale ?: 1.0)
    }
}
