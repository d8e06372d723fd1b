/*
 * Drives the mob picker screen on the client of an integrated test host and checks what the server
 * makes of the choice: the selected mob on a spawner item and where that item spawns it, and a
 * boss summoner block's mob and range. Clicks are screen coordinates, so the row, button and field
 * positions used here follow the picker's layout. Both the client player and the server player are
 * involved, because the screen opens on the client while the item and tile state being checked
 * lives on the server.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.MobTestWorld.field
import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.client.gui.GuiMobSelect
import gg.selleria.mobsystem.item.ItemMobSpawner
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.registry.MobRegistry
import gg.selleria.mobsystem.tileentity.TileBossSummoner
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.GuiTextField
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

/** J17 and J18 from the client: the picker screen, its packet to the integrated server, and what the server makes of it. */
class MobPickerClientTest {
    private val host = TestHost.client()
    private val mc = host.worlds.mc
    private val world = host.worlds.overworld
    private val serverPlayer = host.worlds.player
    private val players get() = listOf(mc.field_71439_g, serverPlayer)

    init {
        serverPlayer.func_71033_a(GameType.CREATIVE)
    }

    /** Filters the list down to [id] and clicks its row, the first one. */
    private fun pick(gui: GuiScreen, id: String) {
        TestNetwork.type(gui, id)
        TestNetwork.click(gui, gui.field_146294_l / 2, 45)
    }

    private fun done(gui: GuiScreen) = TestNetwork.click(gui, gui.field_146294_l / 2 - 98, gui.field_146295_m - 20)

    @Test
    fun `a mob picked for the held spawner is spawned where the player right-clicks`() {
        val spawner = ItemRegistrar.mobSpawner
        // Both players hold a spawner: the client opens the screen from its own stack, and the
        // server stores the selection on its own stack.
        players.forEach { it.func_184611_a(EnumHand.MAIN_HAND, ItemStack(spawner)) }
        spawner.func_77659_a(mc.field_71441_e, mc.field_71439_g, EnumHand.MAIN_HAND) // right-click in the air
        val gui = mc.field_71462_r as GuiMobSelect
        pick(gui, "Blaze_King")
        done(gui)
        assertNull(mc.field_71462_r)
        assertEquals("Blaze_King", ItemMobSpawner.selectedMob(serverPlayer.func_184614_ca()))

        world.func_175656_a(BlockPos(4, 63, 4), Blocks.field_150348_b.func_176223_P())
        // Using the item on the top face of the stone at (4, 63, 4) with hit point 0.5, 1, 0.5
        // spawns the mob at the centre of the block's top, (4.5, 64.0, 4.5).
        spawner.func_180614_a(serverPlayer, world, BlockPos(4, 63, 4), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
        // single fails unless exactly one entity in the world is of the picked mob's class.
        val mob = world.field_72996_f.single { MobRegistry.find("Blaze_King")!!.entityClass.isInstance(it) }
        assertEquals(listOf(4.5, 64.0, 4.5), listOf(mob.field_70165_t, mob.field_70163_u, mob.field_70161_v))
    }

    @Test
    fun `the boss summoner's picker sets mob and range on the block and shows them when opened again`() {
        val pos = BlockPos(-6, 64, 2)
        val state = BlockRegistrar.bossSummoner.func_176223_P()
        world.func_175656_a(pos, state)
        fun open() = BlockRegistrar.bossSummoner.func_180639_a(mc.field_71441_e, pos, state, mc.field_71439_g, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 0.5f, 0.5f)
        open()
        val gui = mc.field_71462_r as GuiMobSelect
        pick(gui, "Blaze_King")
        // The list width is 60% of the gui width, clamped to 180..320; for a width of 400 that is
        // 240, so the click lands at x 80 + 92 = 172.
        val listW = (gui.field_146294_l * 0.6).toInt().coerceIn(180, 320)
        TestNetwork.click(gui, (gui.field_146294_l - listW) / 2 + 92, gui.field_146295_m - 40) // end of the range field
        // The backspaces erase the text before the cursor, so the typed 16 is the range the server
        // stores.
        TestNetwork.type(gui, "\b\b", 14)
        TestNetwork.type(gui, "16")
        done(gui)
        val tile = world.func_175625_s(pos) as TileBossSummoner
        assertEquals(listOf("Blaze_King", 16), listOf(tile.mobId, tile.range))
        open() // the picker reads the client tile
        val again = mc.field_71462_r as GuiMobSelect
        assertEquals(listOf("Blaze_King", "16"), listOf(again.field("selectedId"), (again.field("rangeField") as GuiTextField).func_146179_b()))
    }
}
