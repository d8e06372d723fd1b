/*
 * Declares the undead_brute mob for the necr category as a singleton of constant values. It is
 * built like skeleton_soul but on a ZOMBIE base, with a larger body and more health. Its stats,
 * damage factors, six AI goals and five event bindings are exposed only through the MobDefinition
 * properties it overrides.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Восставший громила
 * Map category: necr
 */
object UndeadBruteDef : MobDefinition {
    override val id: String = "undead_brute"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§4Восставший громила"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/undead_brute"
    override val map: String? = "necr"
    /**
     * 520 health against 300 for the other two mobs, with the same 160 damage as skeleton_soul.
     */
    override val maxHealth: Double = 520.0
    override val damage: Double = 160.0
    override val faction: Faction = Faction.HOSTILE
    /**
     * Width 1.8 and height 2.9 make it the bulkiest of the three; skeleton_soul is 0.8 by 1.85.
     */
    override val width: Double? = 1.8
    override val height: Double? = 2.9
    override val knockbackResistance: Double? = 1.0
    override val stepHeight: Double? = 1.0
    override val movementSpeed: Double? = 0.3
    override val autoSpawnAnimation: Boolean = false
    override val armorPierce: Double = 1.0
    override val alwaysShowName: Boolean = true
    /**
     * Only the projectile factor differs from skeleton_soul: 0.55 instead of 0.4.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.55,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2,
    )
    /**
     * meleeattack takes its speed as the string 1, in the slot where skeleton_soul has
     * keepdistance.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "10")),
        AiGoalRef("meleeattack", mapOf("speed" to "1")),
        AiGoalRef("swim", emptyMap()),
        AiGoalRef("randomstroll", emptyMap()),
        AiGoalRef("randomlookaround", emptyMap()),
    )
    /**
     * Two separate onAttack bindings, suffixes 2 and 3, each point at their own script. Unlike
     * skeleton_soul, there is no onTimer entry.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_undead_brute_0", null, null, 1.0),
        TriggerBinding("onLoad", null, "_mobbind_undead_brute_1", null, null, 1.0),
        TriggerBinding("onAttack", null, "_mobbind_undead_brute_2", null, null, 1.0),
        TriggerBinding("onAttack", null, "_mobbind_undead_brute_3", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_undead_brute_4", null, null, 1.0),
    )
}
