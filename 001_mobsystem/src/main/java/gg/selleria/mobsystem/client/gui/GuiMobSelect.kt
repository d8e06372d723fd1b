/*
 * Shows a screen that lets the player pick a mob from the registry and sends that choice to the
 * server in one packet. The constructor reads every registry definition once, splits it into real
 * and technical rows, groups each part by map and joins them into the full list. Typing in the
 * search box rebuilds the filtered list, clicks and the mouse wheel move the selection and scroll
 * offset, and drawing reads that state each frame. Done or Clear calls submit, which sends the
 * packet, and then closes the screen.
 */
package gg.selleria.mobsystem.client.gui

import gg.selleria.mobsystem.item.ItemMobSpawner
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.packet.SetSpawnerSelectionPacket
import gg.selleria.mobsystem.registry.MobRegistry
import gg.selleria.mobsystem.tileentity.TileBossSummoner
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.GuiTextField
import net.minecraft.util.math.BlockPos
import org.lwjgl.input.Mouse

/**
 * Mob picker shared by the mob spawner item and the boss summoner block. It differs only in what
 * Done does:
 *
 *  - [targetPos] null  → pick the mob for the held spawner item.
 *  - [targetPos] set   → pick the boss for the summoner block at that position, and set the summon range.
 *
 * The list is filterable and scrollable (mouse wheel); rows are grouped by map. Clicking a row only
 * highlights it and Done submits one packet ([SetSpawnerSelectionPacket]).
 */
class GuiMobSelect(private val targetPos: BlockPos?) : GuiScreen() {

    /**
     * An Entry with a null id is the divider row: it can't be selected and is drawn as a section
     * header.
     */
    private data class Entry(val id: String?, val label: String, val sub: String?, val map: String?, val technical: Boolean)

    private val realMobs: List<Entry>
    private val technicalMobs: List<Entry>
    private val all: List<Entry>
    private var filtered: List<Entry>
    private var selectedId: String? = null
    private var scroll = 0

    private lateinit var search: GuiTextField
    private var rangeField: GuiTextField? = null

    init {
        val rows = MobRegistry.all().map {
            val d = it.definition
            Entry(
                id = d.id,
                label = stripColors(d.displayName).ifBlank { d.id },
                sub = d.title?.let(::stripColors),
                map = d.map,
                technical = d.isTechnical,
            )
        }
        // Technical rows are grouped on their own so that sorting by map never mixes them into the
        // real rows.
        val (technical, real) = rows.partition { it.technical }
        realMobs = byMap(real)
        technicalMobs = byMap(technical)
        all = join(realMobs, technicalMobs)
        filtered = all
    }

    private val isBlock get() = targetPos != null

    private val listTop get() = 40
    private val listBottom get() = field_146295_m - 50
    private val rowH = 14
    /**
     * Example: a screen 240 px high gives listBottom 190, so (190 - 40) / 14 = 10 rows; the
     * minimum of 1 keeps maxScroll sane on tiny screens.
     */
    private val visibleRows get() = ((listBottom - listTop) / rowH).coerceAtLeast(1)
    /**
     * Example: a screen 400 px wide gives 240, inside the 180..320 clamp, so listX = (400 - 240) /
     * 2 = 80.
     */
    private val listW get() = (field_146294_l * 0.6).toInt().coerceIn(180, 320)
    private val listX get() = (field_146294_l - listW) / 2

    override fun func_73866_w_() {
        search = GuiTextField(0, field_146289_q, listX, 24, listW, 14).apply {
            func_146195_b(true)
            func_146203_f(48)
        }
        if (isBlock) {
            // The block's current boss is preselected, and a blank mobId counts as no selection.
            val te = field_146297_k.field_71441_e?.func_175625_s(targetPos!!) as? TileBossSummoner
            selectedId = te?.mobId?.takeIf { it.isNotBlank() }
            rangeField = GuiTextField(1, field_146289_q, listX + 44, listBottom + 4, 50, 14).apply {
                func_146180_a((te?.range ?: 32).toString())
                func_146203_f(4)
            }
        } else {
            // The main hand is checked before the offhand.
            selectedId = ItemMobSpawner.selectedMob(field_146297_k.field_71439_g.func_184614_ca())
                ?: ItemMobSpawner.selectedMob(field_146297_k.field_71439_g.func_184592_cb())
        }

        // Since initGui runs again on resize, the search box and selection are rebuilt each time,
        // which drops any unsubmitted click.
        field_146292_n.clear()
        field_146292_n.add(GuiButton(0, field_146294_l / 2 - 100, field_146295_m - 24, 96, 20, "Done"))
        field_146292_n.add(GuiButton(1, field_146294_l / 2 + 4, field_146295_m - 24, 96, 20, if (isBlock) "Cancel" else "Clear"))
        applyFilter()
    }

