package gg.selleria.mobsystem.shared

/** How an animation track repeats. */
enum class AnimLoop {
    /**
     * This is the first constant, so enumFromYaml returns ONCE for unrecognised text.
     */
    ONCE,
    LOOP,
    HOLD_ON_LAST,
}
