package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.entity.MarkerCustomMob
import net.minecraft.client.renderer.entity.RenderManager

/**
 * Renders [MarkerCustomMob] with the shared [CustomMobModel], with depth writes turned off for
 * translucent rendering.
 */
open class CustomMarkerRenderer(renderManager: RenderManager) :
    CustomMobRendererBase<MarkerCustomMob>(renderManager, CustomMobModel()) {

    /**
     * Translucent markers then leave the depth buffer untouched, so they don't hide what is drawn
     * behind them afterwards.
     */
    override val translucentDepthWriteOff: Boolean get() = true
}
