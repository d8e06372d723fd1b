package gg.selleria.mobsystem.shared

/** A projectile-flight attribute that can be tuned. */
enum class ProjectileTrait {
    /** How much velocity the projectile keeps each tick. */
    INERTIA,

    /** Launch speed magnitude. */
    VELOCITY,

    /** Per-tick downward acceleration. */
    GRAVITY,
}
