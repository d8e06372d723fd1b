/*
 * Declares one fixed mob configuration as a singleton MobDefinition with a zombie base type,
 * display text, loot table and map keys, and numeric stats. It also holds three damage modifiers,
 * four ordered AI goals and five trigger bindings, all constant.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object BarrelBombDef : MobDefinition {
    override val id = "Barrel_Bomb"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§4Бомба"
    override val title: String? = "§4§l<< 4 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/barrel_bomb"
    override val map: String? = "corsairs"
    override val maxHealth = 50.0
    override val damage = 5.0
    /**
     * Width and height are typed Double?, so null is allowed here; this object sets both.
     */
    override val width: Double? = 1.2
    override val height: Double? = 1.7
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.27
    override val silent = true
    override val followRange: Double? = 15.0
    override val alwaysShowName = true
    override val damageModifiers = mapOf(
        "PROJECTILE" to 0.7,
        "ENTITY_ATTACK" to 0.4,
        "EXPLOSION" to 0.48
    )
    /**
     * Goals stay in list order, and their parameters are strings, such as "10" and "1.3".
     */
    override val aiGoals = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "10")),
        AiGoalRef("chase", mapOf("speed" to "1.3")),
        AiGoalRef("randomstroll", emptyMap())
    )
    /**
     * Only the onTimer rows fill the second slot, with "160" and "10". Only the Changetarget row
     * fills the fourth, with 99.0.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Barrel_Bomb_0", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "10", "Barrel_Bomb_Explode", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_Barrel_Bomb_4", null, null, 1.0)
    )
}
