package gg.selleria.mobsystem.client.checkpoint.gui

import gg.selleria.ui.core.UiContext
import gg.selleria.ui.render.Border
import gg.selleria.ui.render.BoxStyle
import gg.selleria.ui.render.Fill
import gg.selleria.ui.render.Glow
import gg.selleria.ui.render.UiText
import gg.selleria.ui.theme.withAlpha
import gg.selleria.ui.widgets.Box
import gg.selleria.ui.widgets.Label

import net.minecraft.client.resources.I18n

/**
 * Shared building blocks for the checkpoint screens: panel and row styles, labels and action chips.
 * Green-tinted variants mark the active record; danger marks rejections. Every string is an i18n
 * key (`checkpoint.borealis_expedition.gui.*`).
 */
object CheckpointRouteUi {

    /** i18n prefix for every checkpoint-tab string. */
    private const val KEY = "checkpoint.borealis_expedition.gui."

    /** Format an i18n string under the checkpoint prefix. */
    fun tr(leaf: String, vararg args: Any): String =
        I18n.func_135052_a(KEY + leaf, *args)

    /** The glass modal panel — card surface, hairline border and a soft aurora-blue bloom. */
    fun panelStyle(ctx: UiContext): BoxStyle {
        // The modal's bloom spreads 30 css units, much wider than a row's 8, so leave room for it
        // around the panel.
        val t = ctx.theme
        return BoxStyle(
            Fill.Solid(t.surfaceModal),
            ctx.css(t.radiusModal),
            Border(t.border, ctx.css(1f)),
            Glow(withAlpha(t.auroraBlue, 0.10f), ctx.css(30f)),
        )
    }

    /** A record row — green when it is the active route, neutral glass otherwise. */
    fun rowStyle(ctx: UiContext, active: Boolean = false): BoxStyle {
        val t = ctx.theme
        // A null accent also means no glow at all, so inactive rows draw without bloom and only
        // the active row glows.
        val accent = if (active) t.auroraGreen else null
        return BoxStyle(
            Fill.Solid(withAlpha(t.surfaceGlass, 0.5f)),
            ctx.css(t.radiusCard),
            Border(
                if (accent != null) withAlpha(accent, 0.45f) else withAlpha(t.border, 0.2f),
                ctx.css(1f),
            ),
            accent?.let { Glow(withAlpha(it, 0.20f), ctx.css(8f)) },
        )
    }

    /** Gap to leave around a [rowStyle] record row for its bloom so it does not bleed into the next row. */
    fun rowGlowInset(ctx: UiContext): Float = ctx.css(10f)

    /** A plain label — body text colour by default. */
    fun text(ctx: UiContext, value: String, size: Float, color: Int = ctx.theme.textBody): Label =
        Label(value, size, color)

    /** A label centred within [width]. */
    fun centred(ctx: UiContext, value: String, size: Float, color: Int, width: Float): Label =
        Label(value, size, color, Label.Align.CENTER).apply {
            // CENTER can only centre within a fixed width, so autoSizing is switched off before
            // the width is set.
            autoSizing = false
            this.width = width
        }

    /** A label right-aligned within [width]. */
    fun rightAligned(ctx: UiContext, value: String, size: Float, color: Int, width: Float): Label =
        Label(value, size, color, Label.Align.RIGHT).apply {
            // Same as the centred label: RIGHT aligns against this fixed width only while
            // autoSizing is off.
            autoSizing = false
            this.width = width
        }

    /**
     * A fixed-size action chip — a muted glass button that warms to its hue on hover. The hue is
     * green when [accent] is set, red when [danger] is set (which takes precedence), blue otherwise.
     * A disabled chip gets muted text and a faint border, does not highlight and ignores clicks.
     */
    fun chip(ctx: UiContext, label: String, width: Float, height: Float,
             enabled: Boolean = true, danger: Boolean = false, accent: Boolean = false,
             onClick: () -> Unit): Box {
        val t = ctx.theme
        // The hue used for the border and the hover highlight.
        val hue = when {
            // danger is checked before accent, so a chip flagged with both turns red.
            danger -> t.error
            accent -> t.auroraGreen
            else -> t.auroraBlue
        }
        // Both styles share one radius, so the corner shape stays the same when the hover style
        // swaps in.
        val radius = ctx.css(t.radiusMicro)
        // Enabled chips use 0.55 fill and 0.30 border alpha; disabled ones drop to 0.30 and 0.08
        // so they read as inert.
        val base = BoxStyle(Fill.Solid(withAlpha(t.nightDeep, if (enabled) 0.55f else 0.30f)), radius,
            Border(withAlpha(hue, if (enabled) 0.30f else 0.08f), ctx.css(1f)))
        // The hover style is only ever applied to enabled chips (see ChipButton.draw).
        val hot = BoxStyle(Fill.Solid(withAlpha(hue, 0.18f)), radius,
            Border(withAlpha(hue, 0.60f), ctx.css(1f)),
            Glow(withAlpha(hue, 0.25f), ctx.css(8f)))
        // !enabled is checked first, so a disabled danger or accent chip still gets muted text,
        // not its hue.
        val labelColor = when {
            !enabled -> withAlpha(t.textMuted, 0.4f)
            danger -> t.error
            accent -> t.auroraGreen
            else -> t.textPrimary
        }
        val labelSize = ctx.css(10f)
        return ChipButton(base, hot, enabled).apply {
            this.width = width
            this.height = height
            // A disabled chip never gets the handler, and ChipButton also swallows its clicks.
            if (enabled) this.onClick = onClick
            // The label spans the whole chip width, so CENTER alignment centres it across the
            // chip.
            add(Label(label, labelSize, labelColor, Label.Align.CENTER).apply {
                this.autoSizing = false
                this.width = width
                // Vertically centre the label text within the chip.
                this.y = UiText.centerY(height, labelSize)
            })
        }
    }
}
