package gg.selleria.mobsystem.entity

/**
 * A named animation clip together with its length in ticks.
 */
data class ResolvedClip(val name: String, val ticks: Int)
