/*
 * Defines a zero-damage armor-stand mob in the "Lizards" faction on the "lizard" map that shows
 * the "vfx_lizard_slash1" model. Its one binding fires skill
 * "_mobbind_DungeonLizardsDummySlash1_0" on spawn with chance 1.0. It matches
 * DungeonLizardsDummySlash2Def except for its id, model and skill ID.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object DungeonLizardsDummySlash1Def : MobDefinition {
    override val id: String = "DungeonLizardsDummySlash1"
    override val baseType: VanillaBaseType = VanillaBaseType.ARMOR_STAND
    override val displayName: String = "Взмах"
    override val modelId: String? = "vfx_lizard_slash1"
    override val map: String? = "lizard"
    override val maxHealth: Double = 1000.0
    /**
     * The private setter limits writes to this object, and nothing in it writes damage, width or
     * height, so they keep 0.0 and null.
     */
    override var damage: Double = 0.0
        private set
    override val faction: Faction = Faction.named("Lizards")
    override var width: Double? = null
        private set
    override var height: Double? = null
        private set
    override val knockbackResistance: Double? = 1.0
    override val silent: Boolean = true
    override val damageModifiers: Map<String, Double> = mapOf("MAGIC" to 0.1, "FALL" to 0.0)
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("Clear", emptyMap()))
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding(triggerId = "onSpawn", triggerArgument = null, skillId = "_mobbind_DungeonLizardsDummySlash1_0", healthBelowPct = null, healthAbovePct = null, chance = 1.0)
    )

}
