/*
 * Lets a player open a crate on the server side by touching it: it gives one shrine coin, plays a
 * sound, then dies. It opens only once, ignores all damage but the void, cannot be pushed and is
 * never saved.
 */
package gg.selleria.mobsystem.entity.shrine

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.shrine.ShrineCoins
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.SoundEvents
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.DamageSource
import net.minecraft.util.SoundCategory
import net.minecraft.world.World

open class SystemShrineLootCrate(world: World, definition: MobDefinition) : SystemZombie(world, definition) {

    var opened = false
        private set

    // True only when a coin was actually handed out.
    var coinGiven = false
        private set

    init {
        // Drops no experience and never picks a target.
        field_70728_aV = 0
        field_70715_bh.field_75782_a.clear()
    }

    override fun func_70100_b_(player: EntityPlayer) {
        if (!field_70170_p.field_72995_K) open(player)
    }

    fun open(player: EntityPlayer): Boolean {
        if (field_70170_p.field_72995_K || opened || field_70128_L || !func_70089_S()) return false
        if (!player.func_70089_S() || player.func_175149_v()) return false
        // Set before the coin is given, so later contacts return false and no second coin is
        // handed out.
        opened = true
        val coin = ShrineCoins.stack(1)
        // With an empty stack the crate still opens and dies, but coinGiven stays false.
        if (coin.func_190926_b()) {
            // Warn only once per session.
            if (!missingCoinLogged) {
                missingCoinLogged = true
                MobSystemMod.LOG.warn("[Shrine] loot crate opened but {} is not installed; no coin given",
                    "borealisexpansion:material")
            }
        } else {
            coinGiven = true
            // A full inventory makes the coin drop at the crate.
            if (!player.field_71071_by.func_70441_a(coin)) {
                func_70099_a(coin, 0.5f)
            }
        }
        // Two draws subtracted span -1 to 1, so pitch lies in 0.6 to 1.4, most often near 1.
        field_70170_p.func_184148_a(
            null, field_70165_t, field_70163_u, field_70161_v,
            SoundEvents.field_187638_cR, SoundCategory.PLAYERS,
            0.4f, 1.0f + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.4f,
        )
        // Death is triggered directly, since func_70097_a would reject the generic source.
        func_70606_j(0.0f)
        func_70645_a(DamageSource.field_76377_j)
        return true
    }

    // Only the void can hurt the crate; everything else is ignored.
    override fun func_70097_a(source: DamageSource, amount: Float): Boolean =
        source == DamageSource.field_76380_i && super.func_70097_a(source, amount)

    override fun func_70104_M(): Boolean = false

    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    companion object {
        /**
         * Shared by every crate instance.
         */
        private var missingCoinLogged = false
    }
}
