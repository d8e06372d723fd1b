package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.SystemFlying
import net.minecraft.client.renderer.entity.RenderManager

/**
 * Renders [SystemFlying] with the shared [CustomMobModel].
 */
open class CustomFlyingRenderer(renderManager: RenderManager) :
    CustomMobRendererBase<SystemFlying>(renderManager, CustomMobModel())
