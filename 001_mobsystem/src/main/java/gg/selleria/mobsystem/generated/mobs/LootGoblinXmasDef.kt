/*
 * Declares one fixed mob configuration as a singleton implementing MobDefinition. It is a
 * zombie-based mob with 12 health, zero damage and an event model. Its movement is described by a
 * list of named AI goals with string parameters. Its reactions to being damaged and to death are
 * bound to two generated binding names.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object LootGoblinXmasDef : MobDefinition {
    override val id: String = "loot_goblin_xmas"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Гоблин-воришка (Рождество)"
    override val modelId: String? = "event_goblin_xmas"
    override val map: String? = "shrine"
    override val maxHealth: Double = 12.0
    override val damage: Double = 0.0
    override val width: Double? = 0.75
    override val height: Double? = 2.375
    override val movementSpeed: Double? = 0.3
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    /**
     * Goal parameters are strings, so a bad value such as "1.4x" compiles and is only caught where
     * it is parsed. Here nearspeed 1.4 is set above farspeed 1.0.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("swim", emptyMap()),
        AiGoalRef("avoidplayer", mapOf("distance" to "8", "farspeed" to "1.0", "nearspeed" to "1.4")),
        AiGoalRef("randomstroll", mapOf("speed" to "1.1", "chance" to "10")),
        AiGoalRef("randomlookaround", emptyMap()),
    )
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onDamaged", null, "_mobbind_loot_goblin_xmas_0", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_loot_goblin_xmas_1", null, null, 1.0),
    )
}
