/*
 * Defines the Blaze_Minion flying mob as fixed data. It reuses BlazeKingDef's modelId and map and
 * is exactly half its size: width 0.94 against 1.88 and height 1.5 against 3.0.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object BlazeMinionDef : MobDefinition {
    override val id = "Blaze_Minion"
    override val baseType = VanillaBaseType.FLYING
    override val displayName = "§fПрислужник ифрита"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/blaze_minion"
    override val modelId: String? = "blaze_king"
    override val map: String? = "hellflame"

    /**
     * No bossBar, armor or silent override appears here, so those values come from MobDefinition's
     * own declarations.
     */
    override val maxHealth = 240.0
    override val damage = 570.0
    override val width: Double? = 0.94
    override val height: Double? = 1.5
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.18
    override val flyingSpeed: Double? = 0.4

    override val followRange: Double? = 30.0
    override val armorPierce = 5.0
    override val damageModifiers = mapOf("LAVA" to 0.0, "FIRE" to 0.0, "FIRE_TICK" to 0.0, "HOT_FLOOR" to 0.0, "PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3, "EXPLOSION" to 0.2)

    override val aiGoals = emptyList<AiGoalRef>()

    /**
     * The suffix on each _mobbind_Blaze_Minion name equals its list position. That is why index 2,
     * which holds the shared Changetarget binding, has no _mobbind_ name.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Blaze_Minion_0", null, null, 1.0),
        TriggerBinding("onAttack", null, "_mobbind_Blaze_Minion_1", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Blaze_Minion_3", null, null, 1.0),
    )
}
