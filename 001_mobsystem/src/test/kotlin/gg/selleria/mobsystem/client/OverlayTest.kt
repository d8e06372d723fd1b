/*
 * Sends each overlay packet to the client handler and checks the resulting HUD and world-pass
 * draws, font strings, particles, boss bars and entity rotations. The helpers read what the test
 * doubles record: the strings the font drew with a trailing reset code stripped, the client
 * world's particle list, and the tessellator draws. hud and worldLast run the two render passes
 * where overlays draw. black() finds the full-screen quad by its four vertices with zero red and
 * green and returns its alpha, or 0 when no such quad was drawn.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.client.ClientTestTools.draws
import gg.selleria.mobsystem.client.ClientTestTools.hud
import gg.selleria.mobsystem.client.ClientTestTools.send
import gg.selleria.mobsystem.client.ClientTestTools.spawn
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.client.ClientTestTools.worldLast
import gg.selleria.mobsystem.packet.BlackscreenPacket
import gg.selleria.mobsystem.packet.FloatingTextPacket
import gg.selleria.mobsystem.packet.MobCountPacket
import gg.selleria.mobsystem.packet.ParticleEmitPacket
import gg.selleria.mobsystem.packet.ParticleRingPacket
import gg.selleria.mobsystem.packet.ShrineProgressPacket
import gg.selleria.mobsystem.packet.ShrineZonesPacket
import gg.selleria.mobsystem.packet.SnapRotationPacket
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumParticleTypes
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentString
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J29: overlays, each from its packet: blackscreen, floating text, boss bar skins, shrine bar and zones, mob count, particles, snap. */
class OverlayTest {
    private val font get() = w.mc.field_71466_p.drawn.map { it.text.removeSuffix("§r") }
    private val particles get() = w.mc.field_71441_e.particles
    private fun ticks(n: Int) = repeat(n) { w.tick() }
    private fun tex(name: String) = ResourceLocation("borealis_expedition", "textures/$name.png")
    private fun black() = draws.find { d -> d.vertices.size == 4 && d.vertices.all { it.r == 0 && it.g == 0 } }?.vertices?.get(0)?.a ?: 0
    /**
     * x defaults to NaN, which together with entity -1 leaves the burst without an origin; the
     * fourth test relies on this to see nothing emitted.
     */
    private fun emit(entity: Int = -1, name: String = "flame", n: Int = 1, x: Double = Double.NaN, sphere: Boolean = false, block: Int = 0) =
        send(ParticleEmitPacket(entity, name, n, 1.0, 2.0, x, 70.0, 0.0, -1, -1, sphere, 0.0, 0.0, block))

    @Test
    fun `overlay packets from the server put their overlays on screen and in the world`() {
        val (_, copy) = spawn("Dark_Imp")
        val id = copy.func_145782_y()
        send(BlackscreenPacket(40, 0, 0))
        send(MobCountPacket(0, true, 7, 10))
        hud()
        assertEquals(255, black(), "the screen goes black at once without a fade-in")
        assertEquals(listOf("Mobs left: 7"), font)
        send(ShrineProgressPacket(BlockPos(5, 64, 5), TextComponentString("Wrath"), 0.5f, 0xFF0000, true))
        hud(ElementType.HOTBAR)
        assertEquals(listOf("Wrath"), font)
        // Widths come from each quad's first two vertices: 182 for the background, 91 for progress
        // 0.5.
        assertEquals(listOf(182, 91), draws.map { (it.vertices[1].x - it.vertices[0].x).toInt() }, "background, half fill")

        send(FloatingTextPacket(id, "halloween.popup.hit", 0xFF0000))
        send(ShrineZonesPacket(BlockPos(5, 64, 5), listOf(ShrineZonesPacket.Zone(10.5, 10.5, 64, 4f, 0.5f))))
        worldLast()
        // The popup key is shown as its translated, formatted text during the world pass.
        assertEquals(listOf("§lHIT!"), font)
        // 69 block columns have their centre within 4.5 blocks of the zone's centre: one floor quad each.
        assertTrue(draws.any { d -> d.textured && d.vertices.size == 69 * 4 && d.vertices.all { it.y == 64 + 0.25 / 16 } }, "zone floor")

        particles.clear()
        emit(n = 5, x = 1.0)
        send(ParticleRingPacket(0.0, 65.0, 0.0, 2.0, 4, "flame", 1, 0.0, 0.0))
        // Five from the burst plus four from the ring.
        assertEquals(9, particles.count { it.type == EnumParticleTypes.FLAME })
        // The ring particles follow the first five and lie 2 blocks from the origin in x and z, at
        // height 65.
        assertTrue(particles.drop(5).all { Math.hypot(it.x, it.z) in 1.999..2.001 && it.y == 65.0 }, "ring")

        send(SnapRotationPacket(id, 45f, 10f, true))
        // The flag decides which rotation fields follow: set, the four fields read 45, 45, 10 and
        // 0; clear, the three fields listed next all take 90.
        assertEquals(listOf(45f, 45f, 10f, 0f), listOf(copy.field_70177_z, copy.field_70759_as, copy.field_70125_A, copy.field_70761_aq))
        send(SnapRotationPacket(id, 90f, 0f, false))
        assertEquals(listOf(90f, 90f, 90f), listOf(copy.field_70177_z, copy.field_70761_aq, copy.field_70760_ar))
    }

