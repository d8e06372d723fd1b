/*
 * Declares piglin_glutton_puddle, a 10-health armor stand with movementSpeed 0.0 on the hellflame
 * map, whose one behaviour comes from a single onSpawn binding.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object PiglinGluttonPuddleDef : MobDefinition {
    override val id = "piglin_glutton_puddle"
    override val baseType = VanillaBaseType.ARMOR_STAND
    override val displayName = "§aЛужа"
    /**
     * Unlike the boss, modelId, width and height are all null here, so no model or explicit size
     * is supplied.
     */
    override val modelId: String? = null
    override val map: String? = "hellflame"
    override val maxHealth = 10.0
    override val damage = 0.0
    override val faction = Faction.named("PIGLIN")
    override val width: Double? = null
    override val height: Double? = null
    override val knockbackResistance: Double? = 25.0
    override val movementSpeed: Double? = 0.0
    override val silent = true
    override val armorPierce = 5.5
    override val aiGoals = emptyList<AiGoalRef>()
    /**
     * There is only one binding, so the generated name's suffix is 0, which matches its list
     * position as in the other definitions.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutton_puddle_0", null, null, 1.0)
    )
}
