/*
 * Defines piglin_glutten_minion as a constant MobDefinition: a zombie base on the hellflame map
 * with 640 health, zero damage and the PIGLIN faction. Its damage-cause factors cover only
 * projectile, melee and explosion. Four trigger bindings hang off timers, spawn and death.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object PiglinGluttenMinionDef : MobDefinition {
    override val id = "piglin_glutten_minion"
    override val baseType = VanillaBaseType.ZOMBIE
    override val displayName = "§aПрислужник Владыки Пламени"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/piglin_glutten_minion"
    override val modelId: String? = "piglin_glutten_minion"
    override val map: String? = "hellflame"
    override val maxHealth = 640.0
    override val damage = 0.0
    /**
     * The faction is built by Faction.named from the string PIGLIN; the Nether_Mushroom definition
     * on the same map sets no faction.
     */
    override val faction: Faction = Faction.named("PIGLIN")
    override val width: Double? = 1.0
    override val height: Double? = 2.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.32
    override val silent = true
    override val armorPierce = 5.0
    /**
     * Same three factors as Nether_Mushroom (0.4, 0.3, 0.2), but with no lava or fire entries.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "PROJECTILE" to 0.4,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2
    )
    override val aiGoals: List<AiGoalRef> = emptyList()
    /**
     * Two onTimer entries with the period strings 8 and 60 sit beside one onSpawn and one onDeath
     * entry. All four end in 1.0 and leave the fourth and fifth arguments null.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onTimer", "8", "_mobbind_piglin_glutten_minion_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_piglin_glutten_minion_1", null, null, 1.0),
        TriggerBinding("onTimer", "60", "_mobbind_piglin_glutten_minion_2", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_piglin_glutten_minion_3", null, null, 1.0)
    )
}
