package gg.selleria.mobsystem.shared

/** How a configured value combines with the default for one projectile trait. */
enum class ProjectileAction {
    /** Replace the default. */
    SET,

    /** Add to the default. */
    ADD,

    /** Scale the default. */
    MULTIPLY,
}
