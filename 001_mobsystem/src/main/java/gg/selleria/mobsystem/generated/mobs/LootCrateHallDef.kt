/*
 * Defines the "loot_crate_hall" mob as a MobDefinition object whose stats, AI goals and empty
 * trigger list are the same as in LootCrateDef; only the id, display name and modelId differ.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LootCrateHallDef : MobDefinition {
    override val id: String = "loot_crate_hall"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Сундук гоблина (Хэллоуин)"
    override val map: String? = "shrine"
    override val modelId: String? = "eg_box_hall"
    /**
     * It has one health point, zero damage and zero movement speed, the same values LootCrateDef
     * uses.
     */
    override val maxHealth: Double = 1.0
    override val damage: Double = 0.0
    override val width: Double? = 1.0
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.0
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", mapOf()))
    override val triggerBindings: List<TriggerBinding> = emptyList()
}
