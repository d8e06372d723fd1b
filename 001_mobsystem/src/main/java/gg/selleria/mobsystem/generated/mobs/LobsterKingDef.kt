/*
 * Supplies the fixed configuration of the "Lobster_King" mob by overriding MobDefinition
 * properties with constant values, building its BossBarSpec, AiGoalRef list and TriggerBinding
 * list inline when the object is first initialised; it has no logic of its own.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LobsterKingDef : MobDefinition {
    override val id: String = "Lobster_King"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§4Владыка глубин"
    override val title: String? = "§4§lМировой босс"
    override val lootTable: String? = "borealis_expedition:entities/lobster_king"
    override val map: String? = "corsairs"
    /**
     * The skin option is passed explicitly as null, and every other boss bar option has a concrete
     * value.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        enabled = true,
        title = "§6Владыка глубин",
        range = 25,
        color = "RED",
        style = "SEGMENTED_12",
        createFog = false,
        darkenSky = false,
        playMusic = false,
        skin =  null
    )
    override val maxHealth: Double = 800.0
    override val damage: Double = 5.0
    override val width: Double? = 6.0
    override val height: Double? = 6.3
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.25
    override val armor: Double? = 15.0
    override val armorToughness: Double? = 5.0
    override val silent: Boolean = true
    override val followRange: Double? = 50.0
    override val damageModifiers: Map<String, Double> = mapOf("FALL" to 0.0, "PROJECTILE" to 0.45, "ENTITY_ATTACK" to 0.6, "EXPLOSION" to 0.3)
    /**
     * Goals are listed in order with "clear" first, and option values such as radius "24" and
     * speed "1.3" are stored as strings, not numbers.
     */
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", mapOf()), AiGoalRef("wanderhome", mapOf("radius" to "24")), AiGoalRef("chase", mapOf("speed" to "1.3")), AiGoalRef("randomstroll", mapOf()))
    /**
     * Seven of the eleven bindings are onTimer entries with a string second argument from "1" to
     * "160", and the event bindings pass null there. Only Changetarget sets a fourth argument
     * (99.0). The last argument is 0.7 only on the "140" and "30" entries. Each
     * "_mobbind_Lobster_King_" suffix equals that binding's index in this list (0, 3, 10).
     */
    override val triggerBindings: List<TriggerBinding> = listOf(TriggerBinding("onSpawn", null, "_mobbind_Lobster_King_0", null, null, 1.0), TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0), TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0), TriggerBinding("onTimer", "140", "_mobbind_Lobster_King_3", null, null, 0.7), TriggerBinding("onTimer", "40", "Claw_Punch", null, null, 1.0), TriggerBinding("onTimer", "30", "Abyssal_Leap", null, null, 0.7), TriggerBinding("onTimer", "1", "Abyssal_Leap_Land", null, null, 1.0), TriggerBinding("onTimer", "20", "Lobster_King_HEAL", null, null, 1.0), TriggerBinding("onDamaged", null, "Lobster_King_STOPHEAL", null, null, 1.0), TriggerBinding("onTimer", "50", "Lobster_King_Skill", null, null, 1.0), TriggerBinding("onLand", null, "_mobbind_Lobster_King_10", null, null, 1.0))
}
