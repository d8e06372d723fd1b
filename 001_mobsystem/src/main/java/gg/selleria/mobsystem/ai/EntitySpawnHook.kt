package gg.selleria.mobsystem.ai

/**
 * Optional contract for entity classes that need to run work once they have been spawned.
 */
interface EntitySpawnHook {
    /**
     * Entity classes with no spawn-time work need not implement this.
     */
    fun onSpawned()
}
