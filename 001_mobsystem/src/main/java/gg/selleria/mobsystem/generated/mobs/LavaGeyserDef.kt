/*
 * Declares the singleton MobDefinition for Lava_Geyser on map hellflame. It is an armor-stand base
 * with 20 health, zero damage, no AI goals, and null modelId, width and height. Its seven trigger
 * bindings are four onTimer entries and three onSpawn entries.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object LavaGeyserDef : MobDefinition {
    /**
     * The id keeps its capital L, unlike the lowercase hv_ ids. The same casing appears in every
     * binding's script id.
     */
    override val id = "Lava_Geyser"
    override val baseType = VanillaBaseType.ARMOR_STAND
    override val displayName = "Гейзер"
    override val modelId: String? = null
    override val map: String? = "hellflame"
    override val maxHealth = 20.0
    override val damage = 0.0
    override val width: Double? = null
    override val height: Double? = null
    override val aiGoals = emptyList<AiGoalRef>()
    /**
     * All four onTimer entries pass "10" as their second argument, while the totem's single timer
     * entry passes "20".
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onTimer", "10", "_mobbind_Lava_Geyser_0", null, null, 1.0),
        TriggerBinding("onTimer", "10", "_mobbind_Lava_Geyser_1", null, null, 1.0),
        TriggerBinding("onTimer", "10", "_mobbind_Lava_Geyser_2", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Lava_Geyser_3", null, null, 1.0),
        TriggerBinding("onTimer", "10", "_mobbind_Lava_Geyser_4", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Lava_Geyser_5", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Lava_Geyser_6", null, null, 1.0),
    )
}
