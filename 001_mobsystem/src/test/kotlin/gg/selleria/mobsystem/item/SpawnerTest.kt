/*
 * Runs against the shared overworld of the test server. The first test sends the picker's
 * selection packet from a client player and reads the chosen mob off the spawner stack. The second
 * right-clicks a floor block with the spawner and reads the status line and entity count. Together
 * they show that a selection needs a creative player and a known id, and that a survival player's
 * use passes without spawning.
 */
package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.packet.SetSpawnerSelectionPacket
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.server.packet_handler.SpawnerSelectionHandler
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J17 on the dedicated server: the picker's packet and the spawner's right-click rules. */
class SpawnerTest {
    private val world = TestHost.server().worlds.overworld
    private val spawner = ItemRegistrar.mobSpawner

    @Test
    fun `the choice is stored for creative players only and checked against the mobs`() {
        val p = TestHost.player(world, 0.5, 64.0, 0.5, name = "Picker")
        // Stone fills the main hand and the spawner the off hand, so the handler has to find and
        // store the choice on the off-hand spawner.
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack(Blocks.field_150348_b))
        p.func_184611_a(EnumHand.OFF_HAND, ItemStack(spawner))
        fun pick(id: String) = TestNetwork.fromClient(SpawnerSelectionHandler(), p, SetSpawnerSelectionPacket(false, null, id, 32))
        fun chosen() = ItemMobSpawner.selectedMob(p.func_184592_cb())
        pick("Blaze_King")
        assertEquals("Blaze_King", chosen())
        pick("No_Such_Mob")
        assertEquals("Blaze_King", chosen(), "unknown id ignored")
        p.func_71033_a(GameType.SURVIVAL)
        pick("")
        assertEquals("Blaze_King", chosen(), "survival player ignored")
        p.func_71033_a(GameType.CREATIVE)
        pick("")
        assertNull(chosen(), "blank clears")
    }

    @Test
    fun `right-click errors are reported and survival players pass`() {
        val p = TestHost.player(world, 0.5, 64.0, 10.5, name = "Clicker")
        TestHost.floor(world, 63, 0, 0, 10, 10)
        val stack = ItemStack(spawner)
        p.func_184611_a(EnumHand.MAIN_HAND, stack)
        val entities = world.field_72996_f.size
        fun use() = spawner.func_180614_a(p, world, BlockPos(0, 63, 10), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
        fun status() = p.statusMessages.last().func_150260_c()
        assertEquals(EnumActionResult.SUCCESS, use())
        assertTrue(status().contains("No mob selected"), status())
        // Using the stack then reports the unknown id by name in the status.
        ItemMobSpawner.setSelectedMob(stack, "Gone_Mob") // saved before that mob was removed
        use()
        assertTrue(status().contains("Unknown mob 'Gone_Mob'"), status())
        ItemMobSpawner.setSelectedMob(stack, "Blaze_King")
        p.func_71033_a(GameType.SURVIVAL)
        // Survival passes for use on a block and for use in the air alike, and the entity count
        // shows that no step spawned anything.
        assertEquals(EnumActionResult.PASS, use())
        assertEquals(EnumActionResult.PASS, spawner.func_77659_a(world, p, EnumHand.MAIN_HAND).func_188397_a())
        assertEquals(entities, world.field_72996_f.size, "nothing spawned")
    }
}
