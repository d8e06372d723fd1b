package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.SystemSkeleton
import net.minecraft.client.renderer.entity.RenderManager

/**
 * Renderer for [SystemSkeleton].
 */
public open class CustomSkeletonRenderer(renderManager: RenderManager) :
    CustomMobRendererBase<SystemSkeleton>(renderManager, CustomMobModel<SystemSkeleton>())
