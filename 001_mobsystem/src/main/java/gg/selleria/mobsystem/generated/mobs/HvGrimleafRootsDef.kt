/*
 * Declares hv_grimleaf_roots, an armor-stand-based mob on the lizard map, as a stateless singleton
 * read through MobDefinition.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType
import gg.selleria.mobsystem.entity.MobDefinition

object HvGrimleafRootsDef : MobDefinition {
    override val id: String = "hv_grimleaf_roots"
    override val baseType: VanillaBaseType = VanillaBaseType.ARMOR_STAND
    override val displayName: String = "§6Корни"
    override val map: String? = "lizard"
    override val maxHealth: Double = 20.0
    override val damage: Double = 5.0
    /**
     * Both width and height are left null here, while the other mobs give explicit numbers.
     */
    override val width: Double? = null
    override val height: Double? = null
    override val aiGoals: List<AiGoalRef> = emptyList()
    /**
     * All four bindings use onSpawn with no parameter and the same last value, 1.0. They differ
     * only in the script name's suffix, 0 to 3.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_roots_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_roots_1", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_roots_2", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_roots_3", null, null, 1.0),
    )
}
