package gg.selleria.mobsystem.entity.shrine

/**
 * Callbacks a [SystemShrineGoblin] fires, installed over [current].
 * The default [Noop] does nothing.
 */
interface ShrineGoblinHooks {

    /**
     * Called when the goblin dies.
     */
    fun onDeath(goblin: SystemShrineGoblin)

    /** Default, inert implementation. */
    object Noop : ShrineGoblinHooks {
        // Does nothing, so goblin deaths go unnoticed until real hooks are assigned.
        override fun onDeath(goblin: SystemShrineGoblin) {}
    }

    /**
     * current is a plain static var with no locking. Hooks installed later are not applied to
     * deaths that already happened.
     */
    companion object {
        /**
         * The active hook set. Defaults to [Noop]; swap it by plain
         * assignment — same model as [ShrineSphereHooks.current].
         */
        @JvmStatic
        var current: ShrineGoblinHooks = Noop
    }
}
