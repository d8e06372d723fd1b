package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.SystemSkeleton

/**
 * Resolves the entity's active model id from its render state snapshot,
 * falling back to the definition's id.
 */
internal class SkeletonActiveModelId(private val entity: SystemSkeleton) : () -> String {
    /**
     * Falls back to the definition id when there is no snapshot or its activeModelId is null.
     */
    override fun invoke(): String =
        RenderStateStore.snapshot(entity)?.activeModelId ?: entity.definition.id
}
