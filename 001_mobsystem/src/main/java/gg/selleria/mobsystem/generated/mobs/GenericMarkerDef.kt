/*
 * Declares a marker mob on an ARMOR_STAND base with 1.0 health, no AI goals and no trigger
 * bindings.
 */
package gg.selleria.mobsystem.generated.mobs

import gg.selleria.mobsystem.entity.AiGoalRef
import gg.selleria.mobsystem.entity.Faction
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.entity.VanillaBaseType

/**
 * Служебный marker-entity для mob-system на базе ArmorStand.
 */
public object GenericMarkerDef : MobDefinition {
    public override val id: String = "generic_marker"
    public override val baseType: VanillaBaseType = VanillaBaseType.ARMOR_STAND

    public override val displayName: String = "Маркер"

    /**
     * modelId, width, height and damage are var on a singleton, so a write from anywhere changes
     * them for every later reader. They start as null, null, null and 0.0.
     */
    public override var modelId: String? = null

    public override val maxHealth: Double = 1.0

    public override var damage: Double = 0.0

    public override val faction: Faction = Faction.HOSTILE

    public override var width: Double? = null

    public override var height: Double? = null

    public override val aiGoals: List<AiGoalRef> = emptyList()

    public override val triggerBindings: List<TriggerBinding> = emptyList()
}
