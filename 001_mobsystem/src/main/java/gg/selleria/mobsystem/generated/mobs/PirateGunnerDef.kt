/*
 * Declares the ranged mob Pirate_Gunner for the corsairs map: a skeleton holding a bow in HAND,
 * with goals clear then keepdistance, and behaviour driven by five trigger bindings.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object PirateGunnerDef : MobDefinition {
    /**
     * The id keeps its capitals, and the binding names repeat it verbatim, while the loot table
     * path is lowercase.
     */
    override val id = "Pirate_Gunner"
    override val baseType = VanillaBaseType.SKELETON
    override val displayName = "§4Пират-стрелок"
    override val title: String? = "§4§l<< 5 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/pirate_gunner"
    override val map: String? = "corsairs"
    override val maxHealth = 200.0
    override val damage = 15.0
    override val width: Double? = 1.4
    override val height: Double? = 2.5
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.23
    override val silent = true
    override val followRange: Double? = 20.0
    override val alwaysShowName = true
    override val equipment = listOf(
        "bow" to "HAND",
    )
    override val damageModifiers = mapOf(
        "PROJECTILE" to 0.65,
        "ENTITY_ATTACK" to 0.55,
        "EXPLOSION" to 0.34,
    )
    /**
     * Goal parameters are strings, here radius 15 and speed 1.3, so any numeric parsing happens
     * where they are read.
     */
    override val aiGoals = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("keepdistance", mapOf("radius" to "15", "speed" to "1.3")),
    )
    /**
     * The bindings for Pirate_Gunner_2 at 140 and Pirate_Gunner_Attack at 40 end with 0.7 where
     * the others end with 1.0. Only Changetarget sets a fourth argument, 99.0.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Pirate_Gunner_0", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onTimer", "140", "_mobbind_Pirate_Gunner_2", null, null, 0.7),
        TriggerBinding("onShoot", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "40", "Pirate_Gunner_Attack", null, null, 0.7)
    )
}
