/*
 * Builds the Box for one checkpoint in a route list, sized by ctx.css from HEIGHT. Chips are
 * placed first, from the right edge leftward, with a shared cursor. The index badge and
 * coordinates are then placed from the left. An optional distance text fills the space left
 * between them. Chip callbacks are passed through unchanged. The distance text must come last
 * because its width depends on where the chips stopped.
 */
package gg.selleria.mobsystem.client.checkpoint.gui

import gg.selleria.mobsystem.checkpoint.CheckpointGeometry
import gg.selleria.ui.core.UiContext
import gg.selleria.ui.render.UiText
import gg.selleria.ui.widgets.Box
import kotlin.math.roundToInt
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d

/** One route row: index, position, live distance, and the four management chips. */
object CheckpointRouteRow {
    const val HEIGHT: Float = 30f
    const val GAP: Float = 6f

    fun build(
        ctx: UiContext,
        index: Int,
        pos: BlockPos,
        width: Float,
        eyes: Vec3d?,
        canMoveUp: Boolean,
        canMoveDown: Boolean,
        canRemove: Boolean,
        onMoveUp: () -> Unit,
        onMoveDown: () -> Unit,
        onTeleport: () -> Unit,
        onRemove: () -> Unit
    ): Box {
        val t = ctx.theme
        val height = ctx.css(HEIGHT)
        val row = Box(CheckpointRouteUi.rowStyle(ctx)).apply {
            this.width = width
            this.height = height
        }

        val chipH = ctx.css(18f)
        val chipGap = ctx.css(4f)
        // Centres the chips vertically: a height of 30 and a chip height of 18 give 6.
        val chipY = (height - chipH) / 2

        // Right-aligned controls (order → ↑ ↓ teleport remove)
        var cursorRight = width - ctx.css(8f)
        // Each call shifts cursorRight left by the chip width, places the chip there, and then
        // subtracts chipGap. The first call therefore lands rightmost.
        fun chip(label: String, chipW: Float, enabled: Boolean, danger: Boolean, action: () -> Unit) {
            cursorRight -= chipW
            row.add(
                CheckpointRouteUi.chip(ctx, label, chipW, chipH, enabled, danger) { action() }.apply {
                    x = cursorRight; y = chipY
                }
            )
            cursorRight -= chipGap
        }
        // Calls run right to left, so on screen the chips read up, down, teleport, remove. Remove
        // always uses the danger style, and teleport is always enabled.
        chip(CheckpointRouteUi.tr("remove"), ctx.css(20f), canRemove, true, onRemove)
        chip(CheckpointRouteUi.tr("teleport"), ctx.css(26f), true, false, onTeleport)
        chip(CheckpointRouteUi.tr("down"), ctx.css(34f), canMoveDown, false, onMoveDown)
        chip(CheckpointRouteUi.tr("up"), ctx.css(26f), canMoveUp, false, onMoveUp)

        val textSize = ctx.css(11f)
        val textY = UiText.centerY(height, textSize)

        // Index badge
        row.add(CheckpointRouteUi.text(ctx, "#${index + 1}", textSize, t.auroraBlue).apply {
            // The zero-based index is shown one-based, so index 0 reads "#1".
            x = ctx.css(10f); y = textY
        })
        // Coordinates
        val coordX = ctx.css(34f)
        row.add(
            CheckpointRouteUi.text(
                ctx, "${pos.func_177958_n()} ${pos.func_177956_o()} ${pos.func_177952_p()}", textSize, t.textPrimary
            ).apply { x = coordX; y = textY }
        )

        // Live distance fills the gap up to the chips
        val availableRight = cursorRight + chipGap - ctx.css(8f)
        // After the last chip, cursorRight sits one chipGap left of the leftmost chip. Adding
        // chipGap back and then taking 8 css of padding gives the right limit for the text.
        val availableW = availableRight - coordX
        // The distance is omitted when there is no eye position or the chips leave no room.
        if (eyes != null && availableW > 0f) {
            val metres = eyes.func_72438_d(CheckpointGeometry.centre(pos)).roundToInt()
            val distance = CheckpointRouteUi.rightAligned(
                ctx, CheckpointRouteUi.tr("distance", metres), textSize, t.textMuted, availableW
            )
            // The distance text gets availableW as its width and starts at coordX, so it spans
            // from the coordinates to the chips.
            distance.x = coordX
            distance.y = textY
            row.add(distance)
        }
        return row
    }
}
