package gg.selleria.mobsystem.client.render.state

/**
 * Body yaw clamp parameters. [head] enables the head yaw limit of [maxHeadYaw].
 */
data class BodyClamp(
    val playerMode: Boolean = false,
    val rotationDelay: Double = 0.0,
    val rotationDuration: Double = 0.0,
    val head: Boolean = false,
    val maxHeadYaw: Float = 0f,
)
