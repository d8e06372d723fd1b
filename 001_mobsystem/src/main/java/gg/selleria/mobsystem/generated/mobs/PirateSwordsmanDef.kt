/*
 * Declares one mob definition as a singleton of constant values. It is a zombie-based mob in the
 * corsairs category. Its stats, per-cause damage factors, ordered AI goals and event-to-script
 * bindings are all exposed only through the MobDefinition properties it overrides.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Пират-мечник
 * Map category: corsairs
 */
object PirateSwordsmanDef : MobDefinition {
    override val id: String = "Pirate_Swordsman"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    /**
     * The § codes are Minecraft formatting: §4 is dark red, and the title adds §l for bold.
     */
    override val displayName: String = "§4Пират-мечник"
    override val title: String? = "§4§l<< 5 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/pirate_swordsman"
    override val map: String? = "corsairs"
    override val maxHealth: Double = 300.0
    override val damage: Double = 30.0
    override val width: Double? = 1.8
    override val height: Double? = 2.7
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.23
    /**
     * Unlike the two necr mobs, this one sets silent and followRange. It leaves faction,
     * stepHeight, armorPierce and autoSpawnAnimation unset.
     */
    override val silent: Boolean = true
    override val followRange: Double? = 20.0
    override val alwaysShowName: Boolean = true
    /**
     * Keys are spelled like Bukkit damage cause names. Every factor here is below 1.0, and melee
     * hits (ENTITY_ATTACK) get the smallest at 0.4.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.7,
        "ENTITY_ATTACK" to 0.4,
        "EXPLOSION" to 0.48,
    )
    /**
     * Goal parameters are strings, so the chase speed 1.3 and the home radius 10 stay text here.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "10")),
        AiGoalRef("chase", mapOf("speed" to "1.3")),
        AiGoalRef("randomstroll", emptyMap()),
    )
    /**
     * Each binding is positional: an event name, a string argument given only on onTimer entries,
     * a script name, then three more values. The two generated script names end in 0 and 2, which
     * match their positions in this list.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Pirate_Swordsman_0", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onTimer", "140", "_mobbind_Pirate_Swordsman_2", null, null, 0.7),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "10", "Pirate_Swordsman_Attack", null, null, 1.0),
    )
}
