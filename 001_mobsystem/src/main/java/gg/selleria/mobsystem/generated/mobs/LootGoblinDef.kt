/*
 * Defines the loot goblin as a singleton MobDefinition made of fixed values: a zombie base with a
 * custom model, 12 health, no damage and speed 0.3. Its ordered goal list pairs each goal id with
 * string parameters. Its two trigger bindings link the damaged and death triggers to skill ids
 * built from the mob id plus the binding's index in the list.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LootGoblinDef : MobDefinition {
    override val id: String = "loot_goblin"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Гоблин-воришка"
    override val modelId: String? = "event_goblin"
    override val map: String? = "shrine"
    override val maxHealth: Double = 12.0
    override val damage: Double = 0.0
    /**
     * Width 0.8125 and height 2.125 are exact multiples of 1/16 (13/16 and 34/16), so both are
     * stored exactly as Double.
     */
    override val width: Double? = 0.8125
    override val height: Double? = 2.125
    /**
     * knockbackResistance is not overridden in this object, so it takes whatever value
     * MobDefinition itself provides; the interface must supply one for this object to compile.
     */
    override val movementSpeed: Double? = 0.3
    override val preventDespawn: Boolean = true
    override val silent: Boolean = true
    /**
     * Parameters are strings even when numeric, e.g. distance "8" and nearspeed "1.4", so whatever
     * reads them has to convert them. The goals are kept in the order written.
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
     * Neither binding sets a health window (both percentages are null) and each has chance 1.0.
     * The skill ids follow the pattern _mobbind_loot_goblin_<index>, so indices 0 and 1 match list
     * positions.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_loot_goblin_0",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onDeath",
            triggerArgument = null,
            skillId = "_mobbind_loot_goblin_1",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
    )
}
