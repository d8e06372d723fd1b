package gg.selleria.mobsystem.shared

/** Default animation track slots. */
enum class DefaultTrack {
    /**
     * This is the first constant, so enumFromYaml returns WALK for unrecognised text.
     */
    WALK,
    IDLE,
    DEATH,
}
