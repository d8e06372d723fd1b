package gg.selleria.mobsystem.entity

import net.minecraft.entity.Entity

/**
 * Pairs a definition with its entity class and numeric entity id.
 */
data class MobRegistration(
    val definition: MobDefinition,
    val entityClass: Class<out Entity>,
    val entityId: Int,
)
