package gg.selleria.mobsystem.entity

/** Boss bar settings for a custom mob. */
data class BossBarSpec(
    val enabled: Boolean,
    val title: String?,
    val range: Int,
    val color: String,
    val style: String,
    val createFog: Boolean,
    val darkenSky: Boolean,
    val playMusic: Boolean,
    /** Optional boss bar skin; null when none is set. */
    val skin: String? = null,
)
