/*
 * Declares one fixed mob definition as a singleton whose values are all constants set when the
 * object is initialised. It describes a zombie-based mob tied to the "hellflame" map, with its own
 * model, loot table and title, 800 health and 1200 damage. Stats, damage modifiers, AI goal
 * references and trigger-to-skill bindings are only declared here, for code that reads
 * MobDefinition.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object DarkImpDef : MobDefinition {
    override val id: String = "Dark_Imp"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§fТёмный бес"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/dark_imp"
    override val modelId: String? = "dark_imp"
    override val map: String? = "hellflame"
    override val maxHealth: Double = 800.0
    override val damage: Double = 1200.0
    override val width: Double? = 1.5
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.51
    override val silent: Boolean = true
    override val followRange: Double? = 20.0
    override val armorPierce: Double = 5.0
    /**
     * Keyed by damage-cause name: the four heat-related causes are set to 0.0, while PROJECTILE,
     * ENTITY_ATTACK and EXPLOSION get 0.4, 0.3 and 0.2.
     */
    override val damageModifiers: Map<String, Double> = mapOf("LAVA" to 0.0, "FIRE" to 0.0, "FIRE_TICK" to 0.0, "HOT_FLOOR" to 0.0, "PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3, "EXPLOSION" to 0.2)
    /**
     * Goal references are kept in list order with "clear" first, and their options are
     * string-to-string maps, so the wander radius is the string "10" rather than a number.
     */
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", emptyMap()), AiGoalRef("wanderhome", mapOf("radius" to "10")), AiGoalRef("meleeattack", emptyMap()), AiGoalRef("movetowardstarget", emptyMap()), AiGoalRef("randomstroll", emptyMap()))
    /**
     * Timer arguments are strings ("140", "160", "10"), and chances range from 0.35 to 1.0. Only
     * the Changetarget binding sets a health gate (healthBelowPct 99.0); every other gate is null.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(triggerId = "onSpawn", triggerArgument = null, skillId = "_mobbind_Dark_Imp_0", healthBelowPct = null, healthAbovePct = null, chance = 1.0),
        TriggerBinding(triggerId = "onTimer", triggerArgument = "140", skillId = "_mobbind_Dark_Imp_1", healthBelowPct = null, healthAbovePct = null, chance = 0.35),
        TriggerBinding(triggerId = "onDeath", triggerArgument = null, skillId = "_mobbind_Dark_Imp_2", healthBelowPct = null, healthAbovePct = null, chance = 1.0),
        TriggerBinding(triggerId = "onTimer", triggerArgument = "160", skillId = "Changetarget", healthBelowPct = 99.0, healthAbovePct = null, chance = 1.0),
        TriggerBinding(triggerId = "onAttack", triggerArgument = null, skillId = "Cancelattack", healthBelowPct = null, healthAbovePct = null, chance = 1.0),
        TriggerBinding(triggerId = "onTimer", triggerArgument = "10", skillId = "Dark_Imp_Attack", healthBelowPct = null, healthAbovePct = null, chance = 0.45),
        TriggerBinding(triggerId = "onDamaged", triggerArgument = null, skillId = "Dark_Imp_Hit", healthBelowPct = null, healthAbovePct = null, chance = 1.0)
    )

}
