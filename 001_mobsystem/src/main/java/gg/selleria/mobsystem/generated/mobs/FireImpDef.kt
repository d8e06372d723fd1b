/*
 * Defines the fire imp as a Kotlin singleton MobDefinition whose properties are all read-only
 * constants. It mixes generated _mobbind_ skills with skills referenced directly by name, such as
 * Fire_Imp_Hit. It also sets flyingSpeed alongside movementSpeed to go with its FLYING base type.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

public object FireImpDef : MobDefinition {
    public override val id: String = "Fire_Imp"

    public override val baseType: VanillaBaseType = VanillaBaseType.FLYING

    public override val displayName: String = "§fОгненный бес"

    public override val title: String? = "§4§l<< 9 Уровень >>"

    public override val lootTable: String? = "borealis_expedition:entities/fire_imp"

    public override val modelId: String? = "fire_imp"

    public override val map: String? = "hellflame"

    public override val maxHealth: Double = 500.0

    /**
     * damage is a val here, and 1140.0 is above the 500.0 maxHealth. faction and bossBar are not
     * overridden, so they take whatever defaults MobDefinition supplies.
     */
    public override val damage: Double = 1140.0

    public override val width: Double? = 0.8125

    public override val height: Double? = 1.75

    public override val knockbackResistance: Double? = 1.0

    public override val movementSpeed: Double? = 0.22

    public override val flyingSpeed: Double? = 2.0

    public override val silent: Boolean = true

    public override val followRange: Double? = 20.0

    public override val armorPierce: Double = 5.0

    /**
     * LAVA, FIRE, FIRE_TICK and HOT_FLOOR all map to 0.0. PROJECTILE, ENTITY_ATTACK and EXPLOSION
     * keep the same 0.4, 0.3 and 0.2 as the lizard spearman. Keys are unchecked strings.
     */
    public override val damageModifiers: Map<String, Double> = mapOf("LAVA" to 0.0, "FIRE" to 0.0, "FIRE_TICK" to 0.0,
            "HOT_FLOOR" to 0.0, "PROJECTILE" to 0.4, "ENTITY_ATTACK" to 0.3, "EXPLOSION" to 0.2)

    /**
     * This is the spearman's goal list without arrowattack and Float, with meleeattack in the
     * third slot. Ids here are all lowercase.
     */
    public override val aiGoals: List<AiGoalRef> =
            listOf(AiGoalRef(id = "clear", params = emptyMap()),
            AiGoalRef(id = "wanderhome", params = mapOf("radius" to "10")),
            AiGoalRef(id = "meleeattack", params = emptyMap()),
            AiGoalRef(id = "movetowardstarget", params = emptyMap()),
            AiGoalRef(id = "randomstroll", params = emptyMap()))

    /**
     * onTimer periods are passed as strings in triggerArgument ("15", "160", "10"). Changetarget passes
     * 99.0, null and 1.0 by position, so it depends on parameter order. Fire_Imp_Attack names only
     * chance (0.45).
     */
    public override val triggerBindings: List<TriggerBinding> =
            listOf(TriggerBinding(triggerId = "onTimer", triggerArgument = "15",
            skillId = "_mobbind_Fire_Imp_0"), TriggerBinding(triggerId = "onSpawn", triggerArgument = null, skillId =
            "_mobbind_Fire_Imp_1"), TriggerBinding(triggerId = "onDeath", triggerArgument = null,
            skillId = "_mobbind_Fire_Imp_2"), TriggerBinding("onTimer", "160",
            "Changetarget", 99.0, null, 1.0), TriggerBinding(triggerId = "onAttack", triggerArgument = null,
            skillId = "Cancelattack"), TriggerBinding(triggerId = "onTimer", triggerArgument = "10",
            skillId = "Fire_Imp_Attack", chance = 0.45), TriggerBinding(triggerId = "onDamaged", triggerArgument = null,
            skillId = "Fire_Imp_Hit"))
}
