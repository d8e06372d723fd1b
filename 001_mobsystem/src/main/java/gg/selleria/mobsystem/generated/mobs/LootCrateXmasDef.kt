/*
 * Declares a fixed, stateless mob definition as a singleton constant read through the
 * MobDefinition interface. It describes a zombie-based entity with a custom model and a single hit
 * point. It deals no damage, has zero movement speed and has no trigger bindings.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LootCrateXmasDef : MobDefinition {
    override val id: String = "loot_crate_xmas"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Сундук гоблина (Рождество)"
    override val modelId: String? = "eg_box_xmas"
    override val map: String? = "shrine"
    override val maxHealth: Double = 1.0
    override val damage: Double = 0.0
    override val width: Double? = 1.0
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    /**
     * Zero speed is paired with knockback resistance 1.0, while the two loot goblin definitions
     * use speed 0.3 and do not set knockbackResistance.
     */
    override val movementSpeed: Double? = 0.0
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    /**
     * The single goal has no parameters, so this list is the only goal configuration the
     * definition supplies.
     */
    override val aiGoals: List<AiGoalRef> = listOf(

        AiGoalRef(
            id = "clear",
            params = emptyMap(),
        ),
    )
    /**
     * An empty list, unlike both goblin definitions, so no skill ids are bound to any trigger for
     * this mob.
     */
    override val triggerBindings: List<TriggerBinding> = listOf()
}
