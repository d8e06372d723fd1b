package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.SystemZombie
import net.minecraft.client.renderer.entity.RenderManager

/**
 * Renderer for [SystemZombie], with the same pipeline as [CustomSkeletonRenderer].
 */
public open class CustomZombieRenderer(renderManager: RenderManager) :
    CustomMobRendererBase<SystemZombie>(renderManager, CustomMobModel<SystemZombie>())
