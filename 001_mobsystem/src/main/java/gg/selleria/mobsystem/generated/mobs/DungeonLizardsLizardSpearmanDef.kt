/*
 * Defines the lizard spearman as one Kotlin singleton implementing MobDefinition, created on first
 * access and shared by every reader. Identity, stats, damage modifiers, AI goals and trigger
 * bindings are constants read straight from these overrides. Only damage is declared var, so a
 * reassignment at runtime changes it for all users of this object.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object DungeonLizardsLizardSpearmanDef : MobDefinition {
    public override val id: String = "DungeonLizardsLizardSpearman"

    public override val baseType: VanillaBaseType = VanillaBaseType.SKELETON

    public override val displayName: String = "§7Ящер-копейщик"

    /**
     * The § sequences are Minecraft legacy formatting codes embedded in the string itself, since
     * no separate style field is given.
     */
    public override val title: String? = "§4§l<< 9 Уровень >>"

    public override val lootTable: String? = "borealis_expedition:entities/lizard_spearman"

    public override val modelId: String? = "lizardspear"

    public override val map: String? = "lizard"

    /**
     * enabled is false, yet title, range, color and style are still filled in. color and style are
     * plain strings, so the compiler checks them against no enum.
     */
    public override val bossBar: BossBarSpec? = BossBarSpec(enabled = false, title = "§7Ящер-копейщик", range = 5,
            color = "WHITE", style = "SOLID", createFog = false, darkenSky = false, playMusic = false)

    public override val maxHealth: Double = 800.0

    public override var damage: Double = 0.0

    public override val faction: Faction = Faction.named("Lizards")

    public override val width: Double? = 1.0

    public override val height: Double? = 1.8125

    public override val knockbackResistance: Double? = 1.0

    public override val movementSpeed: Double? = 0.35

    public override val silent: Boolean = true

    public override val followRange: Double? = 32.0

    public override val armorPierce: Double = 8.0

    /**
     * Keys are damage-cause names held as plain strings, so a misspelt key still compiles. mapOf
     * keeps this insertion order, and a repeated key would keep only its last value.
     */
    public override val damageModifiers: Map<String, Double> = mapOf("PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3,
            "EXPLOSION" to 0.2, "MAGIC" to 0.1, "SUFFOCATION" to 0.0)

    /**
     * Goals are kept in list order, and parameter values are strings even for numbers, as radius
     * "10" shows.
     */
    public override val aiGoals: List<AiGoalRef> =
            listOf(AiGoalRef(id = "Clear", params = emptyMap()),
            AiGoalRef(id = "wanderhome", params = mapOf("radius" to "10")),
            AiGoalRef(id = "arrowattack", params = emptyMap()),
            AiGoalRef(id = "movetowardstarget", params = emptyMap()),
            AiGoalRef(id = "RandomStroll", params = emptyMap()),
            AiGoalRef(id = "Float", params = emptyMap()))

    /**
     * Generated skill ids are "_mobbind_" plus the mob id plus the binding's index in this list,
     * running from _0 to _7, so the sixth entry is _5. onSpawn, onSpawnOrLoad and onDamaged each
     * appear twice. The _5 binding passes 30.0, null and 0.5 by position, so it depends on
     * TriggerBinding's parameter order.
     */
    public override val triggerBindings: List<TriggerBinding> =
            listOf(TriggerBinding(triggerId = "onShoot", triggerArgument = null, skillId = "_mobbind_DungeonLizardsLizardSpearman_0"),
            TriggerBinding(triggerId = "onSpawn", triggerArgument = null, skillId = "_mobbind_DungeonLizardsLizardSpearman_1"),
            TriggerBinding(triggerId = "onSpawnOrLoad", triggerArgument = null, skillId =
            "_mobbind_DungeonLizardsLizardSpearman_2"), TriggerBinding(triggerId = "onSpawnOrLoad", triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardSpearman_3"), TriggerBinding(triggerId = "onDamaged", triggerArgument =
            null, skillId = "_mobbind_DungeonLizardsLizardSpearman_4"), TriggerBinding("onDamaged",
            null, "_mobbind_DungeonLizardsLizardSpearman_5", 30.0, null, 0.5),
            TriggerBinding(triggerId = "onDeath", triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardSpearman_6"), TriggerBinding(triggerId = "onSpawn", triggerArgument =
            null, skillId = "_mobbind_DungeonLizardsLizardSpearman_7"))
}
