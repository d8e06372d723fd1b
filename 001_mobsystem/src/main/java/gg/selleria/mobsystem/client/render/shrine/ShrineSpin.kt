package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.shrine.ShrineState
import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.client.Minecraft
import software.bernie.geckolib3.geo.render.built.GeoModel

/**
 * Spins the shrine's rotor bones about the Y axis. Rather than seek a pose,
 * it *integrates* one: the tile's spin speed eases toward the current state's
 * target and is accumulated into its spin angle, so the rotor spins up and
 * coasts down instead of snapping. Time is the client tick clock: the world's
 * total time plus the frame's partial ticks.
 */
object ShrineSpin {

    /** Lengths of the authored charging and working spin clips, in seconds. */
    const val CHARGING_CLIP_SECONDS: Double = 6.0833

    /**
     * The DEG_PER_TICK constants are literals worked out from these clip lengths, so change them
     * together.
     */
    const val WORKING_CLIP_SECONDS: Double = 2.625

    private const val TICKS_PER_SECOND = 20.0
    private const val FULL_TURN_DEGREES = 360.0

    /**
     * Degrees per tick for one full turn per clip: 360° / (clip seconds × TPS).
     *
     * - Charging: 360° / (6.0833 × 20) ≈ 2.9589 °/tick.
     * - Working: 360° / (2.625 × 20) ≈ 6.8571 °/tick.
     */
    private const val CHARGING_DEG_PER_TICK = 2.9589202f
    private const val WORKING_DEG_PER_TICK = 6.857143f

    /** Time constant, in ticks, for easing the spin speed toward its target. */
    private const val RAMP_TICKS = 5f

    /**
     * Largest time step, in ticks, applied in one update, so a long gap
     * between frames doesn't jump the angle.
     */
    private const val MAX_STEP_TICKS = 5.0

    /** Per-bone rotation sign. */
    private val BONE_DIRECTIONS = mapOf(
        "group9" to -1f,
        "group10" to 1f,
        "group11" to -1f,
        "group13" to -1f,
    )

    /**
     * Advances [tile]'s spin to the current client time and rotates every
     * rotor bone on [model] to the tile's spin angle, times that bone's sign.
     */
    fun drive(model: GeoModel, tile: TileShrine) {
        val world = tile.func_145831_w() ?: return
        // World time plus the render frame's partial tick.
        val now = world.func_82737_E().toDouble() + Minecraft.func_71410_x().func_184121_ak()
        advance(tile, now)
        val rad = Math.toRadians(tile.spinAngleDeg.toDouble()).toFloat()
        // Bones missing from the model are skipped. rotationY is assigned, replacing any value
        // already set on the bone.
        BONE_DIRECTIONS.forEach { (bone, axisSign) ->
            model.getBone(bone).ifPresent { it.rotationY = axisSign * rad }
        }
    }

    /**
     * Ease [tile]'s spin speed toward its state's target and advance its angle
     * by the ticks elapsed since the last call. A second call at the same
     * [now] changes nothing.
     */
    private fun advance(tile: TileShrine, now: Double) {
        // A NaN spinClock is treated as the first call.
        val last = tile.spinClock
        tile.spinClock = now
        // No step on the first call; otherwise clamp the elapsed time to
        // MAX_STEP_TICKS so a long gap doesn't overshoot the rotor.
        val dt = if (last.isNaN()) 0.0 else (now - last).coerceIn(0.0, MAX_STEP_TICKS)

        val target = when (tile.state) {
            ShrineState.IDLE -> 0f
            ShrineState.ACTIVATING,
            ShrineState.CHARGING,
            -> CHARGING_DEG_PER_TICK
            ShrineState.WORKING -> WORKING_DEG_PER_TICK
        }

        // First-order lag toward target with a `RAMP_TICKS`-long time
        // constant; the blend factor is capped at 1.
        val alpha = (dt / RAMP_TICKS).coerceAtMost(1.0).toFloat()
        tile.spinSpeedDegPerTick += (target - tile.spinSpeedDegPerTick) * alpha

        // Integrate the speed into the angle and keep it in [0, 360).
        var next = (tile.spinAngleDeg + tile.spinSpeedDegPerTick * dt.toFloat()) % FULL_TURN_DEGREES.toFloat()
        // Float % keeps the sign of the dividend, so a negative sum needs this shift back into [0,
        // 360).
        if (next < 0f) next += FULL_TURN_DEGREES.toFloat()
        tile.spinAngleDeg = next
    }
}
