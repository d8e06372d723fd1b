package gg.selleria.mobsystem.client.checkpoint.gui

import gg.selleria.mobsystem.packet.CheckpointRouteEditOp
import gg.selleria.mobsystem.packet.CheckpointRouteEditPacket
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.ui.core.Component
import gg.selleria.ui.core.UiContext
import gg.selleria.ui.core.UiScreen
import gg.selleria.ui.render.UiText
import gg.selleria.ui.widgets.Box
import gg.selleria.ui.widgets.ScrollView
import net.minecraft.client.resources.I18n
import net.minecraft.util.math.BlockPos
import kotlin.math.min

/**
 * Server-authoritative checkpoint route editor, built on the borealis-ui framework (see
 * [CheckpointRouteUi] for the primitives).
 *
 * State discipline: this screen never edits the list locally as if the change had succeeded.
 * The list is redrawn only from the server-validated snapshot ([replaceList]). A submitted
 * operation is held pending; the next snapshot's effect decides between the "applied" wording
 * and a refused line.
 *
 * Layout: a stack of [CheckpointRouteRow] cards in a ScrollView, a status line, and a footer
 * with "add at my feet" / two-click "clear route" / close.
 */
class CheckpointRouteScreen(
    /** Dimension the route applies to; [CheckpointRouteScreens.refresh] only updates a screen for the same dimension. */
    val dimension: Int,
    checkpoints: List<BlockPos>,
    /** Empty while editing is allowed, otherwise a lang key explaining the refusal. */
    private var refusalKey: String
) : UiScreen() {

    /** Last server-validated list. */
    var checkpoints: List<BlockPos> = checkpoints.toList()
        private set

    enum class Tone { OK, WARN, ERROR }

    /** The held submission: what was sent and the list it was sent against. */
    private class Pending(val op: Int, val index: Int, val before: List<BlockPos>)

    private var status: String? = null
    private var statusTone = Tone.OK
    private var pending: Pending? = null

    /** Second leg of the two-click "clear route" confirmation (arm time in ms, 0 = unarmed). */
    internal var clearArmedAt = 0L

    init {
        // A refused session shows its reason as soon as the screen opens.
        showRefusal()
    }

    private val editingAllowed: Boolean get() = refusalKey.isEmpty()

    private fun showRefusal() {
        if (refusalKey.isEmpty()) return
        status = I18n.func_135052_a(refusalKey)
        statusTone = Tone.WARN
    }

    /**
     * Adopts a new server snapshot: settles the pending operation against it (applied or
     * refused status), then redraws the list.
     */
    fun replaceList(checkpoints: List<BlockPos>, refusalKey: String) {
        val sent = pending
        val list = checkpoints.toList()
        if (sent != null) {
            confirm(sent, list)
        }
        // Any snapshot settles the held submission, whether or not it matches what was sent.
        pending = null
        this.checkpoints = list
        this.refusalKey = refusalKey
        // After a teleport, the refusal line is not shown, so it does not overwrite the
        // "teleported" status. Other outcomes re-show any refusal as a warning.
        if (sent == null || sent.op != CheckpointRouteEditOp.TELEPORT) showRefusal()
        func_73866_w_()
    }

    private fun confirm(sent: Pending, now: List<BlockPos>) {
        val before = sent.before
        val i = sent.index
        val applied = when (sent.op) {
            // A removal counts as applied only by the list shrinking by one. Which entry went is
            // not checked.
            CheckpointRouteEditOp.REMOVE -> now.size == before.size - 1
            // A move up of index i is applied when the old entry now sits at i - 1. Example: [A,
            // B, C] with i = 2 must give now[1] == C.
            CheckpointRouteEditOp.MOVE_UP -> now.size == before.size && (i - 1) in now.indices && now[i - 1] == before[i]
            CheckpointRouteEditOp.MOVE_DOWN -> now.size == before.size && (i + 1) in now.indices && now[i + 1] == before[i]
            CheckpointRouteEditOp.TELEPORT -> true // teleports change no data, so the list cannot prove or refute them
            CheckpointRouteEditOp.ADD_HERE -> now.size == before.size + 1
            CheckpointRouteEditOp.CLEAR -> now.isEmpty() && before.isNotEmpty()
            else -> false
        }
        if (!applied) {
            setStatus(CheckpointRouteUi.tr("refused"), Tone.ERROR)
            return
        }
        setStatus(
            when (sent.op) {
                CheckpointRouteEditOp.REMOVE -> CheckpointRouteUi.tr("done_removed", i + 1)
                // Positions are 1-based in the text. Moving index 2 up reads "3 → 2".
                CheckpointRouteEditOp.MOVE_UP -> CheckpointRouteUi.tr("done_moved", i + 1, i)
                CheckpointRouteEditOp.MOVE_DOWN -> CheckpointRouteUi.tr("done_moved", i + 1, i + 2)
                CheckpointRouteEditOp.TELEPORT -> CheckpointRouteUi.tr("done_teleported", i + 1)
                // The added entry is reported at position now.size, the new count.
                CheckpointRouteEditOp.ADD_HERE -> CheckpointRouteUi.tr("done_added", now.size)
                else -> CheckpointRouteUi.tr("done_cleared")
            },
            Tone.OK
        )
    }

    internal fun setStatus(text: String, tone: Tone) {
        status = text
        statusTone = tone
    }

    /** Sends an edit and switches to the pending display (the old list stays until the push). */
    internal fun send(op: Int, index: Int, pendingText: String) {
        // `checkpoints` is only ever reassigned to a fresh copy and never mutated, so `before`
        // keeps the list this edit was sent against.
        pending = Pending(op, index, checkpoints)
        setStatus(pendingText, Tone.OK)
        ModNetwork.channel.sendToServer(CheckpointRouteEditPacket(op, index))
        func_73866_w_()
    }

    override fun func_73876_c() {
        super.func_73876_c()
        // The arm lapses after CLEAR_CONFIRM_MS. The rebuild restores the plain "clear" label, but
        // the hint text stays until the status changes.
        if (clearArmedAt != 0L && System.currentTimeMillis() - clearArmedAt >= CLEAR_CONFIRM_MS) {
            clearArmedAt = 0L
            func_73866_w_()
        }
    }

    override fun build(ctx: UiContext): Component {
        val root = Box()
        val pad = ctx.css(16f)
        // The panel keeps at least 14 css of margin on each side and is capped at 430 css wide.
        val panelW = min(field_146294_l - ctx.css(28f), ctx.css(430f))
        val panelH = min(field_146295_m - ctx.css(28f), ctx.css(400f))
        val panel = Box(CheckpointRouteUi.panelStyle(ctx))
        panel.width = panelW
        panel.height = panelH
        panel.x = (field_146294_l - panelW) / 2
        panel.y = (field_146295_m - panelH) / 2
        root.add(panel)

        panel.add(CheckpointRouteUi.centred(
            ctx, CheckpointRouteUi.tr("title"), ctx.css(17f), ctx.theme.textPrimary, panelW
        ).also { it.y = ctx.css(16f) })
        panel.add(CheckpointRouteUi.centred(
            ctx, CheckpointRouteUi.tr("subtitle", dimension, checkpoints.size),
            ctx.css(10f), ctx.theme.textMuted, panelW
        ).also { it.y = ctx.css(38f) })

        val footerH = ctx.css(24f)
        val footerY = panelH - pad - footerH
        val statusSize = ctx.css(10f)
        // The layout stacks upward from the footer: status sits 8 css above it, and the list ends
        // 8 css above the status.
        val statusY = footerY - ctx.css(8f) - UiText.lineHeight(statusSize)
        val listY = ctx.css(56f)
        val listH = statusY - ctx.css(8f) - listY
        panel.add(buildList(ctx, pad, listY, panelW - 2 * pad, listH))
        buildStatus(ctx, panel, pad, statusY, panelW - 2 * pad, statusSize)
        buildFooter(ctx, panel, pad, footerY, panelW - 2 * pad, footerH)
        return root
    }

    /** Scrollable list of route rows, inset by the row glow so it stays inside the viewport. */
    private fun buildList(ctx: UiContext, x: Float, y: Float, width: Float, height: Float): Component {
        val viewport = ScrollView()
        viewport.x = x
        viewport.y = y
        viewport.width = width
        viewport.height = height
        viewport.contentPadding = CheckpointRouteUi.rowGlowInset(ctx)

        // With no checkpoints, only the placeholder text is shown and no rows are built.
        if (checkpoints.isEmpty()) {
            viewport.add(CheckpointRouteUi.centred(
                ctx, CheckpointRouteUi.tr("empty"), ctx.css(11f), ctx.theme.textMuted, width
            ).also { it.y = ctx.css(16f) })
            return viewport
        }
        val glowInset = CheckpointRouteUi.rowGlowInset(ctx)
        val rowW = width - 2 * glowInset - ctx.css(8f) // clip inside / own glow outside
        val rowH = ctx.css(CheckpointRouteRow.HEIGHT)
        val gap = ctx.css(CheckpointRouteRow.GAP)
        // Eye position for the rows' distance readouts.
        val eye = field_146297_k.field_71439_g?.func_174824_e(1f)
        val last = checkpoints.lastIndex
        val allowed = editingAllowed
        checkpoints.forEachIndexed { index, pos ->
            val row = CheckpointRouteRow.build(
                ctx, index, pos, rowW, eye,
                canMoveUp = allowed && index > 0,
                canMoveDown = allowed && index < last,
                canRemove = allowed,
                onMoveUp = { send(CheckpointRouteEditOp.MOVE_UP, index, CheckpointRouteUi.tr("busy_moving", index + 1)) },
                onMoveDown = { send(CheckpointRouteEditOp.MOVE_DOWN, index, CheckpointRouteUi.tr("busy_moving", index + 1)) },
                onTeleport = { send(CheckpointRouteEditOp.TELEPORT, index, CheckpointRouteUi.tr("busy_teleporting", index + 1)) },
                onRemove = { send(CheckpointRouteEditOp.REMOVE, index, CheckpointRouteUi.tr("busy_removing", index + 1)) }
            )
            row.x = glowInset
            // Rows are spaced 36 css apart. At a scale of 1, index 2 sits at glowInset + 72.
            row.y = glowInset + index * (rowH + gap)
            viewport.add(row)
        }
        return viewport
    }

    private fun buildStatus(ctx: UiContext, panel: Box, x: Float, y: Float, width: Float, size: Float) {
        // With no status set, nothing is drawn in the status slot.
        val text = status ?: return
        val color = when (statusTone) {
            Tone.OK -> ctx.theme.auroraGreen
            Tone.WARN -> ctx.theme.warning
            Tone.ERROR -> ctx.theme.error
        }
        panel.add(CheckpointRouteUi.centred(
            ctx, text, size, color, width
        ).also {
            it.x = x
            it.y = y
        })
    }

    private fun buildFooter(ctx: UiContext, panel: Box, x: Float, y: Float, width: Float, height: Float) {
        val editing = editingAllowed
        val armed = clearArmedAt != 0L
        val gap = ctx.css(8f)
        // Three chips share the width minus two gaps. For a width of 398, each chip is (398 - 16)
        // / 3 ≈ 127.3.
        val chipW = (width - 2 * gap) / 3

        val add = CheckpointRouteUi.chip(
            ctx, CheckpointRouteUi.tr("add_here"), chipW, height, editing, accent = true
        ) { clearArmedAt = 0L; send(CheckpointRouteEditOp.ADD_HERE, 0, CheckpointRouteUi.tr("busy_adding")) }
        add.x = x
        add.y = y
        panel.add(add)

        val clear = CheckpointRouteUi.chip(
            ctx, CheckpointRouteUi.tr(if (armed) "clear_confirm" else "clear"),
            chipW, height, editing && checkpoints.isNotEmpty(), armed
        ) {
            // `armed` is captured when the footer is built. Arming triggers a rebuild, so the next
            // click sees armed = true.
            if (armed) {
                clearArmedAt = 0L
                send(CheckpointRouteEditOp.CLEAR, 0, CheckpointRouteUi.tr("busy_clearing"))
            } else {
                clearArmedAt = System.currentTimeMillis()
                setStatus(CheckpointRouteUi.tr("clear_arm_hint"), Tone.WARN)
                func_73866_w_()
            }
        }
        clear.x = x + chipW + gap
        clear.y = y
        panel.add(clear)

        val close = CheckpointRouteUi.chip(ctx, CheckpointRouteUi.tr("close"), chipW, height) {
            field_146297_k.func_147108_a(null)
        }
        close.x = x + 2 * (chipW + gap)
        close.y = y
        panel.add(close)
    }

    private companion object {
        /** Two-click clear window in milliseconds. */
        const val CLEAR_CONFIRM_MS = 3000L
    }
}
