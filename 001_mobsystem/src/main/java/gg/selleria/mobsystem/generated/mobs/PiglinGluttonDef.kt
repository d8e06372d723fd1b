/*
 * Declares the world boss piglin_glutton as a singleton MobDefinition holding only constant
 * values: stats, a boss bar spec, damage modifiers and 26 trigger bindings. Nothing here runs
 * logic; whatever consumes MobDefinition reads these properties. It shares the hellflame map and
 * PIGLIN faction with PiglinGluttonPuddleDef. Neither lists any AI goals, so all of its scripted
 * behaviour is attached through the named bindings.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * A Kotlin object has one shared instance, and members it does not override, such as equipment or
 * followRange, take MobDefinition's defaults.
 */
object PiglinGluttonDef : MobDefinition {
    override val id = "piglin_glutton"
    override val baseType = VanillaBaseType.ZOMBIE
    /**
     * The § pairs are Minecraft formatting codes kept inline, so the colour travels with the
     * string.
     */
    override val displayName = "§aЗолотой Владыка Пламени"
    override val title: String? = "§4§lМировой босс"
    override val lootTable: String? = "borealis_expedition:entities/piglin_glutton"
    override val modelId: String? = "piglin_glutton"
    override val map: String? = "hellflame"
    /**
     * The arguments are positional, so their meaning follows BossBarSpec's constructor order; the
     * last one repeats the id and modelId value.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        true,
        "\ud835\udd13",
        64,
        "GREEN",
        "SOLID",
        false,
        false,
        false,
        "piglin_glutton",
    )
    override val maxHealth = 8000.0
    override val damage = 0.0
    override val faction = Faction.named("PIGLIN")
    override val width: Double? = 1.9
    override val height: Double? = 5.31
    override val armor: Double? = 35.0
    override val armorToughness: Double? = 12.0
    override val knockbackResistance: Double? = 5.0
    override val movementSpeed: Double? = 0.15
    override val stepHeight: Double? = 1.0
    override val silent = true
    override val armorPierce = 8.0
    override val damageModifiers = mapOf(
        "PROJECTILE" to 0.5,
        "ENTITY_ATTACK" to 0.4,
        "EXPLOSION" to 0.2,
    )
    override val aiGoals = emptyList<AiGoalRef>()
    /**
     * Each generated script name ends in its own position in this list. pg_whisper_call fills slot
     * 3, and the three pg_damaged_to_stunned entries fill slots 23 to 25, so inserting or removing
     * an entry breaks that match. The list holds 4 onSpawn, 4 onTimer, 15 onDeath and 3 onCombat
     * bindings. Timer periods are strings, and only the onCombat entries set the fourth and fifth
     * arguments.
     */
    override val triggerBindings = listOf(        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutton_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutton_1", null, null, 1.0),
        TriggerBinding("onTimer", "30", "_mobbind_piglin_glutton_2", null, null, 1.0),
        TriggerBinding("onTimer", "40", "pg_whisper_call", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_piglin_glutton_4", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_5", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_6", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_7", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_8", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_9", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_10", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_11", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_12", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_13", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_14", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_15", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_16", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_17", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_18", null, null, 1.0),
        TriggerBinding("onTimer", "240", "_mobbind_piglin_glutton_19", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutton_20", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutton_21", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutton_22", null, null, 1.0),
        TriggerBinding("onCombat", null, "pg_damaged_to_stunned70", 70.0, 1.0, 1.0),
        TriggerBinding("onCombat", null, "pg_damaged_to_stunned40", 40.0, 1.0, 1.0),
        TriggerBinding("onCombat", null, "pg_damaged_to_stunned10", 10.0, 1.0, 1.0),)
}
