@file:JvmName("EntityCustomMobKt")

package gg.selleria.mobsystem.entity

import net.minecraft.entity.EntityLivingBase

/**
 * The body yaw to use for [this] entity's model this tick: [EntityCustomMob.lockedModelYaw] when a
 * custom mob has one set, else the live body yaw. Entities that are not custom mobs always use the
 * live body yaw.
 */
fun EntityLivingBase.modelYaw(): Float =
    (this as? EntityCustomMob)?.lockedModelYaw ?: field_70761_aq
