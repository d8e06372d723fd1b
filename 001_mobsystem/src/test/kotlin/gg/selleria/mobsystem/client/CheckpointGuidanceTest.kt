/*
 * Checks the client side of checkpoint guidance. A CheckpointStatePacket sent to the client player
 * drives a HUD arrow and label, an icon with distance text drawn in the world, and particles on
 * the ground around the target. Each test sends a state and ticks the client. It then posts the
 * overlay or world-last event and reads the recorded draws and font output. The last test shows
 * nothing for another dimension or an inactive route, and no icon when the player is within 16
 * blocks.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.client.ClientTestTools.draws
import gg.selleria.mobsystem.client.ClientTestTools.hud
import gg.selleria.mobsystem.client.ClientTestTools.send
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.client.ClientTestTools.worldLast
import gg.selleria.mobsystem.client.checkpoint.particle.CheckpointParticle
import gg.selleria.mobsystem.packet.CheckpointStatePacket
import net.minecraft.init.Blocks
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.opengl.GL11

/** J28: a checkpoint state packet drives the HUD arrow and label, the icon in the world and the particles. */
class CheckpointGuidanceTest {
    /**
     * The target's block centre is 20 blocks from the player's start at z 0.5, which gives the
     * "20m" label.
     */
    private val target = BlockPos(0, 64, 20)
    private val player get() = w.mc.field_71439_g
    private val font get() = w.mc.field_71466_p.drawn.map { it.text }
    private val motes get() = w.mc.field_71452_i.particles.filterIsInstance<CheckpointParticle>()

    /**
     * The ordinal is sent out of a fixed total of 5. With the defaults the label reads "2 / 5".
     */
    private fun state(dim: Int = 0, active: Boolean = true, ordinal: Int = 2) =
        send(CheckpointStatePacket(dim, active, ordinal, 5, target))

    private fun ticks(n: Int) = repeat(n) { w.tick() }

    /**
     * True if the HUD drew a triangle arrow or the world-last pass drew anything. The arrow is
     * checked before worldLast, because worldLast clears the draws.
     */
    private fun shown(): Boolean {
        hud()
        val arrow = draws.any { it.mode == GL11.GL_TRIANGLES }
        worldLast()
        return arrow || draws.isNotEmpty()
    }

    /**
     * A stone floor around the target gives the motes ground to sit on. Yaw 0 with level pitch
     * faces +z, toward the target.
     */
    init {
        for (x in -3..4) for (z in 17..24) w.overworld.func_175656_a(BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P())
        player.field_70177_z = 0f
        player.field_70125_A = 0f
        player.func_70107_b(0.5, 64.0, 0.5)
    }

    @Test
    fun `an active checkpoint shows the arrow, the reached label, the icon with its distance and motes on the ground`() {
        state()
        ticks(10)
        hud()
        val arrow = draws.single()
        assertEquals(GL11.GL_TRIANGLES, arrow.mode)
        assertEquals(6, arrow.vertices.size)
        // A red component of 255 marks the arrow as white.
        assertEquals(255, arrow.vertices[0].r, "white while facing the checkpoint")
        assertEquals(listOf("Checkpoint 2 / 5 reached!"), font)
        val binds = w.mc.func_110434_K().binds
        binds.clear()
        worldLast()
        assertEquals(ResourceLocation("borealis_expedition", "textures/misc/checkpoint_icon.png"), binds.first())
        // Two quads of 4 vertices each.
        assertEquals(listOf(4, 4), draws.map { it.vertices.size }, "the icon and the label's backing")
        assertEquals(listOf("20m"), font)
        w.mc.field_71452_i.particles.clear()
        ticks(1)
        assertEquals(2, motes.size)
        for (m in motes) {
            val box = m.func_187116_l()
            // Each mote's box starts 0.25 above the floor top at y 64.
            assertEquals(64.25, box.field_72338_b, 1e-9, "lifted off the floor top")
            val x = (box.field_72340_a + box.field_72336_d) / 2
            val z = (box.field_72339_c + box.field_72334_f) / 2
            // Each mote's centre lies within 2.5 of the target's block centre (0.5, 20.5).
            assertTrue(Math.hypot(x - 0.5, z - 20.5) <= 2.5 + 1e-9, "within the disc")
        }
    }

    @Test
    fun `off target the arrow is cyan, after the flash the label counts and after its show time it fades out`() {
        state(ordinal = 3)
        // Yaw 90 turns the player away from the target. After 45 ticks the flash is over and the
        // label shows just the count. 200 more ticks pass its show time.
        player.field_70177_z = 90f
        ticks(45)
        hud()
        assertTrue(draws.single().vertices[0].r < 110, "cyan")
        assertEquals(listOf("3 / 5"), font)
        ticks(200)
        hud()
        assertTrue(draws.isEmpty() && font.isEmpty())
    }

    @Test
    fun `nothing shows for another dimension, an inactive route, or up close`() {
        state(dim = 1)
        ticks(10)
        assertTrue(!shown() && motes.isEmpty())
        state(active = false)
        ticks(10)
        assertTrue(!shown() && motes.isEmpty())
        state(ordinal = 4)
        // At z 12.5 the player is 8 blocks from the target, inside the 16-block limit for the
        // icon.
        player.func_70107_b(0.5, 64.0, 12.5)
        ticks(1)
        worldLast()
        assertTrue(draws.isEmpty(), "no icon within 16 blocks")
    }
}
