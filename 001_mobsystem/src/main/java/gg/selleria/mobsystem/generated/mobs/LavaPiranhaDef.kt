/*
 * Defines the Lava_Piranha mob as a singleton MobDefinition made entirely of literals. It follows
 * the same layout as the mite definition, with the same damage modifiers and range. It differs in
 * its health, width and speed, adds one extra AI goal, and has a larger set of timer-driven
 * trigger bindings that refer to skills by string name.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LavaPiranhaDef : MobDefinition {
    override val id = "Lava_Piranha"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§fЛавовая пиранья"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/lava_piranha"
    override val modelId: String? = "lava_piranha"
    override val map: String? = "hellflame"
    override val maxHealth: Double = 660.0
    override val damage: Double = 1080.0
    /**
     * The width is 0.5, which makes the hitbox narrower than its 0.5625 height.
     */
    override val width: Double? = 0.5
    override val height: Double? = 0.5625
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.6
    override val silent: Boolean = true
    override val followRange: Double? = 20.0
    override val armorPierce: Double = 5.0
    override val damageModifiers: Map<String, Double> = mapOf(
            "LAVA" to 0.0,
            "FIRE" to 0.0,
            "FIRE_TICK" to 0.0,
            "HOT_FLOOR" to 0.0,
            "PROJECTILE" to 0.4,
            "ENTITY_ATTACK" to 0.3,
            "EXPLOSION" to 0.2
    )
    /**
     * The goals are the same as the mite's goals in the same order, with "float" added as the last
     * entry.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
            AiGoalRef("clear", emptyMap()),
            AiGoalRef("wanderhome", mapOf("radius" to "10")),
            AiGoalRef("meleeattack", emptyMap()),
            AiGoalRef("movetowardstarget", emptyMap()),
            AiGoalRef("randomstroll", emptyMap()),
            AiGoalRef("float", emptyMap())
    )
    /**
     * The _mobbind_ names are numbered 0 and 1 in list order. The notinlava and inlava timers both
     * use the interval "30" and end in 1.0. Only the attack timer ends below 1.0, at 0.45.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
            TriggerBinding("onSpawn", null, "_mobbind_Lava_Piranha_0", null, null, 1.0),
            TriggerBinding("onDeath", null, "_mobbind_Lava_Piranha_1", null, null, 1.0),
            TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
            TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
            TriggerBinding("onTimer", "10", "Lava_Piranha_Attack_LAVA", null, null, 0.45),
            TriggerBinding("onDamaged", null, "Lava_Piranha_Hit", null, null, 1.0),
            TriggerBinding("onTimer", "30", "Lava_Piranha_notinlava", null, null, 1.0),
            TriggerBinding("onTimer", "30", "Lava_Piranha_inlava", null, null, 1.0),
            TriggerBinding("onTimer", "40", "Lava_Piranha_DAMAGED", null, null, 1.0)
    )
}
