/*
 * A singleton MobDefinition for a zombie-based chest entity in the lizard map, with 500 max
 * health, 0.0 damage, a loot table and a gold boss bar. Its behavior is a single AI goal entry
 * plus eight trigger bindings, each firing with chance 1.0 and no health window. Several trigger
 * ids repeat: onSpawnOrLoad three times and onSpawn twice, so one event can start more than one
 * skill.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object DungeonLizardsLizardChestDef : MobDefinition {
    override val id: String = "DungeonLizardsLizardChest"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Сундук ящеров"
    /**
     * The § prefixes are Minecraft formatting codes embedded in the text, so they count as part of
     * the string.
     */
    override val title: String? = "§4§l<< 9 Уровень >>"
    /**
     * The loot table is a namespaced key. The key itself is not checked when this object is
     * compiled.
     */
    override val lootTable: String? = "borealis_expedition:entities/lizard_chest"
    override val modelId: String? = "lizardchest"
    override val map: String? = "lizard"
    /**
     * The bar's radius is 10 while followRange is 32.0. Fog is off and skin is null.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
      enabled = true,
      title = "§1Сундук ящеров",
      range = 10,
      color = "GOLD",
      style = "SOLID",
      darkenSky = false,
      playMusic = false,
      createFog = false,
      skin = null,
    )

    override val maxHealth: Double = 500.0
    override val damage: Double = 0.0
    override val faction: Faction = Faction.named("Lizards")
    /**
     * This is the only definition shown that sets width and height, both to 1.5625, where the
     * armor-stand definitions leave them null.
     */
    override val width: Double? = 1.5625
    override val height: Double? = 1.5625
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.35
    override val silent: Boolean = true
    override val followRange: Double? = 32.0
    /**
     * SUFFOCATION is set to 0.0 here, where the armor-stand definitions set FALL instead. MAGIC
     * stays at 0.1 in all three.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
      "MAGIC" to 0.1,
      "SUFFOCATION" to 0.0,
    )

    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef(
          id = "Clear",
          params = emptyMap(),
        ),
    )

    /**
     * Skill keys run _0 to _7 in list order, so each suffix equals its binding's index. Inserting
     * or removing an entry in the middle breaks that match unless the later keys are renumbered.
     * In this list, onSpawnOrLoad appears at 2, 3 and 5, onSpawn at 1 and 7, and onAttack,
     * onInteract and onDeath once each at 0, 4 and 6.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
          triggerId = "onAttack",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_0",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onSpawn",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_1",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onSpawnOrLoad",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_2",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onSpawnOrLoad",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_3",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onInteract",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_4",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onSpawnOrLoad",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_5",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onDeath",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_6",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
        TriggerBinding(
          triggerId = "onSpawn",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsLizardChest_7",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
    )
}
