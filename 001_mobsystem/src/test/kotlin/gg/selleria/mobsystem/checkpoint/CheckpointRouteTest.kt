/*
 * Exercises the checkpoint route on a test server. A creative builder's wand places numbered
 * markers, and a right-click in the air sends the route list for the editor. Edit packets sent
 * through CheckpointRouteEditHandler then reorder, remove, add, teleport to and clear checkpoints.
 * Every edit is answered by a fresh list packet, which edit() reads back. Each test takes its own
 * dimension because routes are kept per dimension. Other cases cover indices past the ends,
 * renumbering after a marker is broken by hand, and refusals with their translation keys when
 * editing is off or the player is not creative.
 */
package gg.selleria.mobsystem.checkpoint

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.CheckpointRouteEditOp
import gg.selleria.mobsystem.packet.CheckpointRouteEditPacket
import gg.selleria.mobsystem.packet.CheckpointRouteListPacket
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.server.packet_handler.CheckpointRouteEditHandler
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentTranslation
import net.minecraft.world.GameType
import net.minecraft.world.WorldServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J20 on the dedicated server: the wand builds the route, the editor's packets edit it, the list comes back. */
class CheckpointRouteTest {
    private val server = TestHost.server().worlds.server
    private val wand = ItemRegistrar.checkpointWand
    private val marker = BlockRegistrar.checkpointMarker

    /** A world of its own (routes are per dimension) with a floor at y 63 and a creative builder holding the wand. */
    private fun builder(dimension: Int): EntityPlayerMP {
        val world = WorldServer(server, dimension)
        TestHost.floor(world, 63, 0, 10, 0, 0)
        return TestHost.player(world, 0.5, 64.0, 0.5, name = "Builder$dimension").also {
            it.func_184611_a(EnumHand.MAIN_HAND, ItemStack(wand))
        }
    }

