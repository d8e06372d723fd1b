/*
 * Pairs a world-space position with a tick value marking its freshness.
 */
package gg.selleria.mobsystem.client.render.state

import net.minecraft.util.math.Vec3d

data class BonePosition(val world: Vec3d, val freshnessTick: Long)
