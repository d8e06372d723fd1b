/*
 * Declares the Nether_Mushroom mob as a singleton MobDefinition made only of constant values: a
 * zombie base type on the hellflame map, its stats, per-damage-cause factors, one AI goal and four
 * trigger bindings. Whatever reads MobDefinition consumes these overrides, and no state or call
 * order lives here.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object NetherMushroomDef : MobDefinition {
    override val id = "Nether_Mushroom"
    override val baseType = VanillaBaseType.ZOMBIE
    /**
     * The § character followed by one more character is a Minecraft formatting code, so this name
     * starts with the white code.
     */
    override val displayName = "§fНезеровый гриб"
    override val title: String? = "§4§l<< 9 Уровень >>"
    override val lootTable: String? = "borealis_expedition:entities/nether_mushroom"
    override val modelId: String? = "nether_mushroom"
    override val map: String? = "hellflame"
    override val maxHealth = 600.0
    override val damage = 1080.0
    override val width: Double? = 0.95
    override val height: Double? = 0.9375
    override val knockbackResistance: Double? = 1.0
    override val movementSpeed: Double? = 0.01
    override val silent = true
    override val collidable = false
    override val followRange: Double? = 20.0
    override val armorPierce = 5.0
    /**
     * The keys match Bukkit damage-cause names. The four heat causes map to 0.0, while projectile,
     * melee and explosion map to 0.4, 0.3 and 0.2. A cause such as FALL has no entry here.
     */
    override val damageModifiers: Map<String, Double> = mapOf(
        "LAVA" to 0.0,
        "FIRE" to 0.0,
        "FIRE_TICK" to 0.0,
        "HOT_FLOOR" to 0.0,
        "PROJECTILE" to 0.4,
        "ENTITY_ATTACK" to 0.3,
        "EXPLOSION" to 0.2
    )
    /**
     * A single goal named clear with an empty parameter map, whereas the other definitions use an
     * empty goal list.
     */
    override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", emptyMap()))
    /**
     * The two onTimer entries carry their periods as strings, 160 and 20. Nether_Mushroom_Attack
     * ends in 0.45 where every other entry ends in 1.0, and only Changetarget sets the fourth
     * argument, 99.0.
     */
    override val triggerBindings: List<TriggerBinding> = listOf(
        TriggerBinding("onSpawn", null, "_mobbind_Nether_Mushroom_0", null, null, 1.0),
        TriggerBinding("onTimer", "160", "Changetarget", 99.0, null, 1.0),
        TriggerBinding("onAttack", null, "Cancelattack", null, null, 1.0),
        TriggerBinding("onTimer", "20", "Nether_Mushroom_Attack", null, null, 0.45)
    )
}
