/*
 * Declares the skeleton_soul mob for the necr category as a singleton of constant values. It uses
 * a skeleton base type and sets an explicit HOSTILE faction, step height and armor pierce. It also
 * sets autoSpawnAnimation to false. Damage factors, six AI goals and five event bindings complete
 * the definition, all exposed through the MobDefinition properties it overrides.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Душа скелета
 * Map category: necr
 */
object SkeletonSoulDef : MobDefinition {
    /**
     * The id is lowercase and reappears, spelled the same way, inside every generated script name
     * in triggerBindings.
     */
    override val id: String = "skeleton_soul"
    override val baseType: VanillaBaseType = VanillaBaseType.SKELETON
    override val displayName: String = "§4Душа скелета"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/skeleton_soul"
    override val map: String? = "necr"
    override val maxHealth: Double = 300.0
    /**
     * Damage 160 is over five times the pirate's 30, while maxHealth stays at the same 300.
     */
    override val damage: Double = 160.0
    override val faction: Faction = Faction.HOSTILE
    override val width: Double? = 0.8
    override val height: Double? = 1.85
    override val knockbackResistance: Double? = 1.0
    override val stepHeight: Double? = 1.0
    override val movementSpeed: Double? = 0.3
    override val autoSpawnAnimation: Boolean = false
    override val armorPierce: Double = 1.0
    override val alwaysShowName: Boolean = true
    /**
     * Factors fall from 0.4 for projectiles to 0.2 for explosions, and all are below the pirate's
     * values.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.4,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2,
    )
    /**
     * Uses keepdistance with radius 10 where undead_brute uses meleeattack. Apart from that one
     * goal, both lists share the same five goals in the same order.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "10")),
        AiGoalRef("keepdistance", mapOf("radius" to "10")),
        AiGoalRef("swim", emptyMap()),
        AiGoalRef("randomstroll", emptyMap()),
        AiGoalRef("randomlookaround", emptyMap()),
    )
    /**
     * Each of the five bindings points at its own generated script, suffixed 0 to 4 in list order.
     * Only the onTimer entry carries an argument, the string 20.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_skeleton_soul_0", null, null, 1.0),
        TriggerBinding("onLoad", null, "_mobbind_skeleton_soul_1", null, null, 1.0),
        TriggerBinding("onAttack", null, "_mobbind_skeleton_soul_2", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_skeleton_soul_3", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_skeleton_soul_4", null, null, 1.0),
    )
}
