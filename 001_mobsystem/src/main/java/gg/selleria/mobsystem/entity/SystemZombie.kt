/*
 * Inherits everything from SystemMob except three sound hooks, which return fixed vanilla zombie
 * sounds whatever the definition says.
 */
package gg.selleria.mobsystem.entity

import net.minecraft.init.SoundEvents
import net.minecraft.util.DamageSource
import net.minecraft.util.SoundEvent
import net.minecraft.world.World

/**
 * Mob using the vanilla zombie's ambient, hurt and death sounds.
 */
open class SystemZombie(
    world: World,
    definition: MobDefinition,
) : SystemMob(world, definition) {
    
    override fun func_184639_G(): SoundEvent? = SoundEvents.field_187899_gZ
    /**
     * The damage source argument goes unused, so every type of damage plays one identical sound.
     */
    override fun func_184601_bQ(damageSourceIn: DamageSource): SoundEvent? = SoundEvents.field_187934_hh
    override fun func_184615_bR(): SoundEvent? = SoundEvents.field_187930_hd
}