    private fun applyFilter() {
        val q = search.func_146179_b().trim().lowercase()
        filtered = if (q.isEmpty()) all else {
            val real = realMobs.filter { matches(q, it) }
            val technical = technicalMobs.filter { matches(q, it) }
            join(real, technical)
        }
        // The filtered list may have shrunk, so the scroll offset is clamped again against the new
        // maxScroll.
        scroll = scroll.coerceIn(0, maxScroll)
    }

    /**
     * Example: 25 filtered rows with 10 visible allow offsets 0..15.
     */
    private val maxScroll get() = (filtered.size - visibleRows).coerceAtLeast(0)

    override fun func_146284_a(button: GuiButton) {
        when (button.field_146127_k) {
            0 -> { submit(); field_146297_k.func_147108_a(null) }        // Done
            1 -> if (isBlock) field_146297_k.func_147108_a(null)          // Cancel
                 else { selectedId = null; submit(); field_146297_k.func_147108_a(null) } // Clear
        }
    }

    private fun submit() {
        // Text that isn't a number falls back to 32, "999" becomes 256 and "0" becomes 1; the item
        // screen has no range field, so it always sends 32.
        val range = rangeField?.func_146179_b()?.toIntOrNull()?.coerceIn(1, 256) ?: 32
        // No selection is sent as an empty id, which is how Clear empties the held item's mob.
        ModNetwork.channel.sendToServer(SetSpawnerSelectionPacket(isBlock, targetPos, selectedId ?: "", range))
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        if (keyCode == 1) { super.func_73869_a(typedChar, keyCode); return } // Esc closes
        if (search.func_146201_a(typedChar, keyCode)) { applyFilter(); return }
        // The range field gets a key only when the search box didn't take it.
        if (rangeField?.func_146201_a(typedChar, keyCode) == true) return
        super.func_73869_a(typedChar, keyCode)
    }

    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.func_73864_a(mouseX, mouseY, mouseButton)
        search.func_146192_a(mouseX, mouseY, mouseButton)
        rangeField?.func_146192_a(mouseX, mouseY, mouseButton)
        if (mouseX in listX..(listX + listW) && mouseY in listTop until listBottom) {
            // Example: with scroll 3, a click at y = 75 picks row (75 - 40) / 14 = 2, so index 5.
            val idx = scroll + (mouseY - listTop) / rowH
            filtered.getOrNull(idx)?.id?.let { selectedId = it }
        }
    }

    override fun func_146274_d() {
        super.func_146274_d()
        val dw = Mouse.getEventDWheel()
        // Each wheel event moves exactly one row, whatever its size.
        if (dw != 0) scroll = (scroll + if (dw > 0) -1 else 1).coerceIn(0, maxScroll)
    }

    override fun func_73876_c() { search.func_146178_a(); rangeField?.func_146178_a() }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_146276_q_()
        func_73732_a(field_146289_q, if (isBlock) "Boss Summoner" else "Mob Spawner", field_146294_l / 2, 8, 0xFFFFFF)
        search.func_146194_f()

        func_73734_a(listX, listTop, listX + listW, listBottom, 0x80000000.toInt())
        for (row in 0 until visibleRows) {
            val idx = scroll + row
            if (idx >= filtered.size) break
            val e = filtered[idx]
            val ry = listTop + row * rowH
            if (e.id == null) { drawDivider(e, ry); continue }
            // The selected highlight wins over the hover highlight.
            if (e.id == selectedId) func_73734_a(listX, ry, listX + listW, ry + rowH, 0x803050FF.toInt())
            else if (mouseX in listX..(listX + listW) && mouseY in ry until ry + rowH) func_73734_a(listX, ry, listX + listW, ry + rowH, 0x40FFFFFF)

            // map tag right-aligned, name on the left clipped to the remaining width
            var textRight = listX + listW - PAD
            // The map tag's width plus padding is taken off the room left for the name.
            e.map?.let {
                val w = field_146289_q.func_78256_a(it)
                field_146289_q.func_175063_a(it, (listX + listW - PAD - w).toFloat(), (ry + 3).toFloat(), MapPalette.color(it))
                textRight -= w + PAD
            }
            // The section sign with 7 switches the subtitle to gray.
            val head = if (e.sub.isNullOrBlank()) e.label else "${e.label} \u00a77- ${e.sub}"
            field_146289_q.func_175063_a(ellipsize(head, textRight - (listX + PAD)), (listX + PAD).toFloat(), (ry + 3).toFloat(), if (e.technical) DIM else 0xFFFFFF)
        }

        if (isBlock) {
            field_146289_q.func_78276_b("Range:", listX, listBottom + 8, 0xFFFFFF)
            rangeField?.func_146194_f()
        } else {
            func_73732_a(field_146289_q, "Selected: \u00a7e${selectedId ?: "(none)"}", field_146294_l / 2, listBottom + 6, DIM)
        }
        // The buttons are drawn last so they sit on top of the list.
        super.func_73863_a(mouseX, mouseY, partialTicks)
    }

    // a dim section header that visually separates the real maps from the technical blocks
    private fun drawDivider(e: Entry, ry: Int) {
        val w = field_146289_q.func_78256_a(e.label)
        val mid = ry + rowH / 2
        // The one-pixel rule runs from just after the label to the right padding, at the row's
        // vertical middle.
        func_73734_a(listX + PAD + w + PAD, mid, listX + listW - PAD, mid + 1, DIVIDER_RULE)
        field_146289_q.func_175063_a(e.label, (listX + PAD).toFloat(), (ry + 3).toFloat(), DIM)
    }

    // Clip [text] to [maxW] px appending "…".
    private fun ellipsize(text: String, maxW: Int): String {
        // With no room at all, nothing is drawn; if even the ellipsis doesn't fit, only the
        // ellipsis is drawn.
        if (maxW <= 0) return ""
        if (field_146289_q.func_78256_a(text) <= maxW) return text
        val room = maxW - field_146289_q.func_78256_a(ELLIPSIS)
        if (room <= 0) return ELLIPSIS
        return field_146289_q.func_78269_a(text, room) + ELLIPSIS
    }

    /**
     * The game keeps running while this screen is open.
     */
    override fun func_73868_f() = false

    /**
     * The query is already lowercased; the subtitle is not searched.
     */
    private fun matches(q: String, e: Entry): Boolean =
        e.id.orEmpty().lowercase().contains(q) ||
            e.label.lowercase().contains(q) ||
            e.map?.lowercase()?.contains(q) == true

    private companion object {
        private const val PAD = 4
        private const val DIM = 0xAAAAAA
        private const val DIVIDER_RULE = 0x40FFFFFF
        private val DIVIDER = Entry(null, "Служебные", null, null, true)
        private const val ELLIPSIS = "\u2026"
        /**
         * Matches & or the section sign followed by a hex digit or the k-o or r format letters, in
         * either case.
         */
        private val COLOR_CODE = Regex("[&\u00a7][0-9A-FK-ORa-fk-or]")

        fun stripColors(s: String): String = s.replace(COLOR_CODE, "")

        /** Group rows by map (nulls last), keeping their existing order inside a group. */
        fun byMap(rows: List<Entry>): List<Entry> =
            rows.sortedWith(compareBy<Entry, String?>(nullsLast()) { it.map })

        /** Real maps first, a divider, then technical blocks. */
        fun join(real: List<Entry>, technical: List<Entry>): List<Entry> =
            if (technical.isEmpty()) real else real + DIVIDER + technical
    }
}
