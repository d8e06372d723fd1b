package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.MarkerCustomMob

/**
 * Supplies the model id that [withGlStackDiagnostic] reports for a marker mob:
 * the active model id if set, else the definition id.
 */
internal class MarkerModelIdProvider(private val entity: MarkerCustomMob) : () -> String {
    override fun invoke(): String {
        val state = RenderStateStore.snapshot(entity)
        // A blank active model id is returned as-is. Only a missing state or a null id falls back
        // to the definition id.
        return state?.activeModelId ?: entity.definition.id
    }
}