    @Test
    fun `a boss's bar reaches the client in step, is drawn with its skin from the overlay, and goes with the boss`() {
        val (boss, _) = spawn("necromancer")
        spawn("Lobster_King", -2.5) // a bar without a skin
        val bars = w.mc.field_71456_v.func_184046_j()
        boss.func_70097_a(DamageSource.func_76365_a(w.player), 1000f)
        w.tick()
        val percent = bars.field_184060_g.values.first().func_186738_f()
        // After one tick the damage has reached the client bar, and its fraction equals the boss's
        // health over its max health.
        assertTrue(percent < 1f && percent == boss.func_110143_aJ() / boss.func_110138_aP(), "in step with the boss's health")
        val binds = w.mc.func_110434_K().binds
        binds.clear()
        bars.func_184051_a()
        // Drawing the bars binds the necromancer skin's background, empty and full textures first;
        // the unskinned bar binds the vanilla sheet last.
        assertEquals(listOf("background", "empty", "full").map { tex("gui/boss_bar/necromancer_$it") }, binds.take(3))
        assertEquals(ResourceLocation("textures/gui/bars.png"), binds.last(), "a bar without a skin stays vanilla")
        boss.func_70097_a(DamageSource.field_76380_i, 1e9f)
        // Killing the boss removes its bar, leaving only the unskinned one.
        assertEquals(1, bars.field_184060_g.size)
    }

    @Test
    fun `the blackscreen fades in, holds, is extended by a resend and fades out`() {
        send(BlackscreenPacket(3, 4, 2))
        val seen = List(9) { ticks(1); hud(partial = 1f); black() }
        // The alphas match a 4-tick fade-in of 255/4 per tick, truncated to 63, 127, 191 and 255,
        // then three held ticks, then a 2-tick fade-out to 127 and 0.
        assertEquals(listOf(63, 127, 191, 255, 255, 255, 255, 127, 0), seen)
        send(BlackscreenPacket(2, 0, 0))
        ticks(1)
        // The resend arrives with one tick of the 2-tick hold left; the screen then stays black
        // for four ticks and clears on the fifth, with no fade-out.
        send(BlackscreenPacket(5, 0, 0))
        val held = List(5) { ticks(1); hud(partial = 1f); black() }
        assertEquals(listOf(255, 255, 255, 255, 0), held)
    }

    @Test
    fun `a burst needs an origin and a known particle, block particles need their block, a sphere lies on its radius`() {
        val (_, copy) = spawn("Dark_Imp", 2.5)
        particles.clear()
        emit()
        emit(name = "no_such_particle", x = 0.0)
        emit(name = "block_crack", x = 0.0)
        // No entity and no position, an unknown particle name, or a block particle with block 0
        // each emit nothing.
        assertTrue(particles.isEmpty())
        emit(entity = copy.func_145782_y())
        // An entity origin puts the particle at the entity's position.
        assertEquals(listOf(copy.field_70165_t, copy.field_70163_u), particles.map { it.x } + particles.map { it.y })
        emit(name = "block_crack", x = 0.0, block = 1)
        // The block argument is passed on as the particle's single parameter.
        assertEquals(1, particles.last().params.single())
        particles.clear()
        emit(n = 8, x = 0.0, sphere = true)
        // Sphere mode places all 8 particles on a sphere of radius 2 around (0, 70, 0).
        assertTrue(particles.size == 8 && particles.all { Math.sqrt(it.x * it.x + (it.y - 70) * (it.y - 70) + it.z * it.z) in 1.999..2.001 })
    }

    @Test
    fun `the shrine bar shows the nearest shrine and a hidden bar goes at once`() {
        for ((pos, title) in listOf(BlockPos(4, 64, 4) to "Far", BlockPos(2, 64, 0) to "Near"))
            send(ShrineProgressPacket(pos, TextComponentString(title), 0.2f, 0xFF, true))
        hud(ElementType.HOTBAR)
        // With both bars active, only the title of the shrine nearer the test player is drawn.
        assertTrue("Near" in font && "Far" !in font)
        send(ShrineProgressPacket(BlockPos(2, 64, 0), TextComponentString(""), 0f, 0, false))
        hud(ElementType.HOTBAR)
        // Hiding Near drops it at once, and the bar falls back to Far.
        assertTrue("Far" in font)
    }

    @Test
    fun `the mob counter turns green when cleared and hides for another dimension or an inactive run`() {
        send(MobCountPacket(0, true, 0, 10))
        hud()
        val cleared = w.mc.field_71466_p.drawn.single()
        // Zero mobs left shows the cleared text in 0x55FF55 instead of the count.
        assertEquals("Area cleared!" to 0x55FF55, cleared.text to cleared.color)
        send(MobCountPacket(1, true, 3, 10))
        hud()
        // A count for dimension 1 draws nothing here, and neither does one sent with the run
        // inactive.
        assertTrue(font.isEmpty())
        send(MobCountPacket(0, false, 3, 10))
        hud()
        assertTrue(font.isEmpty())
    }

    @Test
    fun `floating text is only for loaded entities and is gone after its life`() {
        val (_, copy) = spawn("Dark_Imp", 1.5)
        send(FloatingTextPacket(123456, "halloween.popup.hit", 0xFFFFFF))
        send(FloatingTextPacket(copy.func_145782_y(), "shrine.borealis_expedition.fortune.goblin.dodge", 0xFFFFFF))
        worldLast()
        // Only the loaded entity's text shows; the packet for entity 123456 leaves nothing on
        // screen.
        assertEquals(listOf("§lDODGE!"), font)
        // 18 ticks outlast the popup, so the next world pass draws no text.
        ticks(18)
        worldLast()
        assertTrue(font.isEmpty())
    }
}
