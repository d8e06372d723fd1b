/*
 * Defines the Halloween loot goblin, a singleton MobDefinition that mirrors the plain loot goblin
 * but has 10 health, a slightly narrower and taller size, and an extra goal. Its five trigger
 * bindings connect damage, three named signals and a timer to bound skill ids. Every binding
 * leaves healthBelowPct and healthAbovePct null, so none of them depends on a health window.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LootGoblinHallDef : MobDefinition {
    override val id: String = "loot_goblin_hall"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Гоблин-воришка (Хэллоуин)"
    override val modelId: String? = "event_goblin_hall"
    override val map: String? = "shrine"
    /**
     * Two below the plain loot goblin's 12.0; damage stays 0.0 as in the other two definitions.
     */
    override val maxHealth: Double = 10.0
    override val damage: Double = 0.0
    /**
     * 0.75 and 2.1875 are 12/16 and 35/16, one sixteenth narrower and one sixteenth taller than
     * the plain goblin's 13/16 by 34/16.
     */
    override val width: Double? = 0.75
    override val height: Double? = 2.1875
    /**
     * As in the plain goblin, knockbackResistance is omitted, leaving the value provided by
     * MobDefinition.
     */
    override val movementSpeed: Double? = 0.3
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    /**
     * Same goals as the plain goblin in the same order, except wanderhome sits between avoidplayer
     * and randomstroll. Because params map String to String, its radius is the text "10" rather
     * than a number.
     */
    override val aiGoals: List<AiGoalRef> = listOf(

        AiGoalRef(
            id = "clear",
            params = emptyMap(),
        ),
        AiGoalRef(
            id = "swim",
            params = emptyMap(),
        ),
        AiGoalRef(
            id = "avoidplayer",
            params = mapOf(
                "distance" to "8",
                "farspeed" to "1.0",
                "nearspeed" to "1.4",
            ),
        ),
        AiGoalRef(
            id = "wanderhome",
            params = mapOf(
                "radius" to "10",
            ),
        ),
        AiGoalRef(
            id = "randomstroll",
            params = mapOf(
                "speed" to "1.1",
                "chance" to "10",
            ),
        ),
        AiGoalRef(
            id = "randomlookaround",
            params = emptyMap(),
        ),
    )
    /**
     * The three onSignal bindings differ only in triggerArgument, and onTimer also passes its value "200" as
     * a string. Every binding has probability 1.0. Function names end in the binding's list index,
     * 0 to 4 (e.g. index 3 is "_mobbind_loot_goblin_hall_3"), so reordering moves names away from
     * their positions.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_loot_goblin_hall_0",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSignal",
            triggerArgument = "halloween_land",
            skillId = "_mobbind_loot_goblin_hall_1",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSignal",
            triggerArgument = "halloween_hit_plain",
            skillId = "_mobbind_loot_goblin_hall_2",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onTimer",
            triggerArgument = "200",
            skillId = "_mobbind_loot_goblin_hall_3",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSignal",
            triggerArgument = "halloween_escape",
            skillId = "_mobbind_loot_goblin_hall_4",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
    )
}
