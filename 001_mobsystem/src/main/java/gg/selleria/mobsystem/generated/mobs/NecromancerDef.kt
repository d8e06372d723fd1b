/*
 * Defines the necromancer world boss as a MobDefinition singleton. It uses a skeleton base with
 * 8000 health, armor, a boss bar, a bow in hand, damage modifiers and an AI goal list. It also has
 * fourteen trigger bindings: spawn, load, shooting, two timers, damage, death and seven signals.
 * Many overrides rely on type inference, so changing a literal such as 64.0 to 64 would infer Int
 * and no longer match the Double property.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Некромант — мировой босс.
 */
object NecromancerDef : MobDefinition {
    override val id = "necromancer"
    override val baseType = VanillaBaseType.SKELETON
    override val displayName = "§4Некромант"
    override val title: String? = "§4§lМировой босс"
    override val lootTable: String? = "borealis_expedition:entities/necromancer"
    override val map: String? = "necr"
    override val maxHealth = 8000.0
    override val width: Double? = 3.0
    override val height: Double? = 6.0
    override val knockbackResistance: Double? = 1.0
    override val stepHeight: Double? = 1.0
    override val preventDespawn = true
    override val silent = true
    override val autoSpawnAnimation = false
    override val damage = 64.0
    override val faction = Faction.HOSTILE
    /**
     * The nine arguments are positional, so their meaning depends entirely on BossBarSpec's
     * parameter order. Swapping two of the three adjacent Booleans would still compile.
     */
    override val bossBar: BossBarSpec? =
        BossBarSpec(
            true, null, 64, "RED", "SOLID",
            false, true, true,
            "necromancer",
        )
    override val movementSpeed: Double? = 0.25
    override val armor: Double? = 35.0
    override val armorToughness: Double? = 12.0
    override val armorPierce = 1.0
    /**
     * This is a list of string pairs, built with the infix to, here pairing "BOW" with "HAND".
     */
    override val equipment = listOf("BOW" to "HAND")
    override val damageModifiers = mapOf(
        "PROJECTILE" to 0.6,
        "ENTITY_ATTACK" to 0.4,
        "EXPLOSION" to 0.2,
    )
    override val aiGoals =
        listOf(
            AiGoalRef("clear", emptyMap()),
            AiGoalRef("wanderhome", mapOf("radius" to "24")),
            AiGoalRef("keepdistance", mapOf("radius" to "12")),
            AiGoalRef("swim", emptyMap()),
            AiGoalRef("randomstroll", emptyMap()),
            AiGoalRef("randomlookaround", emptyMap()),
        )
    /**
     * Each generated name's suffix equals the binding's position in this list, 0 through 13. So
     * signal test_n maps to _mobbind_necromancer_(n+6); for example, test_3 maps to
     * _mobbind_necromancer_9. Both timer entries share the "20" parameter but name different
     * skills.
     */
    override val triggerBindings =
        listOf(
            TriggerBinding("onSpawn", null, "_mobbind_necromancer_0", null, null, 1.0),
            TriggerBinding("onLoad", null, "_mobbind_necromancer_1", null, null, 1.0),
            TriggerBinding("onShoot", null, "_mobbind_necromancer_2", null, null, 1.0),
            TriggerBinding("onTimer", "20", "_mobbind_necromancer_3", null, null, 1.0),

            TriggerBinding("onDamaged", null, "_mobbind_necromancer_4", null, null, 1.0),
            TriggerBinding("onTimer", "20", "_mobbind_necromancer_5", null, null, 1.0),

            TriggerBinding("onDeath", null, "_mobbind_necromancer_6", null, null, 1.0),

            TriggerBinding("onSignal", "test_1", "_mobbind_necromancer_7", null, null, 1.0),
            TriggerBinding("onSignal", "test_2", "_mobbind_necromancer_8", null, null, 1.0),
            TriggerBinding("onSignal", "test_3", "_mobbind_necromancer_9", null, null, 1.0),
            TriggerBinding("onSignal", "test_4", "_mobbind_necromancer_10", null, null, 1.0),
            TriggerBinding("onSignal", "test_5", "_mobbind_necromancer_11", null, null, 1.0),
            TriggerBinding("onSignal", "test_6", "_mobbind_necromancer_12", null, null, 1.0),
            TriggerBinding("onSignal", "test_7", "_mobbind_necromancer_13", null, null, 1.0),
        )
}
