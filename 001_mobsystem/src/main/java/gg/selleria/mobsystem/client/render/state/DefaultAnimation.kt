package gg.selleria.mobsystem.client.render.state

/** A default animation with its model id, state name and lerp-in / lerp-out times. */
data class DefaultAnimation(val modelId: String, val state: String, val lerpIn: Double, val lerpOut: Double)
