/*
 * Declares the world boss hv_grimleaf as a stateless singleton read through MobDefinition. Beyond
 * the usual stats it adds a boss bar, a named faction, armor values and an always-shown name. Its
 * AI goal list is empty, and its fourteen trigger bindings are listed in a fixed order.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType
import gg.selleria.mobsystem.entity.MobDefinition

object HvGrimleafDef : MobDefinition {
    override val id: String = "hv_grimleaf"
    override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
    override val displayName: String = "§6Ах-Кин, Дух природы"
    override val title: String? = "§4§lМировой босс"
    override val map: String? = "lizard"
    /**
     * BossBarSpec takes only positional arguments, so each value's meaning depends on the
     * constructor's order; the title repeats displayName and the last argument repeats the mob id.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(true, "§6Ах-Кин, Дух природы", 40, "RED", "SEGMENTED_10", false, false, false, "hv_grimleaf")
    override val maxHealth: Double = 8000.0
    override val damage: Double = 280.0
    /**
     * Uses the same string as id and the boss bar's last argument; each is a separate literal, so
     * renaming id alone leaves the other two unchanged.
     */
    override val faction: Faction = Faction.named("hv_grimleaf")
    override val width: Double? = 1.25
    override val height: Double? = 3.25
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.383
    override val armor: Double? = 35.0
    override val armorToughness: Double? = 12.0
    override val silent: Boolean = true
    override val followRange: Double? = 64.0
    override val armorPierce: Double = 1.0
    override val alwaysShowName: Boolean = true
    override val damageModifiers: Map<String, Double> = mapOf("SUFFOCATION" to 0.1, "PROJECTILE" to 0.5, "ENTITY_ATTACK" to 0.4, "EXPLOSION" to 0.2, "FALL" to 0.1)
    /**
     * Empty, unlike Hellhound, whose list starts with "clear".
     */
    override val aiGoals: List<AiGoalRef> = emptyList()
    /**
     * One event name can appear in several bindings: there are two onSpawn, two onDeath and three
     * onTimer "20" entries. The onSignal entry passes "hv_grimleaf_healed" as its parameter.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_0", null, null, 1.0),
        TriggerBinding("onAttack", null, "_mobbind_hv_grimleaf_1", null, null, 1.0),
        TriggerBinding("onInvulnerableHit", null, "_mobbind_hv_grimleaf_2", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_hv_grimleaf_3", null, null, 1.0),
        TriggerBinding("onLoad", null, "_mobbind_hv_grimleaf_4", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_hv_grimleaf_5", null, null, 1.0),
        TriggerBinding("onDeath", null, "_mobbind_hv_grimleaf_6", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_hv_grimleaf_7", null, null, 1.0),
        TriggerBinding("onTimer", "10", "_mobbind_hv_grimleaf_8", null, null, 1.0),
        TriggerBinding("onDamaged", null, "_mobbind_hv_grimleaf_9", null, null, 1.0),
        TriggerBinding("onSignal", "hv_grimleaf_healed", "_mobbind_hv_grimleaf_10", null, null, 1.0),
        TriggerBinding("onHealthFloor", null, "_mobbind_hv_grimleaf_11", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_hv_grimleaf_12", null, null, 1.0),
        TriggerBinding("onTimer", "20", "_mobbind_hv_grimleaf_13", null, null, 1.0),
    )
}
