/*
 * Describes one mob for the runtime. Only id, baseType, displayName, maxHealth and damage have no
 * default, so an implementation overrides just what differs. Two defaults follow other fields:
 * isTechnical follows baseType and modelId follows id. Optional tuning values default to null, and
 * MarkerCustomMob, for one, applies knockbackResistance only when it is non-null.
 */
package gg.selleria.mobsystem.entity

/**
 * Everything the base classes and shared registry code need to know about a mob at runtime.
 */
interface MobDefinition {
    val id: String
    val baseType: VanillaBaseType
    val displayName: String
    val title: String? get() = null
    val map: String? get() = null

    /** Armor-stand based mobs count as technical by default. */
    val isTechnical: Boolean get() = baseType == VanillaBaseType.ARMOR_STAND
    val alwaysShowName: Boolean get() = false
    val lootTable: String? get() = null
    /**
     * Returns id unless overridden, so changing id also changes the default model; an override may
     * return null.
     */
    val modelId: String? get() = id
    val autoSpawnAnimation: Boolean get() = true
    val bossBar: BossBarSpec? get() = null
    val preventDespawn: Boolean get() = false
    val silent: Boolean get() = false

    val equipment: List<Pair<String, String>> get() = emptyList()

    val maxHealth: Double
    val damage: Double
    val faction: Faction? get() = null

    val width: Double? get() = null
    val height: Double? get() = null
    val knockbackResistance: Double? get() = null

    val stepHeight: Double? get() = null

    val movementSpeed: Double? get() = null

    val flyingSpeed: Double? get() = null
    val armor: Double? get() = null
    val armorToughness: Double? get() = null
    val collidable: Boolean get() = true
    val followRange: Double? get() = null
    val armorPierce: Double get() = 0.0

    val aiGoals: List<AiGoalRef> get() = emptyList()

    val triggerBindings: List<TriggerBinding> get() = emptyList()

    val damageModifiers: Map<String, Double> get() = emptyMap()
}
