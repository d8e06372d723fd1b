package gg.selleria.mobsystem.client.completion

import gg.selleria.mobsystem.shared.completion.CompletionTimeFormat
import gg.selleria.mobsystem.shared.completion.KeycardTooltipLayout

import net.minecraft.client.resources.I18n
import net.minecraft.item.ItemStack
import net.minecraft.util.text.TextFormatting
import net.minecraftforge.event.entity.player.ItemTooltipEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

/**
 * Adds a keycard's recorded fastest clears to its tooltip.
 *
 * A keycard names its map in the `template` string of its item NBT; resolve it through
 * [MapCompletionClientStats] and insert the times into the keycard's tooltip.
 *
 * The insertion point is found from the keycard's authored lines rather than a fixed
 * slot; the rule for it lives in KeycardTooltipLayout, and this file only wires it to
 * the live event.
 */
object KeycardTooltip {
    private const val KEYCARD_ID = "borealisexpansion:map_keycard"
    private const val TEMPLATE_TAG = "template"
    /**
     * With this type, a `template` tag stored as any other NBT type counts as absent.
     */
    private const val NBT_TYPE_STRING = 8
    private const val SINGLE_USE_KEY = "item.borealisexpansion.map_keycard.single_use"
    private const val KEY = "completion.borealis_expedition.tooltip."

    @SubscribeEvent
    fun onTooltip(event: ItemTooltipEvent) {
        val stack = event.itemStack
        val template = templateOf(stack) ?: return
        // A map with no stats leaves the tooltip exactly as authored.
        val stats = MapCompletionClientStats.statsFor(template) ?: return

        // The capacity of three matches the most lines the block can hold.
        val block = ArrayList<String>(3)

        stats.bestTicks?.let { block += line("best", CompletionTimeFormat.format(it)) }
        stats.soloBestTicks?.let { block += line("best_solo", CompletionTimeFormat.format(it)) }
        // A zero kill count is left out rather than shown.
        if (stats.kills > 0) {
            block += line("kills", stats.kills.toString())
        }

        // With nothing to show, the blank separator is skipped too.
        if (block.isEmpty()) {
            return
        }

        val lines = event.toolTip
        // The single-use line is passed as translated text, so the match uses what the current
        // language actually displays.
        val insertAt = KeycardTooltipLayout.insertionIndex(lines, I18n.func_135052_a(SINGLE_USE_KEY))
        // One blank line goes in ahead of the block. With best and kills present, three lines go
        // in and every later line moves down by three.
        lines.addAll(insertAt, listOf("") + block)
    }

    /**
     * The map a keycard names, or null when the stack carries none.
     */
    private fun templateOf(stack: ItemStack): String? {
        if (stack.func_190926_b()) {
            return null
        }

        if (stack.func_77973_b().registryName?.toString() != KEYCARD_ID) {
            return null
        }

        val tag = stack.func_77978_p() ?: return null
        if (!tag.func_150297_b(TEMPLATE_TAG, NBT_TYPE_STRING)) {
            return null
        }

        // An empty template string counts as no map.
        return tag.func_74779_i(TEMPLATE_TAG).takeIf { it.isNotEmpty() }
    }

    /**
     * GRAY colours the label. The value carries its own GOLD code, so only the inserted number
     * changes colour.
     */
    private fun line(leaf: String, value: String): String =
        "${TextFormatting.GRAY}${I18n.func_135052_a(KEY + leaf, "${TextFormatting.GOLD}$value")}"
}
