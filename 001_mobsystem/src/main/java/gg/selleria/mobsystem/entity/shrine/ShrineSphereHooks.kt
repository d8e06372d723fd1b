package gg.selleria.mobsystem.entity.shrine

import net.minecraft.entity.player.EntityPlayer

/**
 * External coupling points for [EntityShrineSphere]. Swap the active set
 * on [ShrineSphereHooks.current] by plain assignment.
 */
interface ShrineSphereHooks {

    /**
     * The sphere took a hit (post-invulnerability, post i-frame logic).
     * [amount] is the health actually removed.
     *
     * [killed] is true when this blow reduced health to zero — the sphere
     * shatters afterwards.
     */
    fun onDamaged(sphere: EntityShrineSphere, player: EntityPlayer, amount: Float, killed: Boolean)

    /**
     * Read on every server-side hit, so a new assignment applies from the next hit. Hits taken
     * earlier never reach it.
     */
    companion object {
        /** Active hooks; defaults to [NoopShrineSphereHooks]. */
        @JvmStatic
        var current: ShrineSphereHooks = NoopShrineSphereHooks
    }
}
