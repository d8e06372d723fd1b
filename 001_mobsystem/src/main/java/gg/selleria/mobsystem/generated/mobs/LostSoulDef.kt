/*
 * Holds the fixed configuration of a flying mob as a MobDefinition singleton. It pairs the mob's
 * stats and a per-cause damage table with seven trigger bindings. Its aiGoals list is empty, so
 * the trigger bindings are the only behaviour entries it declares.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object LostSoulDef : MobDefinition {
    override val id: String = "Lost_Soul"
    override val baseType: VanillaBaseType = VanillaBaseType.FLYING
    override val displayName: String = "§fЗаблудшая душа"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/lost_soul"
    override val modelId: String? = "lost_soul"
    override val map: String? = "hellflame"
    override val maxHealth: Double = 470.0
    override val width: Double? = 0.625
    override val height: Double? = 1.5
    override val knockbackResistance: Double? = 1.0
    override val flyingSpeed: Double? = 2.0
    override val silent: Boolean = true
    override val followRange: Double? = 20.0
    override val armorPierce: Double = 5.0
    override val damage: Double = 1140.0
    /**
     * Keys are cause names written as strings, so a misspelled name still compiles. The four
     * heat-related causes map to 0.0, and the other causes get values from 0.2 to 0.4.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "LAVA" to 0.0,
        "FIRE" to 0.0,
        "FIRE_TICK" to 0.0,
        "HOT_FLOOR" to 0.0,
        "PROJECTILE" to 0.4,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2,
    )
    override val aiGoals: List<AiGoalRef> = emptyList()
    /**
     * Generated names end in the binding's list position. Positions 3, 4 and 6 are missing from
     * the _mobbind_Lost_Soul_ series because those bindings name skills directly. The "140" timer
     * alone carries 0.35 as its last argument, and Changetarget alone sets the fourth argument
     * (99.0).
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Lost_Soul_0", null, null, 1.0),
        TriggerBinding("onTimer", "140", "_mobbind_Lost_Soul_1", null, null, 0.35),
        TriggerBinding("onDeath", null, "_mobbind_Lost_Soul_2", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_Lost_Soul_5", null, null, 1.0),
        TriggerBinding("onDamaged", null, "Lost_Soul_Hit", null, null, 1.0),
    )
}
