/*
 * Registers one SoundEvent for each id in CUSTOM_SOUNDS when the sound registry event fires, then
 * logs how many there were.
 */
package gg.selleria.mobsystem.registry

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.generated.CUSTOM_SOUNDS
import net.minecraft.util.ResourceLocation
import net.minecraft.util.SoundEvent
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object SoundRegistrar {

    @SubscribeEvent
    fun onRegisterSounds(event: RegistryEvent.Register<SoundEvent>) {
        for (soundId in CUSTOM_SOUNDS) {
            val rl = ResourceLocation(soundId)
            val sound = SoundEvent(rl)
            // The same ResourceLocation serves as both the sound's name and its registry name, so
            // a repeated id in CUSTOM_SOUNDS would register one name twice.
            sound.setRegistryName(rl)
            event.registry.register(sound)
        }
        MobSystemMod.LOG.info(
            "[{}] registered {} custom sound(s)",
            "borealis_expedition",
            CUSTOM_SOUNDS.size,
        )
    }
}
