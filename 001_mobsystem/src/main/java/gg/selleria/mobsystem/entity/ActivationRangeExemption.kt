package gg.selleria.mobsystem.entity

import java.lang.reflect.Field

import net.minecraft.entity.Entity

/**
 * Keeps an entity ticking on servers that throttle entities outside an activation range (the
 * Spigot-derived hybrids add `defaultActivationState` and `activatedTick` to Entity). Plain Forge
 * has neither field, so there [exempt] does nothing.
 */
object ActivationRangeExemption {

    private val defaultActivationState: Field? = field("defaultActivationState")
    private val activatedTick: Field? = field("activatedTick")

    fun exempt(entity: Entity) {
        try {
            defaultActivationState?.setBoolean(entity, true)
            activatedTick?.setLong(entity, Long.MAX_VALUE)
        } catch (_: ReflectiveOperationException) {
        } catch (_: IllegalArgumentException) {
        }
    }

    private fun field(name: String): Field? =
        try {
            Entity::class.java.getDeclaredField(name).also { it.isAccessible = true }
        } catch (_: ReflectiveOperationException) {
            null
        } catch (_: RuntimeException) {
            null
        }
}
