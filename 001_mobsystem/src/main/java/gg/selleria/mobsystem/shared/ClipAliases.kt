package gg.selleria.mobsystem.shared

/** Name hints used when resolving animation clips. */
object ClipAliases {
    /**
     * Every entry is lowercase, so exact comparisons only match lowercase clip names.
     */
    val WALK = listOf("walk", "walking", "move", "moving", "run")
    val IDLE = listOf("idle", "waiting", "wait", "stand")
    val DEATH = listOf("death", "dying", "die")
    val SPAWN = listOf("spawn")
}
