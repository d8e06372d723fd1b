/*
 * Declares a singleton MobDefinition that holds only fixed values for a zombie-based mob: its id
 * and display text, loot table, model and map ids, a boss bar spec, combat attributes, AI goal
 * references and trigger bindings. Every member is a constant override, so the object has no
 * mutable state and no call order of its own; whatever reads MobDefinition uses these values.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object DungeonLizardsLizardKingTezcacoatlDef : MobDefinition {
    override val id = "DungeonLizardsLizardKingTezcacoatl"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§5Король ящеров Тескакоатль"

    override val title: String? = "§4§lМировой босс"


    override val lootTable: String? = "borealis_expedition:entities/lizard_king_tezcacoatl"

    override val modelId: String? = "lizardboss"

    override val map: String? = "lizard"

    /**
     * The bar title repeats the displayName text. This spec is enabled, with range 30 and colour
     * BLUE.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        enabled = true,
        title = "§5Король ящеров Тескакоатль",
        range = 30,
        color = "BLUE",
        style = "SOLID",
        createFog = false,
        darkenSky = false,
        playMusic = false,
        skin = null
    )

    override val maxHealth = 8000.0
    override val damage = 0.0
    override val faction = Faction.named("Lizards")
    override val width: Double? = 1.0
    override val height: Double? = 2.5
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.38
    override val armor: Double? = 35.0
    override val armorToughness: Double? = 12.0
    override val silent = true

    override val followRange: Double? = 32.0

    override val armorPierce = 8.0
    /**
     * Keys are cause names given as plain strings. Values run from 0.0 to 0.5, and MAGIC and
     * SUFFOCATION both map to 0.0.
     */
    override val damageModifiers = mapOf("PROJECTILE" to 0.5, "ENTITY_ATTACK" to 0.4, "EXPLOSION" to 0.2, "MAGIC" to 0.0, "SUFFOCATION" to 0.0)
    /**
     * Goal params are string-to-string maps, so the wanderhome radius of 24 is written as the text
     * "24".
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef(id = "Clear", params = emptyMap()),
        AiGoalRef(id = "wanderhome", params = mapOf("radius" to "24")),
        AiGoalRef(id = "MeleeAttack", params = emptyMap()),
        AiGoalRef(id = "RandomStroll", params = emptyMap()),
        AiGoalRef(id = "Float", params = emptyMap()),
    )
    /**
     * onSpawn and onSpawnOrLoad each appear twice, with a separate target id for each entry.
     * Target ids are the mob id with suffixes _0 to _6. Only the onDamaged entry sets a fourth
     * argument (60.0) and a last argument below 1.0 (0.5).
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onShoot", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_1", null, null, 1.0),
        TriggerBinding("onSpawnOrLoad", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_2", null, null, 1.0),
        TriggerBinding("onSpawnOrLoad", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_3", null, null, 1.0),
        TriggerBinding("onDamaged", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_4", 60.0, null, 0.5),
        TriggerBinding("onDeath", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_5", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_DungeonLizardsLizardKingTezcacoatl_6", null, null, 1.0),
    )
}