    /**
     * Clicks the top of floor cell x, so the marker lands at (x, 64, 0).
     */
    private fun place(p: EntityPlayerMP, x: Int) =
        wand.func_180614_a(p, p.field_70170_p, BlockPos(x, 63, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)

    /**
     * Each wand use adds a status message; only the latest one is checked.
     */
    private fun status(p: EntityPlayerMP) = p.statusMessages.last() as TextComponentTranslation

    private fun list(p: EntityPlayerMP) = TestNetwork.sentTo<CheckpointRouteListPacket>(p).last()

    /** Sends one edit as the editor does and returns the list the server answers with. */
    private fun edit(p: EntityPlayerMP, op: Int, index: Int = 0): List<BlockPos> {
        val answers = TestNetwork.sentTo<CheckpointRouteListPacket>(p).size
        TestNetwork.fromClient(CheckpointRouteEditHandler(), p, CheckpointRouteEditPacket(op, index))
        assertEquals(answers + 1, TestNetwork.sentTo<CheckpointRouteListPacket>(p).size, "every edit is answered")
        return TestNetwork.wire(list(p)).also { assertEquals(false, it.open) }.checkpoints
    }

    private fun ordinal(p: EntityPlayerMP, pos: BlockPos) = (p.field_70170_p.func_175625_s(pos) as TileCheckpointMarker).ordinal

    @Test
    fun `wand markers are numbered, listed and edited by the server`() {
        val p = builder(30)
        // Markers at x 2, 4 and 6 get ordinals 1, 2 and 3 in placement order.
        val (a, b, c) = listOf(2, 4, 6).map { place(p, it); BlockPos(it, 64, 0) }
        assertEquals(listOf(1, 2, 3), listOf(a, b, c).map { ordinal(p, it) })
        assertEquals("checkpoint.borealis_expedition.wand.added", status(p).func_150268_i())
        // The added message carries the new ordinal and the marker's position as text, here 3 and
        // "6 64 0".
        assertEquals(listOf<Any>(3, "6 64 0"), status(p).func_150271_j().toList())

        wand.func_77659_a(p.field_70170_p, p, EnumHand.MAIN_HAND) // right-click in the air
        val opened = TestNetwork.wire(list(p))
        // open true with an empty refusalKey lets the editor edit. The dimension is the builder's,
        // 30.
        assertEquals(listOf(true, 30, ""), listOf(opened.open, opened.dimension, opened.refusalKey))
        assertEquals(listOf(a, b, c), opened.checkpoints)

        // MOVE_DOWN at 0 swaps entries 0 and 1 and renumbers the tiles. MOVE_UP at 2 then swaps
        // entries 2 and 1, which turns b, a, c into b, c, a.
        assertEquals(listOf(b, a, c), edit(p, CheckpointRouteEditOp.MOVE_DOWN, 0))
        assertEquals(listOf(1, 2), listOf(b, a).map { ordinal(p, it) })
        assertEquals(listOf(b, c, a), edit(p, CheckpointRouteEditOp.MOVE_UP, 2))
        // REMOVE at 1 takes c out of the route and breaks its block.
        assertEquals(listOf(b, a), edit(p, CheckpointRouteEditOp.REMOVE, 1))
        assertTrue(p.field_70170_p.func_175623_d(c), "removed marker broken")
        // ADD_HERE appends the builder's own cell: standing at 0.5, 64, 0.5, he adds (0, 64, 0).
        assertEquals(listOf(b, a, BlockPos(0, 64, 0)), edit(p, CheckpointRouteEditOp.ADD_HERE))
        // TELEPORT at 1 leaves the route alone and moves the builder to the centre of a, at x 2.5.
        assertEquals(listOf(b, a, BlockPos(0, 64, 0)), edit(p, CheckpointRouteEditOp.TELEPORT, 1))
        assertEquals(listOf(2.5, 64.0, 0.5), listOf(p.field_70165_t, p.field_70163_u, p.field_70161_v))
        assertEquals(emptyList<BlockPos>(), edit(p, CheckpointRouteEditOp.CLEAR))
        assertTrue(listOf(a, b).all { p.field_70170_p.func_175623_d(it) }, "cleared markers broken")
    }

    @Test
    fun `edits past the ends of the route change nothing`() {
        val p = builder(31)
        val route = listOf(2, 4).map { place(p, it); BlockPos(it, 64, 0) }
        // With two entries, moving the first up, moving the last down, removing index 2 and
        // teleporting to -1 all fall outside the list. Each returns the route unchanged, and the
        // builder stays at x 0.5, z 0.5.
        assertEquals(route, edit(p, CheckpointRouteEditOp.MOVE_UP, 0))
        assertEquals(route, edit(p, CheckpointRouteEditOp.MOVE_DOWN, 1))
        assertEquals(route, edit(p, CheckpointRouteEditOp.REMOVE, 2))
        assertEquals(route, edit(p, CheckpointRouteEditOp.TELEPORT, -1))
        assertEquals(listOf(0.5, 0.5), listOf(p.field_70165_t, p.field_70161_v))
        // Breaking the first marker outside the editor renumbers the remaining one from 2 to 1.
        p.field_70170_p.func_175698_g(route[0]) // broken by hand
        assertEquals(1, ordinal(p, route[1]), "renumbered")
    }

    @Test
    fun `refused placements and edits say why`() {
        val p = builder(32)
        place(p, 2)
        place(p, 2) // the cell above holds a marker already
        assertEquals("checkpoint.borealis_expedition.wand.duplicate", status(p).func_150268_i())
        // Copies the floor block at (0, 63, 0) into (4, 64, 0), filling the cell a marker on x 4
        // would take.
        p.field_70170_p.func_175656_a(BlockPos(4, 64, 0), p.field_70170_p.func_180495_p(BlockPos(0, 63, 0)))
        place(p, 4) // the cell above is stone
        assertEquals("checkpoint.borealis_expedition.wand.blocked", status(p).func_150268_i())

        // finally turns editing back on, so a failing assertion does not leave later tests
        // refused.
        MobSystemConfig.Checkpoints.setEditingEnabledForTest(false)
        try {
            place(p, 6)
            assertEquals("checkpoint.borealis_expedition.refusal.disabled", status(p).func_150268_i())
            // The refused placement leaves the cell empty.
            assertTrue(p.field_70170_p.func_175623_d(BlockPos(6, 64, 0)))
            wand.func_77659_a(p.field_70170_p, p, EnumHand.MAIN_HAND)
            assertEquals("checkpoint.borealis_expedition.refusal.disabled", TestNetwork.wire(list(p)).refusalKey)
            val route = listOf(BlockPos(2, 64, 0))
            // The refused CLEAR still gets an answer: the unchanged one-entry route, carrying the
            // disabled key.
            assertEquals(route, edit(p, CheckpointRouteEditOp.CLEAR))
            assertEquals("checkpoint.borealis_expedition.refusal.disabled", list(p).refusalKey)
            assertEquals(route, edit(p, CheckpointRouteEditOp.TELEPORT, 0))
            assertEquals(2.5, p.field_70165_t, "teleport is no edit")
        } finally {
            MobSystemConfig.Checkpoints.setEditingEnabledForTest(true)
        }
        // With editing back on but the builder in survival, the wand refuses with creative_only.
        // CLEAR is answered without change, and the marker at x 2 stays.
        p.func_71033_a(GameType.SURVIVAL)
        place(p, 8)
        assertEquals("checkpoint.borealis_expedition.wand.creative_only", status(p).func_150268_i())
        assertEquals(listOf(BlockPos(2, 64, 0)), edit(p, CheckpointRouteEditOp.CLEAR), "survival edits ignored")
        assertSame(marker, p.field_70170_p.func_180495_p(BlockPos(2, 64, 0)).func_177230_c())
    }
}
