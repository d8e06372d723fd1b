package gg.selleria.mobsystem.shrine

/** The two kinds of [ShrineEffect]. */
enum class ShrineKind {
    /** An effect carried by a potion (see [ShrineEffect.potion]). */
    BUFF,

    /** An effect without a potion carrier. */
    INSTANT,
}
