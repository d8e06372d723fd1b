package gg.selleria.mobsystem.potion

import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.potion.Potion

/**
 * Keeps players grounded: every tick while the effect is active, a flying player that is
 * neither in creative nor spectator mode is taken out of flight and the abilities are re-sent.
 */
class GroundedPotion : Potion(false, LIQUID_COLOR) {

    /**
     * Registered under the same namespace and path prefix as the translation key below.
     */
    init {
        setRegistryName("borealis_expedition", REGISTRY_PATH)
        func_76390_b("potion.borealis_expedition.grounded")
        func_76399_b(1, 0)
    }

    /**
     * Ready for every duration and amplifier, so the flight check runs on every tick.
     */
    override fun func_76397_a(duration: Int, amplifier: Int): Boolean {
        return true
    }

    override fun func_76394_a(entity: EntityLivingBase, amplifier: Int) {
        val player = entity as? EntityPlayer ?: return
        if (player.func_184812_l_() || player.func_175149_v()) return
        // Only acts while flying, so abilities are not re-sent on ticks where nothing changed.
        if (player.field_71075_bZ.field_75100_b) {
            player.field_71075_bZ.field_75100_b = false
            // Without the re-send the client keeps its own flying state.
            player.func_71016_p()
        }
    }

    companion object {
        const val REGISTRY_PATH = "grounded"
        private const val LIQUID_COLOR = 0x7A5C3A
    }
}
