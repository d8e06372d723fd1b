package gg.selleria.mobsystem.checkpoint

/**
 * Tunables for the checkpoint volume and its client-side overlays.
 */
object CheckpointConstants {

    /** Side length, in blocks, of the checkpoint's 5x5x5 footprint (per axis). */
    const val SIZE: Int = 5

    /** Half of [SIZE] — the trigger volume grows this far out from the centre pad block on each axis. */
    const val HALF: Int = 2

    /**
     * How long the arrow stays wanted after the checkpoint state changes (200 ticks = 10 s).
     * It then fades out instead of disappearing abruptly.
     */
    const val ARROW_SHOW_TICKS: Int = 200

    /** Maximum distance, in blocks, for the checkpoint volume. */
    const val VOLUME_MAX_DISTANCE: Double = 32.0

    /** Throttle interval, in ticks. */
    const val TICK_INTERVAL: Int = 4

    /** Distance, in blocks, from which the waypoint icon keeps a constant size. */
    const val ICON_CONSTANT_SIZE_FROM: Double = 24.0

    /** Distance, in blocks, from the checkpoint centre at which the icon is hidden. */
    const val ICON_HIDE_DISTANCE: Double = 16.0

    /** Minimum angle, in degrees, for the icon's hover state. */
    const val HOVER_MIN_ANGLE_DEG: Double = 10.0

    /** Radius, in blocks, for the icon's hover state. */
    const val HOVER_RADIUS_BLOCKS: Double = 1.5
}
