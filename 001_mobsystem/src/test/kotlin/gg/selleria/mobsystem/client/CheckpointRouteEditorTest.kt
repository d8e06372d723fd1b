/*
 * Runs the checkpoint route editor on the client test host. Markers are set down with their
 * ordinals, and the server proxy sends the route with open set, which opens CheckpointRouteScreen.
 * A click on a row's down button goes to the server, which reorders the route and answers. The
 * test then reads the screen's labels and the tiles' ordinals to see the change.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.client.checkpoint.gui.CheckpointRouteScreen
import gg.selleria.mobsystem.client.checkpoint.gui.CheckpointRouteUi
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.server.proxy.ServerProxy
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import gg.selleria.ui.core.Component
import gg.selleria.ui.widgets.Box
import gg.selleria.ui.widgets.Label
import gg.selleria.ui.widgets.ScrollView
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J20 from the client: the route list opens the editor, a click there edits the route on the server, the answer shows. */
class CheckpointRouteEditorTest {
    private val host = TestHost.client()
    private val mc = host.worlds.mc
    private val world = host.worlds.overworld
    private val player = host.worlds.player

    /** Every component of [c]'s tree with its screen position. */
    private fun tree(c: Component, ox: Float = 0f, oy: Float = 0f): List<Triple<Component, Float, Float>> {
        val x = ox + c.x
        val y = oy + c.y
        val inner = if (c is ScrollView) y - c.scroll else y
        return listOf(Triple(c, x, y)) + ((c as? Box)?.children ?: emptyList()).flatMap { tree(it, x, inner) }
    }

    private fun texts(screen: CheckpointRouteScreen) = tree(screen.root).mapNotNull { (it.first as? Label)?.text }

    @Test
    fun `the editor lists the route and shows it as the server changed it`() {
        // Creative, so the server accepts the edit the click sends.
        player.func_71033_a(GameType.CREATIVE)
        val route = listOf(BlockPos(10, 64, 0), BlockPos(12, 64, 0), BlockPos(14, 64, 0))
        route.forEachIndexed { i, pos -> // markers as loaded with the world
            world.func_175656_a(pos, BlockRegistrar.checkpointMarker.func_176223_P())
            (world.func_175625_s(pos) as TileCheckpointMarker).ordinal = i + 1
        }
        ServerProxy.sendRoute(player, open = true) // what the wand's right-click in the air sends
        val screen = mc.field_71462_r as CheckpointRouteScreen
        assertEquals(route, screen.checkpoints)
        assertTrue(texts(screen).containsAll(listOf("#1", "10 64 0", "#3", "14 64 0")), "${texts(screen)}")

        // Takes the first Box holding the translated down label, which is the first row's button.
        // The click then aims at its centre.
        val (down, x, y) = tree(screen.root).first { (c, _, _) -> c is Box && c.children.any { (it as? Label)?.text == CheckpointRouteUi.tr("down") } }
        TestNetwork.click(screen, (x + down.width / 2).toInt(), (y + down.height / 2).toInt()) // row 1's "down"
        assertEquals(listOf(route[1], route[0], route[2]), screen.checkpoints)
        // The first two tiles swap ordinals, showing the server applied the move.
        assertEquals(listOf(2, 1), route.take(2).map { (world.func_175625_s(it) as TileCheckpointMarker).ordinal })
        assertTrue(texts(screen).contains(CheckpointRouteUi.tr("done_moved", 1, 2)), "${texts(screen)}")
    }
}
