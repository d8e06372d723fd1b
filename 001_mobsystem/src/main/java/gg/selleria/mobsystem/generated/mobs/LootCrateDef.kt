/*
 * Defines the fixed configuration of the "loot_crate" mob as a MobDefinition object: a ZOMBIE base
 * with one health point, zero damage and zero movement speed, with preventDespawn set to true.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LootCrateDef : MobDefinition {
    override val id: String = "loot_crate"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Сундук гоблина"
    override val map: String? = "shrine"
    override val modelId: String? = "eg_box"
    override val maxHealth: Double = 1.0
    override val damage: Double = 0.0
    override val width: Double? = 1.0
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.0
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    /**
     * Only the "clear" goal is listed here, and triggerBindings below is an empty list.
     */
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", mapOf()))
    override val triggerBindings: List<TriggerBinding> = emptyList()
}
