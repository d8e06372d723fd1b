/*
 * Places marker and lectern blocks in the server overworld and renders their tile entities from
 * the client world through the tile-entity dispatcher, checking the tessellator's recorded draws
 * and texture binds. render clears the shared draw list first, so each call returns only that
 * tile's draws. The wireframes depend on the player's game mode, so the tests switch the server
 * player between creative and survival before rendering.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.tileentity.TileLectern
import net.minecraft.block.Block
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J21 and J23 in the client world: the markers' creative wireframes and the lectern's book, placed on the server. */
class TileRenderTest {
    private val host = TestHost.client().worlds
    private val mc = host.mc
    private val world = mc.field_71441_e
    private val draws = Tessellator.func_178181_a().draws

    /** Renders the tile at [pos] the way the world renderer does and returns what was drawn. */
    private fun render(pos: BlockPos): List<Tessellator.Draw> {
        draws.clear()
        TileEntityRendererDispatcher.field_147556_a.func_192854_a(world.func_175625_s(pos), 0.0, 0.0, 0.0, 0f, -1, 1f)
        return draws.toList()
    }

    @Test
    fun `spawnpoint markers draw their wireframe for creative players only`() {
        val markers = mapOf(BlockPos(0, 70, 0) to BlockRegistrar.halloweenSpawnpoint, BlockPos(2, 70, 0) to BlockRegistrar.shrineSpawnpoint)
        markers.forEach { (pos, block) -> host.overworld.func_175656_a(pos, block.func_176223_P()) }
        // The expected RGB for each marker, in the order of the map's entries.
        val colours = listOf(listOf(255, 127, 25), listOf(191, 76, 255))
        host.player.func_71033_a(GameType.CREATIVE)
        markers.keys.zip(colours).forEach { (pos, rgb) ->
            val lines = render(pos).single()
            assertEquals(1, lines.mode, "GL_LINES")
            assertEquals(24, lines.vertices.size, "12 edges")
            lines.vertices.forEach { assertEquals(rgb, listOf(it.r, it.g, it.b)) }
        }
        host.player.func_71033_a(GameType.SURVIVAL)
        // The same blocks, rendered again with the player in survival, issue no draw at all.
        markers.keys.forEach { assertEquals(0, render(it).size, "hidden in survival") }
    }

    @Test
    fun `a lectern with a book shows the book`() {
        val lectern: Block = BlockRegistrar.backportBlocks.getValue("lectern")
        val bare = BlockPos(4, 70, 0)
        val withBook = BlockPos(6, 70, 0)
        host.overworld.func_175656_a(bare, lectern.func_176203_a(2))
        // Meta 2 or 4 is 6; the extra bit marks a lectern holding a book, and only then does the
        // block have a tile entity, as the next two checks show.
        host.overworld.func_175656_a(withBook, lectern.func_176203_a(2 or 4)) // as saved with a book
        assertNull(world.func_175625_s(bare))
        assertTrue(world.func_175625_s(withBook) is TileLectern)
        val binds = mc.func_110434_K().binds
        binds.clear()
        val book = render(withBook)
        assertEquals(listOf(ResourceLocation("textures/entity/enchanting_table_book.png")), binds)
        assertEquals(5, book.size, "covers, spine and two page blocks")
        // Mode 7 is GL_QUADS; 24 vertices make the six faces of one box per draw.
        assertTrue(book.all { it.mode == 7 && it.vertices.size == 24 })
    }
}
