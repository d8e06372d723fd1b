/*
 * Declares the singleton MobDefinition for hv_grimleaf_totem on map lizard. It is a silent,
 * non-collidable zombie base with 600 health, a title line, a fixed 1.5 by 2.56 size, knockback
 * resistance 1.0 and follow range 64.0. It declares no AI goals. Its fourteen trigger bindings
 * combine onSpawn, onDamaged, onTimer, onSpawnOrLoad and onLoad events.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object HvGrimleafTotemDef : MobDefinition {
    override val id = "hv_grimleaf_totem"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§6Тотем Ах-Кина"
    /**
     * Title is nullable and set only here, since neither the stones nor the geyser definition
     * overrides it.
     */
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val map: String? = "lizard"
    override val maxHealth = 600.0
    override val damage = 5.0
    override val width: Double? = 1.5
    override val height: Double? = 2.56
    /**
     * Unlike the stones and geyser, which leave their nullable size fields null, this definition
     * gives concrete values to width, height, knockbackResistance and followRange.
     */
    override val knockbackResistance: Double? = 1.0
    override val silent = true
    override val collidable = false
    override val followRange: Double? = 64.0
    override val alwaysShowName = true
    override val aiGoals = emptyList<AiGoalRef>()
    /**
     * Script ids run from 0 to 13 in list order, and ten of the entries use onSpawn. Only the
     * onTimer entry passes a non-null second argument, "20". Every entry passes null for the
     * fourth and fifth arguments and 1.0 for the last.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_1", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_2", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_3", null, null, 1.0),
        TriggerBinding("onDamaged", null, "_mobbind_hv_grimleaf_totem_4", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_5", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_hv_grimleaf_totem_6", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_7", null, null, 1.0),
        TriggerBinding("onSpawnOrLoad", null, "_mobbind_hv_grimleaf_totem_8", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_9", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_10", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_11", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_totem_12", null, null, 1.0),
        TriggerBinding("onLoad", null, "_mobbind_hv_grimleaf_totem_13", null, null, 1.0),
    )
}
