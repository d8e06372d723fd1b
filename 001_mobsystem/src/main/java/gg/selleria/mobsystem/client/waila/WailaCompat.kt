package gg.selleria.mobsystem.client.waila

import mcp.mobius.waila.api.IWailaPlugin
import mcp.mobius.waila.api.IWailaRegistrar
import mcp.mobius.waila.api.WailaPlugin

/**
 * WAILA / HWYLA entry point, discovered through the @WailaPlugin annotation.
 */
@WailaPlugin
class WailaCompat : IWailaPlugin {
    /**
     * WAILA calls this once when loading plugins; only the body provider is registered here.
     */
    override fun register(registrar: IWailaRegistrar) {
        MobTitleProvider.register(registrar)
    }
}
