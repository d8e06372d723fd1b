/*
 * Checks that a map-completion stats packet, once handled on the client, makes the tooltip event
 * add best time, best solo time and kills lines to keycard stacks whose template is in the packet.
 * Each test sends the packet first, then builds a stack, posts the tooltip event on a list of
 * authored lines and compares the edited list. A later packet replaces the earlier stats instead
 * of merging with them.
 */
package gg.selleria.mobsystem.client

import gg.selleria.mobsystem.client.ClientTestTools.send
import gg.selleria.mobsystem.client.ClientTestTools.w
import gg.selleria.mobsystem.packet.MapCompletionStatsPacket
import gg.selleria.mobsystem.packet.MapCompletionStatsPacket.Entry
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.ItemTooltipEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** J30: the completion stats packet adds best, solo-best and kills lines to a map keycard's tooltip. */
class CompletionTooltipTest {
    private val singleUse = "item.borealisexpansion.map_keycard.single_use"
    /**
     * Only stacks of an item with this registry name get lines; the second test shows a card with
     * another name keeps its tooltip as authored.
     */
    private val keycardItem = Item().setRegistryName("borealisexpansion:map_keycard")

    /**
     * With a null template the stack gets no tag at all, a case the second test expects to be left
     * alone.
     */
    private fun card(template: String?, item: Item = keycardItem) = ItemStack(item).apply {
        if (template != null) func_77982_d(NBTTagCompound().apply { func_74778_a("template", template) })
    }

    /** The tooltip lines as the game ends ItemStack.getTooltip: the event on the authored lines. */
    private fun tooltip(stack: ItemStack, vararg lines: String) = lines.toMutableList().also {
        // The handler edits the list in place, so the list passed in is the result returned.
        MinecraftForge.EVENT_BUS.post(ItemTooltipEvent(stack, w.mc.field_71439_g, it))
    }

    private fun stats(vararg e: Pair<String, Entry>) = send(MapCompletionStatsPacket(mapOf(*e)))

    @Test
    fun `the stats packet puts best, solo best and kills above the keycard's single-use line`() {
        // Times count ticks at twenty per second: 1225 ticks is 61.25 s, shown as 01:01.250, and
        // 2400 ticks is 120 s, shown as 02:00.000.
        stats("hellflame" to Entry(1225, 2400, 37))
        assertEquals(listOf("Keycard", "", "§7Best time: §601:01.250", "§7Best solo time: §602:00.000", "§7Kills: §637", "", singleUse),
            tooltip(card("hellflame"), "Keycard", "", singleUse))
    }

    @Test
    fun `missing values drop their lines, no marker appends, and other stacks or maps stay as authored`() {
        stats("a" to Entry(null, 100, 0), "b" to Entry(null, null, 0))
        // With no single-use line the block is appended after a blank line; the null best time and
        // the zero kills drop out, and 100 ticks shows as 00:05.000.
        assertEquals(listOf("Keycard", "", "§7Best solo time: §600:05.000"), tooltip(card("a"), "Keycard"))
        assertEquals(listOf("Keycard"), tooltip(card("b"), "Keycard"))
        assertEquals(listOf("Keycard"), tooltip(card("c"), "Keycard"))
        assertEquals(listOf("Keycard"), tooltip(card(null), "Keycard"))
        assertEquals(listOf("Keycard"), tooltip(card("a", Item().setRegistryName("other:card")), "Keycard"))
        stats("b" to Entry(1, 1, 1))
        assertEquals(listOf("Keycard"), tooltip(card("a"), "Keycard"), "a new packet replaces the stats")
    }
}
