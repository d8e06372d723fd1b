package gg.selleria.mobsystem.combat

import java.util.IdentityHashMap

import gg.selleria.mobsystem.entity.MobDefinition

import net.minecraft.entity.Entity
import net.minecraft.util.DamageSource

/**
 * Damage a mob's own melee hit sends back to it (thorns and the like): damage the mob takes from
 * its target while its swing at that target is still being applied.
 */
object ReflectedDamage {

    /** Attacker → the target of the swing it is applying right now. */
    private val swings = IdentityHashMap<Entity, Entity>()

    /** Runs [block], the melee swing of [attacker] at [target], and returns its result. */
    fun outgoing(attacker: Entity, target: Entity, block: () -> Boolean): Boolean {
        // Restored afterwards, so a nested swing (a hit that makes the mob hit again) unwinds.
        val outer = swings.put(attacker, target)
        try {
            return block()
        } finally {
            if (outer != null) swings[attacker] = outer else swings.remove(attacker)
        }
    }

    /** Whether [source] is damage that [entity]'s own swing sent back from its target. */
    fun isReflected(entity: Entity, source: DamageSource): Boolean {
        val target = swings[entity] ?: return false
        return source.func_76346_g() === target || source.func_76364_f() === target
    }

    /**
     * Factor for reflected damage: the definition's THORNS modifier, else 1. It applies even when
     * the mob's damage modifiers are suppressed.
     */
    fun multiplier(definition: MobDefinition): Double = definition.damageModifiers[THORNS] ?: 1.0

    private const val THORNS = "THORNS"
}
