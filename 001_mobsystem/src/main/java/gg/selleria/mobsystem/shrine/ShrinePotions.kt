/*
 * Registers one potion for each buff-kind shrine effect when the potion registry event fires, and
 * keeps them in order so config changes can be pushed to each one. apply and clear look potions up
 * through effect.potion, not through this map. The wrath helpers convert between bonus damage and
 * amplifier using the configured step, so wrathAmplifierFor(wrathBonusOf(a)) gives back a for any
 * a in 0..127.
 */
package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.potion.Potion
import net.minecraft.potion.PotionEffect
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object ShrinePotions {

    private val registered = LinkedHashMap<ShrineEffect, ShrinePotion>()

    val all: Collection<ShrinePotion>
        get() = registered.values

    @SubscribeEvent
    fun onRegisterPotions(event: RegistryEvent.Register<Potion>) {
        // Cleared first so that a repeated registry event leaves no stale entries.
        registered.clear()
        ShrineEffect.values()
            .filter { it.kind == ShrineKind.BUFF }
            .forEach { effect ->
                val potion = ShrinePotion(effect)
                event.registry.register(potion)
                registered[effect] = potion
            }
        MobSystemMod.LOG.info("[{}] registered {} shrine potion(s)", "borealis_expedition", registered.size)
    }

    fun applyConfig() {
        registered.values.forEach { it.applyConfig() }
    }

    fun apply(player: EntityPlayer, effect: ShrineEffect, durationTicks: Int, amplifier: Int = 0): Boolean {
        val potion = effect.potion ?: return false
        // Out-of-range amplifiers are clamped rather than rejected, so 200 becomes 127 and -3
        // becomes 0.
        val clamped = amplifier.coerceIn(0, MAX_AMPLIFIER)
        player.func_70690_d(PotionEffect(potion, durationTicks, clamped, false, false))
        return true
    }

    fun wrathAmplifierFor(bonusDamage: Double): Int =
        wrathAmplifierFor(bonusDamage, MobSystemConfig.Shrines.wrathDamageStep)

    fun wrathAmplifierFor(bonusDamage: Double, step: Double): Int {
        // A non-positive step would break the division, so it yields 0, as NaN damage does.
        if (step <= 0.0 || bonusDamage.isNaN()) return 0
        // Stage 0 is one full step, so with step 2.0 a bonus of 6.0 gives 3 - 1 = 2, and a bonus
        // of 0.5 gives -1, which is clamped to 0.
        val stages = Math.round(bonusDamage / step) - 1
        return stages.coerceIn(0, MAX_AMPLIFIER.toLong()).toInt()
    }

    fun wrathBonusOf(amplifier: Int): Double =
        MobSystemConfig.Shrines.wrathDamageStep * (amplifier + 1)

    fun clear(player: EntityPlayer) {
        ShrineEffect.values().forEach { effect ->
            effect.potion?.let { potion -> player.func_184589_d(potion) }
        }
    }

    const val MAX_AMPLIFIER = 127
}
