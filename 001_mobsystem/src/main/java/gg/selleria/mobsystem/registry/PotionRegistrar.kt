/*
 * Registers one GroundedPotion when the potion registry event fires and keeps it for later lookup.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.potion.GroundedPotion
import net.minecraft.potion.Potion
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object PotionRegistrar {
    private var grounded: GroundedPotion? = null

    /**
     * Returns null until onRegisterPotions has run, so callers must handle that case.
     */
    fun getGrounded(): GroundedPotion? = grounded

    @SubscribeEvent
    fun onRegisterPotions(event: RegistryEvent.Register<Potion>) {
        val potion = GroundedPotion()
        event.registry.register(potion)
        grounded = potion
    }
}
