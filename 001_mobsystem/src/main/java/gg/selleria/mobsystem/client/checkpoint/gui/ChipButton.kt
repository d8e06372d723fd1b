package gg.selleria.mobsystem.client.checkpoint.gui

import gg.selleria.ui.core.UiContext
import gg.selleria.ui.render.BoxStyle
import gg.selleria.ui.widgets.Box

/** A [Box] chip that swaps to its hover style only when enabled, and swallows clicks when not. */
class ChipButton(
    private val base: BoxStyle,
    private val hot: BoxStyle,
    private val enabled: Boolean,
) : Box(base) {

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        // The style is picked again every frame, so hover changes show up at once; without the
        // enabled check a disabled chip would still light up.
        setStyle(if (enabled && hovered) hot else base)
        super.draw(ctx, mouseX, mouseY, partialTicks)
    }

    /**
     * A disabled chip still reports a click inside its bounds as handled, so it does not fall
     * through to whatever lies behind it.
     */
    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean =
        if (enabled) super.mouseClicked(mouseX, mouseY, button) else contains(mouseX, mouseY)
}
