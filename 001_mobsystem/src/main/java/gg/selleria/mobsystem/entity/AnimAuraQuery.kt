package gg.selleria.mobsystem.entity

import net.minecraft.entity.EntityLivingBase

/**
 * What the skill engine knows about the animation auras running on a mob, installed over
 * [current]. The default [Noop] reports none and cancels nothing.
 */
interface AnimAuraQuery {

    /** Number of animation auras currently running on [entity]. */
    fun count(entity: EntityLivingBase): Int

    /** Stops every animation aura running on [entity]. */
    fun cancelAnimAuras(entity: EntityLivingBase)

    /** Default, inert implementation. */
    object Noop : AnimAuraQuery {
        override fun count(entity: EntityLivingBase): Int = 0
        override fun cancelAnimAuras(entity: EntityLivingBase) {}
    }

    companion object {
        /** The active query; defaults to [Noop]. Swap it by plain assignment. */
        @JvmStatic
        var current: AnimAuraQuery = Noop
    }
}
