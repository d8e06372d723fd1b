/*
 * A single hostile mob is defined here as a fixed object on a zombie base. It has health, damage,
 * hitbox and movement stats, damage-source multipliers, ordered AI goal references and trigger
 * bindings, all exposed through MobDefinition overrides.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

object UndeadGargoyleDef : MobDefinition {
  override val id: String = "undead_gargoyle"
  override val baseType: VanillaBaseType = VanillaBaseType.ZOMBIE
  override val displayName: String = "§4Восставшая горгулья"
  override val title: String? = "§4§l<< 9 Уровень >>"
  override val lootTable: String? = "borealis_expedition:entities/undead_gargoyle"
  override val map: String? = "necr"
  override val maxHealth: Double = 480.0
  override val damage: Double = 160.0
  override val faction: Faction = Faction.HOSTILE
  override val width: Double? = 1.0
  override val height: Double? = 2.1
  override val knockbackResistance: Double? = 1.0
  override val stepHeight: Double? = 1.0
  override val movementSpeed: Double? = 0.3
  override val autoSpawnAnimation: Boolean = false
  override val armorPierce: Double = 1.0
  override val alwaysShowName: Boolean = true
  override val damageModifiers: Map<String, Double> = mapOf("PROJECTILE" to 0.55,"ENTITY_ATTACK" to 0.3,"EXPLOSION" to 0.2)
  /**
   * Goal parameters are given as strings (for example the radius "10"), and the goals stay in list
   * order, starting with "clear".
   */
  override val aiGoals: List<AiGoalRef> = listOf(AiGoalRef("clear", emptyMap()),AiGoalRef("wanderhome", mapOf("radius" to "10")),AiGoalRef("meleeattack", mapOf("speed" to "1")),AiGoalRef("swim", emptyMap()),AiGoalRef("randomstroll", emptyMap()),AiGoalRef("randomlookaround", emptyMap()))
  /**
   * Each binding name is "_mobbind_" plus this object's id plus an index, numbered 0 to 4 in list
   * order. "onAttack" has two bindings, so the second one needs its own index 3.
   */
  override val triggerBindings: List<TriggerBinding> = listOf(TriggerBinding("onSpawn", null, "_mobbind_undead_gargoyle_0", null, null, 1.0),TriggerBinding("onLoad", null, "_mobbind_undead_gargoyle_1", null, null, 1.0),TriggerBinding("onAttack", null, "_mobbind_undead_gargoyle_2", null, null, 1.0),TriggerBinding("onAttack", null, "_mobbind_undead_gargoyle_3", null, null, 1.0),TriggerBinding("onDeath", null, "_mobbind_undead_gargoyle_4", null, null, 1.0))
}
