package gg.selleria.mobsystem.client.render.state

/** A per-bone tint override. */
data class BoneTint(val colorRgb: Int, val damageTint: Boolean, val emissive: Boolean)
