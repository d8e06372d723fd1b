package gg.selleria.mobsystem.entity

/**
 * Single source for the string format of render-state cache keys, so call sites never
 * write them by hand.
 */
object RenderStateKeys {
    /**
     * Each key names a separate cache entry. Names are embedded raw, so tint("*") equals
     * tint(null), and defaultAnimation("Idle") equals defaultAnimation("idle").
     */
    const val BODY_CLAMP = "bodyclamp"
    const val LOCK_MODEL = "lockmodel"

    const val CULL_CONFIG = "cullconfig"

    const val RENDER_INIT = "renderinit"

    const val MODEL_SCALE = "scale:model"
    const val HITBOX_SCALE = "scale:hitbox"

    /** Per-bone visibility key; [part] is the bone name. */
    fun boneVisibility(part: String): String = "bonevis:$part"

    /** Per-bone tint key; a null [part] maps to the wildcard "*". */
    fun tint(part: String?): String = "tint:${part ?: "*"}"

    /** Per-bone brightness key; a null [part] maps to the wildcard "*". */
    fun brightness(part: String?): String = "brightness:${part ?: "*"}"

    /** Per-track default animation key; the track name is lower-cased. */
    fun defaultAnimation(track: String): String = "defaultanim:${track.lowercase()}"
}
