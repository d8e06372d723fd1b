/*
 * Defines Captain_Octo as a zombie-based boss in fixed data. It has a boss bar but no modelId, and
 * it sets armor 15 and armorToughness 5 with no armorPierce override.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object CaptainOctoDef : MobDefinition {
    override val id = "Captain_Octo"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§4Капитан Окто"
    override val title: String? = "§4§lМировой босс"
    override val lootTable: String? = "borealis_expedition:entities/captain_octo"
    override val map: String? = "corsairs"

    /**
     * The final positional argument is null here, where BlazeKingDef passes its model id; this
     * matches the absence of a modelId on this mob.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        true,
        "§5Капитан Окто",
        25,
        "RED",
        "SEGMENTED_12",
        false,
        false,
        false,
        null,
    )

    override val maxHealth = 800.0
    override val damage = 5.0
    override val width: Double? = 2.6
    override val height: Double? = 3.6
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.25
    override val armor: Double? = 15.0
    override val armorToughness: Double? = 5.0
    override val silent = true

    override val followRange: Double? = 50.0
    /**
     * FALL is the only key at 0.0, and ENTITY_ATTACK, at 0.6, is the highest multiplier in the
     * map.
     */
    override val damageModifiers = mapOf("FALL" to 0.0, "PROJECTILE" to 0.45, "ENTITY_ATTACK" to 0.6, "EXPLOSION" to 0.3)

    /**
     * Goal parameters are strings even when they are numeric, such as radius 8 and speed 1.3 for
     * keepdistance, so whatever reads them must parse them.
     */
    override val aiGoals = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "24")),
        AiGoalRef("keepdistance", mapOf("radius" to "8", "speed" to "1.3")),
        AiGoalRef("randomstroll", emptyMap()),
    )

    /**
     * _mobbind_Captain_Octo_5 sits at index 5, which keeps each suffix equal to its list position
     * as in the other definitions.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Captain_Octo_0", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "200", "Speed_Boost", null, null, 1.0),
        TriggerBinding("onTimer", "10", "Captain_Octo_Skill", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_Captain_Octo_5", null, null, 1.0),
    )
}
