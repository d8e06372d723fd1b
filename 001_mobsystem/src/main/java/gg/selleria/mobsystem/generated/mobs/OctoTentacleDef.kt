/*
 * Describes the Octo_Tentacle mob as a constant MobDefinition on an armor-stand base for the
 * corsairs map, with 20 health, no damage, no AI goals and no explicit size.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object OctoTentacleDef : MobDefinition {
    override val id = "Octo_Tentacle"
    override val baseType = VanillaBaseType.ARMOR_STAND
    override val displayName = "Octo_Tentacle"
    override val map: String? = "corsairs"
    override val maxHealth = 20.0
    override val damage = 0.0
    /**
     * Both dimensions are null here, unlike the numeric sizes set in the other definitions.
     */
    override val width: Double? = null
    override val height: Double? = null
    override val aiGoals: List<AiGoalRef> = emptyList()
    /**
     * Six onSpawn entries that differ only in the suffix 0 to 5 of the bound name. Each sets every
     * other optional argument to null and ends in 1.0.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_1", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_2", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_3", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_4", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Octo_Tentacle_5", null, null, 1.0)
    )
}
