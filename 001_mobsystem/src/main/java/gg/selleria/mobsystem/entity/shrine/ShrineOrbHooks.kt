package gg.selleria.mobsystem.entity.shrine

import net.minecraft.entity.player.EntityPlayer

/**
 * External policy for [EntityShrineOrb], installed over [current].
 */
interface ShrineOrbHooks {

    /**
     * Try to collect the orb for [player]; returns whether it was collected.
     */
    fun collect(orb: EntityShrineOrb, player: EntityPlayer): Boolean

    /**
     * Read on each collect attempt, so a reassignment applies from the next attempt onwards.
     */
    companion object {
        /** Active hooks; defaults to [NoopShrineOrbHooks]. */
        @JvmStatic
        var current: ShrineOrbHooks = NoopShrineOrbHooks
    }
}
