/*
 * Defines the Lava_Mite mob as a singleton MobDefinition whose values are all literals: a zombie
 * base type with fixed stats, damage modifiers keyed by cause name, an ordered list of AI goal
 * references and trigger bindings that refer to skills by string name. Nothing here is computed,
 * so the mob is changed by editing these constants.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LavaMiteDef : MobDefinition {
    override val id = "Lava_Mite"
    override val baseType = VanillaBaseType.ZOMBIE
    /**
     * The § sequences are Minecraft formatting codes, so they do not appear as visible characters.
     */
    override val displayName = "§fЛавовый клещ"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/lava_mite"
    override val modelId: String? = "lava_mite"
    override val map: String? = "hellflame"
    override val maxHealth: Double = 620.0
    override val damage: Double = 1080.0
    override val width: Double? = 0.625
    override val height: Double? = 0.5625
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.5
    override val silent: Boolean = true
    override val followRange: Double? = 20.0
    override val armorPierce: Double = 5.0
    /**
     * The four heat-related causes are set to 0.0, while projectile, melee and explosion are set
     * to 0.4, 0.3 and 0.2.
     */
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
     * Goals stay in list order, starting with "clear". Option values are strings, so the radius is
     * the text "10".
     */
    override val aiGoals: List<AiGoalRef> = listOf(
            AiGoalRef("clear", emptyMap()),
            AiGoalRef("wanderhome", mapOf("radius" to "10")),
            AiGoalRef("meleeattack", emptyMap()),
            AiGoalRef("movetowardstarget", emptyMap()),
            AiGoalRef("randomstroll", emptyMap())
    )
    /**
     * Only the onTimer bindings carry a second argument, which is their interval written as a
     * string. The _mobbind_ names are numbered 0 to 2 in list order.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
            TriggerBinding("onSpawn", null, "_mobbind_Lava_Mite_0", null, null, 1.0),
            TriggerBinding("onTimer", "140", "_mobbind_Lava_Mite_1", null, null, 0.35),
            TriggerBinding("onDeath", null, "_mobbind_Lava_Mite_2", null, null, 1.0),
            TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
            TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
            TriggerBinding("onTimer", "10", "Lava_Mite_Attack", null, null, 0.45),
            TriggerBinding("onDamaged", null, "Lava_Mite_Hit", null, null, 1.0)
    )
}
