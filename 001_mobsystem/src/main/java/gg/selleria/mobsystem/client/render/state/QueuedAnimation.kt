/*
 * Holds one animation request for a model, with its playback settings and the client tick it
 * arrived on.
 */
package gg.selleria.mobsystem.client.render.state

import gg.selleria.mobsystem.shared.AnimLoop

data class QueuedAnimation(
    val modelId: String,
    val state: String,
    val loop: AnimLoop,
    val priority: Int,
    val speed: Double,
    val lerpIn: Double,
    val lerpOut: Double,
    val overwrite: Boolean,
    val arrivedAtTick: Long,
)
