/*
 * Gives a zombie a bound shrine position and dimension, a server-side chance to dodge hits, and a
 * death report to ShrineGoblinHooks.current. A dodge cancels the hit, plays a sound and can send
 * floating text to tracking players. The binding is written to and read from NBT.
 */
package gg.selleria.mobsystem.entity.shrine

import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.entity.ActivationRangeExemption
import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.SystemZombie
import gg.selleria.mobsystem.packet.FloatingTextPacket
import gg.selleria.mobsystem.packet.ModNetwork
import net.minecraft.init.SoundEvents
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.DamageSource
import net.minecraft.util.SoundCategory
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

open class SystemShrineGoblin(world: World, definition: MobDefinition) : SystemZombie(world, definition) {

    /**
     * Null until bindTo runs or a read finds ShrineX; while null, func_70014_b writes none of the
     * four shrine keys.
     */
    var shrinePos: BlockPos? = null
    var shrineDim: Int = 0

    init {
        ActivationRangeExemption.exempt(this)
    }

    fun bindTo(pos: BlockPos, dimension: Int) {
        shrinePos = pos.func_185334_h()
        shrineDim = dimension
    }

    override fun func_70097_a(source: DamageSource, amount: Float): Boolean {
        // The random roll comes last, so it is drawn only after the other checks pass; with
        // goblinDodgeChance 0.25, a roll of 0.1 dodges and 0.3 does not.
        if (!field_70170_p.field_72995_K
            && isDodgeable(source)
            && wouldLand()
            && field_70146_Z.nextDouble() < MobSystemConfig.Shrines.goblinDodgeChance
        ) {
            onDodge()
            // super is never called, so a dodged hit applies no damage.
            return false
        }
        return super.func_70097_a(source, amount)
    }

    // Only roll the dodge for a hit that would actually land: alive and outside the
    // invulnerability frames.
    private fun wouldLand(): Boolean =
        !field_70128_L && func_110143_aJ() > 0.0f && field_70172_ad <= field_70771_an / 2

    private fun onDodge() {
        // The random part spans -0.5 to 0.5, times 0.2 gives ±0.1, so pitch falls between 1.7 and
        // 1.9.
        val pitch = DODGE_PITCH + (field_70146_Z.nextFloat() - 0.5f) * DODGE_PITCH_SPREAD
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187767_eL, SoundCategory.HOSTILE, 1.0f, pitch)
        if (MobSystemConfig.Shrines.goblinDodgePopup) {
            ModNetwork.sendToTracking(
                FloatingTextPacket(func_145782_y(), DODGE_LANG_KEY, DODGE_COLOR),
                this,
            )
        }
    }

    override fun func_70645_a(cause: DamageSource) {
        super.func_70645_a(cause)
        // Checked after super returns; the hook runs only on the server side.
        if (!field_70170_p.field_72995_K && field_70729_aU) {
            ShrineGoblinHooks.current.onDeath(this)
        }
    }

    // Never saved with the chunk, so the goblin does not survive a reload.
    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    override fun func_70014_b(compound: NBTTagCompound) {
        super.func_70014_b(compound)
        val pos = shrinePos ?: return
        compound.func_74768_a(NBT_X, pos.func_177958_n())
        compound.func_74768_a(NBT_Y, pos.func_177956_o())
        compound.func_74768_a(NBT_Z, pos.func_177952_p())
        compound.func_74768_a(NBT_DIM, shrineDim)
    }

    /**
     * A missing ShrineX leaves shrinePos null, and a missing ShrineDim reads as 0.
     */
    override fun func_70037_a(compound: NBTTagCompound) {
        super.func_70037_a(compound)
        shrinePos = if (compound.func_74764_b(NBT_X)) {
            BlockPos(compound.func_74762_e(NBT_X), compound.func_74762_e(NBT_Y), compound.func_74762_e(NBT_Z))
        } else null
        shrineDim = compound.func_74762_e(NBT_DIM)
    }

    companion object {
        const val NBT_X = "ShrineX"
        const val NBT_Y = "ShrineY"
        const val NBT_Z = "ShrineZ"
        const val NBT_DIM = "ShrineDim"

        private const val DODGE_PITCH: Float = 1.8f
        private const val DODGE_PITCH_SPREAD: Float = 0.2f
        private const val DODGE_LANG_KEY: String = "shrine.borealis_expedition.fortune.goblin.dodge"
        private const val DODGE_COLOR: Int = 0xFFD23F

        /**
         * Sources for which func_76357_e returns true are never dodged.
         */
        fun isDodgeable(source: DamageSource): Boolean = !source.func_76357_e()
    }
}
