/*
 * Holds, as fixed data only, the flying boss with id Blaze_King. It defines its display strings
 * with formatting codes, its loot, model and map keys, boss bar and combat stats. It also defines
 * damage multipliers for each damage cause, its AI goals and its trigger bindings. The singleton
 * runs no logic: it only answers MobDefinition's properties with constant values.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.BossBarSpec
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object BlazeKingDef : MobDefinition {
    override val id = "Blaze_King"
    override val baseType = VanillaBaseType.FLYING
    override val displayName = "§fКороль ифритов"
    override val title: String? = "§4§lМировой мини-босс"
    override val lootTable: String? = "borealis_expedition:entities/blaze_king"
    override val modelId: String? = "blaze_king"
    override val map: String? = "hellflame"

    /**
     * The arguments are positional, so their order must follow the BossBarSpec constructor. The
     * last argument repeats the modelId value blaze_king.
     */
    override val bossBar: BossBarSpec? = BossBarSpec(
        true,
        "§4Король ифритов",
        50,
        "RED",
        "SEGMENTED_20",
        false,
        false,
        false,
        "blaze_king",
    )

    override val maxHealth = 4000.0
    override val damage = 900.0
    override val width: Double? = 1.88
    override val height: Double? = 3.0
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.16
    override val flyingSpeed: Double? = 1.4
    override val armor: Double? = 20.0
    override val silent = true

    override val followRange: Double? = 30.0
    override val armorPierce = 5.0
    /**
     * The keys are plain strings spelled like damage cause names, so a misspelled key still
     * compiles. LAVA, FIRE, FIRE_TICK and HOT_FLOOR map to 0.0, while the other causes range from
     * 0.2 to 0.45.
     */
    override val damageModifiers = mapOf("LAVA" to 0.0, "FIRE" to 0.0, "FIRE_TICK" to 0.0, "HOT_FLOOR" to 0.0, "PROJECTILE" to 0.45, "ENTITY_ATTACK" to 0.35, "EXPLOSION" to 0.2)

    override val aiGoals = listOf(
        AiGoalRef("clear", emptyMap()),
        AiGoalRef("wanderhome", mapOf("radius" to "24")),
        AiGoalRef("meleeattack", emptyMap()),
        AiGoalRef("movetowardstarget", emptyMap()),
        AiGoalRef("randomstroll", emptyMap()),
    )

    /**
     * Each _mobbind_Blaze_King_N name carries its own position in this list as N (0 to 3), so
     * reordering these entries breaks that match. Timer arguments such as 7 and 140 are strings,
     * not numbers.
     */
    override val triggerBindings = listOf(
        TriggerBinding("onTimer", "7", "_mobbind_Blaze_King_0", null, null, 1.0),
        TriggerBinding("onSpawn", null, "_mobbind_Blaze_King_1", null, null, 1.0),
        TriggerBinding("onTimer", "140", "_mobbind_Blaze_King_2", null, null, 0.35),
        TriggerBinding("onDeath", null, "_mobbind_Blaze_King_3", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "20", "Blaze_King_Attack", null, null, 0.45),
        TriggerBinding("onTimer", "30", "Blaze_King_RANDOMSKILLS", null, null, 0.45),
        TriggerBinding("onDamaged", null, "Blaze_King_Hit", null, null, 1.0),
        TriggerBinding("onDamaged", null, "Blaze_King_Hit_MOTION", null, null, 1.0),
    )
}
