package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.SystemZombie

/**
 * Resolves the entity's active model id from its render state snapshot,
 * falling back to the definition's id.
 */
internal class ZombieActiveModelId(private val entity: SystemZombie) : () -> String {
    /**
     * Uses the snapshot's activeModelId if present, otherwise the definition id.
     */
    override fun invoke(): String =
        RenderStateStore.snapshot(entity)?.activeModelId ?: entity.definition.id
}
