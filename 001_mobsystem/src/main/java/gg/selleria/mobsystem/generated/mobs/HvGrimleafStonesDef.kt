/*
 * Declares the singleton MobDefinition for hv_grimleaf_stones on map lizard. It is an armor-stand
 * base with 20 health, damage 5.0 and no AI goals. It has three onSpawn trigger bindings.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object HvGrimleafStonesDef : MobDefinition {
    override val id = "hv_grimleaf_stones"
    override val baseType = VanillaBaseType.ARMOR_STAND
    override val displayName = "§6Камни"
    override val map: String? = "lizard"
    override val maxHealth = 20.0
    override val damage = 5.0
    /**
     * Width and height are nullable and left null here, whereas the totem definition sets them to
     * 1.5 and 2.56.
     */
    override val width: Double? = null
    override val height: Double? = null
    override val aiGoals = emptyList<AiGoalRef>()
    /**
     * Each binding pairs onSpawn with its own script id, suffixed 0 to 2 in list order.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_stones_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_stones_1", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_stones_2", null, null, 1.0),
    )
}
