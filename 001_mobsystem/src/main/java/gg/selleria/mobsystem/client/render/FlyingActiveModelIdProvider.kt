package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.SystemFlying

/**
 * Supplies the model id that [withGlStackDiagnostic] reports for a flying mob:
 * the active model id if set, else the definition id.
 */
internal class FlyingActiveModelIdProvider(private val entity: SystemFlying) : () -> String {
    override fun invoke(): String {
        val state = RenderStateStore.snapshot(entity)
        // A blank active model id is returned as-is. Only a missing state or a null id falls back
        // to the definition id.
        return state?.activeModelId ?: entity.definition.id
    }
}
