/*
 * Declares a singleton MobDefinition for a zombie-based mob, laid out like the other generated
 * definitions: constant identity, display, loot, model, boss bar, attribute, AI goal and trigger
 * values with no mutable state. Unlike the boss definition it does not override armor or
 * armorToughness, so it relies on what MobDefinition itself supplies for them, and its boss bar
 * spec is present but disabled.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object DungeonLizardsLizardMachetteDef : MobDefinition {
    override val id = "DungeonLizardsLizardMachette"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§7Ящер с мачете"

    /**
     * § marks formatting codes inside the title text.
     */
    override val title: String? = "§4§l<< 9 Уровень >>"


    override val lootTable: String? = "borealis_expedition:entities/lizard_machette"

    override val modelId: String? = "lizardsword"

    override val map: String? = "lizard"

    /**
     * With enabled set to false, the range of 5 and colour WHITE are stored here but are not the
     * active settings.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        enabled = false,
        title = "§7Ящер с мачете",
        range = 5,
        color = "WHITE",
        style = "SOLID",
        createFog = false,
        darkenSky = false,
        playMusic = false,
        skin = null
    )

    override val maxHealth = 660.0
    override val damage = 0.0
    override val faction = Faction.named("Lizards")
    override val width: Double? = 1.0
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.35
    override val silent = true

    override val followRange: Double? = 32.0

    override val armorPierce = 8.0
    /**
     * Same keys as the boss definition, with lower values for PROJECTILE and ENTITY_ATTACK and 0.1
     * instead of 0.0 for MAGIC.
     */
    override val damageModifiers = mapOf("PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3, "EXPLOSION" to 0.2, "MAGIC" to 0.1, "SUFFOCATION" to 0.0)
    /**
     * Same goal ids and order as the boss definition, but with a wanderhome radius of "10" instead
     * of "24".
     */
    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef(id = "Clear", params = emptyMap()),
        AiGoalRef(id = "wanderhome", params = mapOf("radius" to "10")),
        AiGoalRef(id = "MeleeAttack", params = emptyMap()),
        AiGoalRef(id = "RandomStroll", params = emptyMap()),
        AiGoalRef(id = "Float", params = emptyMap()),
    )
    /**
     * onDamaged has two entries. _4 uses null and 1.0 like most entries, while _5 sets 30.0 and
     * 0.5. The target ids run from _0 to _7, eight entries in all.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onAttack", null, "_mobbind_DungeonLizardsLizardMachette_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_DungeonLizardsLizardMachette_1", null, null, 1.0),
        TriggerBinding("onSpawnOrLoad", null, "_mobbind_DungeonLizardsLizardMachette_2", null, null, 1.0),
        TriggerBinding("onSpawnOrLoad", null, "_mobbind_DungeonLizardsLizardMachette_3", null, null, 1.0),
        TriggerBinding("onDamaged", null, "_mobbind_DungeonLizardsLizardMachette_4", null, null, 1.0),
        TriggerBinding("onDamaged", null, "_mobbind_DungeonLizardsLizardMachette_5", 30.0, null, 0.5),
        TriggerBinding("onDeath", null, "_mobbind_DungeonLizardsLizardMachette_6", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_DungeonLizardsLizardMachette_7", null, null, 1.0),
    )
}
