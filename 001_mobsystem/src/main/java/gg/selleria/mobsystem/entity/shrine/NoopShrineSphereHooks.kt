package gg.selleria.mobsystem.entity.shrine

import net.minecraft.entity.player.EntityPlayer

/**
 * Default [ShrineSphereHooks] until real ones are installed.
 * Everything no-ops.
 */
object NoopShrineSphereHooks : ShrineSphereHooks {
    /**
     * Ignores every hit, so damage has no effect outside the sphere.
     */
    override fun onDamaged(sphere: EntityShrineSphere, player: EntityPlayer, amount: Float, killed: Boolean) {}
}
