/*
 * Declares the Hellhound mob as a stateless singleton whose fixed values are read through
 * MobDefinition: base stats, damage multipliers, an ordered AI goal list and trigger bindings,
 * with no methods of its own.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType
import gg.selleria.mobsystem.entity.MobDefinition

object HellhoundDef : MobDefinition {
    override val id: String = "Hellhound"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    /**
     * The § sequences are Minecraft formatting codes, not visible text.
     */
    override val displayName: String = "§fАдская гончая"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/hellhound"
    override val modelId: String? = "hell_hound"
    override val map: String? = "hellflame"
    override val maxHealth: Double = 700.0
    override val damage: Double = 1200.0
    override val width: Double? = 1.13
    override val height: Double? = 1.63
    override val knockbackResistance: Double? = 1.0
    override val stepHeight: Double? = 1.0
    override val movementSpeed: Double? = 0.648
    override val silent: Boolean = true
    override val followRange: Double? = 32.0
    override val armorPierce: Double = 5.0
    /**
     * Keys are Bukkit damage cause names stored as plain strings, so a misspelt key still
     * compiles; the four heat-related causes map to 0.0.
     */
    override val damageModifiers: Map<String, Double> = mapOf("LAVA" to 0.0, "FIRE" to 0.0, "FIRE_TICK" to 0.0, "HOT_FLOOR" to 0.0, "PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3, "EXPLOSION" to 0.2)
    /**
     * List order is kept as written; "wanderhome" passes its radius as the string "10", not as a
     * number.
     */
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", emptyMap()), AiGoalRef("wanderhome", mapOf("radius" to "10")), AiGoalRef("meleeattack", emptyMap()), AiGoalRef("movetowardstarget", emptyMap()), AiGoalRef("randomstroll", emptyMap()))
    /**
     * Three bindings use onTimer with their interval as a string in the second argument; only
     * Changetarget sets the fourth argument, 99.0.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Hellhound_0", null, null, 1.0),
        TriggerBinding("onTimer", "140", "_mobbind_Hellhound_1", null, null, 0.35),
        TriggerBinding("onDeath", null, "_mobbind_Hellhound_2", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "10", "Hellhound_Attack", null, null, 0.45),
        TriggerBinding("onDamaged", null, "Hellhound_Hit", null, null, 1.0),
    )
}
