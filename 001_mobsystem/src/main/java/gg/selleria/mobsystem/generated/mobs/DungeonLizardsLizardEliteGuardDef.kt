/*
 * Declares one fixed mob definition as a Kotlin object: a zombie-based elite lizard guard with
 * 3000 health, an enabled boss bar, damage-cause factors, an ordered AI goal list and eight skill
 * trigger bindings. Every value is a constant literal, so the object holds no mutable state and
 * needs no call order; whatever reads MobDefinition takes its data from these overrides. Several
 * values appear twice as separate literals, such as the display name in the boss bar title and the
 * health and loot table in the header comment, so changing one copy leaves the other as it was.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Элитный страж ящеров
 * Base: ZOMBIE  ·  HP: 3000.0  ·  ATK: 0.0
 * Loot table: `borealis_expedition:entities/lizard_elite_guard`
 */
public object DungeonLizardsLizardEliteGuardDef : MobDefinition {

    /**
     * The skillIds below embed this id as "_mobbind_<id>_<n>". They are separate literals, so
     * renaming the id does not rename them.
     */
    override val id: String = "DungeonLizardsLizardEliteGuard"
    /**
     * ZOMBIE is also the hammer definition's base; the header comment's Base line is a separate
     * copy and must be edited by hand if this changes.
     */
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    /**
     * The § characters are Minecraft formatting codes inside the string, and the boss bar title
     * below repeats this exact text as its own literal.
     */
    override val displayName: String = "§8Элитный страж ящеров"
    /**
     * A second label, separate from displayName and not reused by the boss bar.
     */
    override val title: String? = "§4§lМировой мини-босс"
    /**
     * Namespaced key in namespace:path form; the header comment copies it as plain text.
     */
    override val lootTable: String? = "borealis_expedition:entities/lizard_elite_guard"
    override val modelId: String? = "lizardelite"
    override val map: String? = "lizard"
    /**
     * The bar is enabled with range 10 and a named skin, while fog, sky darkening and music are
     * all switched off.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        enabled = true,
        title = "§8Элитный страж ящеров",
        range = 10,
        color = "WHITE",
        style = "SOLID",
        createFog = false,
        darkenSky = false,
        playMusic = false,
        skin = "lizard_elite_guard",
    )
    /**
     * 3000.0 is over four times the hammer's 700.0.
     */
    override val maxHealth: Double = 3000.0
    override val damage: Double = 0.0
    /**
     * Both lizard definitions call Faction.named with the literal "Lizards", so a typo in either
     * would give them different names.
     */
    override val faction: Faction = Faction.named("Lizards")
    override val width: Double? = 1.0
    /**
     * 1.5625 equals 25/16, giving a hitbox 1.0 wide by 1.5625 tall.
     */
    override val height: Double? = 1.5625
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.37
    /**
     * Of the two lizard definitions, only this one sets armor.
     */
    override val armor: Double? = 20.0
    override val silent: Boolean = true
    override val followRange: Double? = 32.0
    /**
     * armorPierce 8.0 sits beside a damage of 0.0, and the hammer uses the same two values.
     */
    override val armorPierce: Double = 8.0
    /**
     * Keys are damage-cause names; PROJECTILE 0.45 and ENTITY_ATTACK 0.35 are each 0.05 above the
     * hammer's values, while EXPLOSION, MAGIC and SUFFOCATION match it.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.45,
        "ENTITY_ATTACK" to 0.35,
        "EXPLOSION" to 0.2,
        "MAGIC" to 0.1,
        "SUFFOCATION" to 0.0,
    )
    /**
     * Goals are kept in list order starting with Clear; arguments are strings, so wanderhome's
     * radius is the text "24", smaller than the 32.0 followRange above.
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef("Clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf(
            "radius" to "24",
        )),
        AiGoalRef("MeleeAttack", emptyMap()),
        AiGoalRef("RandomStroll", emptyMap()),
        AiGoalRef("Float", emptyMap()),
    )
    /**
     * Each skillId's numeric suffix equals its position in this list. onSpawn, onSpawnOrLoad and
     * onDamaged each appear twice with different abilities. Only _5 sets a healthBelowPct (50.0) and
     * a chance below 1.0 (0.5).
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
            triggerId = "onShoot",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_0",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawn",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_1",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawnOrLoad",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_2",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawnOrLoad",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_3",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_4",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onDamaged",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_5",
            healthBelowPct = 50.0,
            healthAbovePct = null,
            chance = 0.5,
        ),
        TriggerBinding(
            triggerId = "onDeath",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_6",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
        TriggerBinding(
            triggerId = "onSpawn",
            triggerArgument = null,
            skillId = "_mobbind_DungeonLizardsLizardEliteGuard_7",
            healthBelowPct = null,
            healthAbovePct = null,
            chance = 1.0,
        ),
    )

}
