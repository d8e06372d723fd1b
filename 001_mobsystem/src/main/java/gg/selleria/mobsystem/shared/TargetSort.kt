package gg.selleria.mobsystem.shared

/** Selection order for candidate targets. */
enum class TargetSort {
    /**
     * This is the first constant, so enumFromYaml returns RANDOM for unrecognised text.
     */
    RANDOM,
    NEAREST,
    FURTHEST,
}
