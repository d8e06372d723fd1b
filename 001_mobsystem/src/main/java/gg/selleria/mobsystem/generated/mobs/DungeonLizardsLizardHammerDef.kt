/*
 * Defines the zombie-based lizard hammer mob as a constant object implementing MobDefinition, with
 * 700 health, a disabled boss bar, damage-cause factors, AI goals and eight trigger bindings. It
 * follows the elite guard definition field for field, differing in its numbers, its first trigger
 * and the lack of an armor value. All values are literals with no shared state or call order.
 * Repeated text, such as the boss bar title and the header's HP and loot table lines, is kept as
 * separate copies that must be edited together.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Ящер-молотобоец
 * Base: ZOMBIE  ·  HP: 700.0  ·  ATK: 0.0
 * Loot table: `borealis_expedition:entities/lizard_hammer`
 */
public object DungeonLizardsLizardHammerDef : MobDefinition {

    /**
     * The skillIds below embed this id as "_mobbind_<id>_<n>". They are separate literals, so
     * renaming the id leaves them unchanged.
     */
    override val id: String = "DungeonLizardsLizardHammer"
    /**
     * Same base as the elite guard; the header's Base line is a separate copy.
     */
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    /**
     * The boss bar title below repeats this string as its own literal.
     */
    override val displayName: String = "§7Ящер-молотобоец"
    /**
     * A separate label literal that the boss bar does not reuse.
     */
    override val title: String? = "§4§l<< 9 Уровень >>"
    /**
     * namespace:path key, duplicated as plain text in the header comment.
     */
    override val lootTable: String? = "borealis_expedition:entities/lizard_hammer"
    override val modelId: String? = "lizardhammer"
    override val map: String? = "lizard"
    /**
     * enabled is false, so range 5 and the null skin are carried while the bar stays off; the spec
     * itself is still non-null.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        enabled = false,
        title = "§7Ящер-молотобоец",
        range = 5,
        color = "WHITE",
        style = "SOLID",
        createFog = false,
        darkenSky = false,
        playMusic = false,
        skin = null,
    )
    /**
     * 700.0 against the elite guard's 3000.0.
     */
    override val maxHealth: Double = 700.0
    override val damage: Double = 0.0
    /**
     * Same "Lizards" literal as the elite guard, which keeps the two under one faction name.
     */
    override val faction: Faction = Faction.named("Lizards")
    override val width: Double? = 1.0
    /**
     * Hitbox 1.0 wide by 2.0 tall, taller than the elite guard's 1.5625.
     */
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    /**
     * 0.33, slower than the elite guard's 0.37.
     */
    override val movementSpeed: Double? = 0.33
    /**
     * silent matches the elite guard, but no armor value is set in this object, where the elite
     * guard sets 20.0.
     */
    override val silent: Boolean = true
    override val followRange: Double? = 32.0
    /**
     * Same armorPierce 8.0 as the elite guard, with damage at 0.0.
     */
    override val armorPierce: Double = 8.0
    /**
     * Same keys in the same order as the elite guard; PROJECTILE 0.4 and ENTITY_ATTACK 0.3 are
     * each 0.05 lower, and the other three match.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.4,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2,
        "MAGIC" to 0.1,
        "SUFFOCATION" to 0.0,
    )
    /**
     * wanderhome's radius "10" is a string argument under a third of the 32.0 followRange; the
     * other goals and their order match the elite guard.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("Clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf(
            "radius" to "10",
        )),
        AiGoalRef("MeleeAttack", emptyMap()),
        AiGoalRef("RandomStroll", emptyMap()),
        AiGoalRef("Float", emptyMap()),
    )
    /**
     * Each skillId's suffix equals its list position. The first binding listens on onAttack,
     * where the elite guard uses onShoot. Binding _5 alone has a healthBelowPct (30.0) and chance
     * 0.5.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
            triggerId = "onAttack",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_0",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawn",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_1",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawnOrLoad",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_2",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawnOrLoad",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_3",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_4",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_5",
            healthBelowPct = 30.0,
            healthAbovePct = null,
            chance = 0.5,
        ),
        TriggerBinding(
            triggerId = "onDeath",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_6",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawn",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardHammer_7",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
    )

}
