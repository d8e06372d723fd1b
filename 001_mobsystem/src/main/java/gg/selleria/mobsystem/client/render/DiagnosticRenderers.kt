/*
 * Four subclasses of the Custom renderers override only doRender. Each passes the parent's call
 * unchanged into withGlStackDiagnostic, with an id provider built from the entity being drawn;
 * everything else comes from the parent renderer.
 */
package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.MarkerCustomMob
import gg.selleria.mobsystem.entity.SystemFlying
import gg.selleria.mobsystem.entity.SystemSkeleton
import gg.selleria.mobsystem.entity.SystemZombie
import net.minecraft.client.renderer.entity.RenderManager

// Development-environment renderers: each renders as its Custom renderer does, inside
// withGlStackDiagnostic, so a model that leaves the GL matrix stacks unbalanced is logged by id.

class DiagnosticMarkerRenderer(renderManager: RenderManager) : CustomMarkerRenderer(renderManager) {
    /**
     * The provider is created on every call from the entity about to be drawn, so whatever
     * withGlStackDiagnostic logs refers to that entity. The expression body returns
     * withGlStackDiagnostic's result as doRender's.
     */
    override fun doRender(entity: MarkerCustomMob, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) =
        withGlStackDiagnostic(MarkerModelIdProvider(entity)) { super.doRender(entity, x, y, z, entityYaw, partialTicks) }
}

/**
 * It extends CustomSkeletonRenderer, so instance checks against the Custom class also accept this
 * renderer.
 */
class DiagnosticSkeletonRenderer(renderManager: RenderManager) : CustomSkeletonRenderer(renderManager) {
    /**
     * The super call must stay inside the lambda to be covered by the diagnostic.
     */
    override fun doRender(entity: SystemSkeleton, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) =
        withGlStackDiagnostic(SkeletonActiveModelId(entity)) { super.doRender(entity, x, y, z, entityYaw, partialTicks) }
}

class DiagnosticFlyingRenderer(renderManager: RenderManager) : CustomFlyingRenderer(renderManager) {
    /**
     * Same wrapping as the marker renderer, with the flying mob's provider.
     */
    override fun doRender(entity: SystemFlying, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) =
        withGlStackDiagnostic(FlyingActiveModelIdProvider(entity)) { super.doRender(entity, x, y, z, entityYaw, partialTicks) }
}

class DiagnosticZombieRenderer(renderManager: RenderManager) : CustomZombieRenderer(renderManager) {
    /**
     * Same wrapping, with the zombie's provider.
     */
    override fun doRender(entity: SystemZombie, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) =
        withGlStackDiagnostic(ZombieActiveModelId(entity)) { super.doRender(entity, x, y, z, entityYaw, partialTicks) }
}
