/*
 * Shrine lifecycle states, where byName maps any unknown name to IDLE.
 */
package gg.selleria.mobsystem.shrine

enum class ShrineState {
    IDLE,
    CHARGING,
    WORKING,
    ACTIVATING;

    companion object {
        fun byName(name: String): ShrineState =
            values().firstOrNull { it.name == name } ?: IDLE
    }
}
