/*
 * A singleton MobDefinition for an armor-stand entity in the lizard map, with 1000 max health, 0.0
 * damage and the model vfx_lizard_slash4. Its only behavior is one AI goal entry and one onSpawn
 * binding, whose skill key is built from the id with the suffix _0.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object DungeonLizardsDummySlash4Def : MobDefinition {
    /**
     * The skillId below repeats this id, so renaming it here leaves the key on the old name.
     */
    override val id: String = "DungeonLizardsDummySlash4"
    override val baseType: VanillaBaseType = VanillaBaseType.ARMOR_STAND
    override val displayName: String = "Взмах"
    override val modelId: String? = "vfx_lizard_slash4"
    override val map: String? = "lizard"
    override val maxHealth: Double = 1000.0
    /**
     * Damage is 0.0 against 1000 max health, and knockbackResistance is 1.0, so this definition
     * sets no damage value of its own.
     */
    override val damage: Double = 0.0
    override val faction: Faction = Faction.named("Lizards")
    override val width: Double? = null
    override val height: Double? = null
    override val knockbackResistance: Double? = 1.0
    override val silent: Boolean = true
    /**
     * Keys are plain strings, so a misspelled damage cause still compiles; causes not listed get
     * no entry in this map.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
      "MAGIC" to 0.1,
      "FALL" to 0.0,
    )

    override val aiGoals: List<AiGoalRef> = listOf(
        AiGoalRef(
          id = "Clear",
          params = emptyMap(),
        ),
    )

    /**
     * The skill key's suffix _0 is this binding's index in the list, and both health bounds are
     * null, so no health window is set.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(
          triggerId = "onSpawn",
          triggerArgument = null,
          skillId = "_mobbind_DungeonLizardsDummySlash4_0",
          healthBelowPct = null,
          healthAbovePct = null,
          chance = 1.0,
        ),
    )
}
