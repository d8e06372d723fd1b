package gg.selleria.mobsystem.entity.shrine

import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.SoundEvents
import net.minecraft.inventory.EntityEquipmentSlot
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.potion.PotionEffect
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumHandSide
import net.minecraft.util.EnumParticleTypes
import net.minecraft.util.NonNullList
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvent
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraft.world.WorldServer

/**
 * Shrine guardian sphere. Hovers above the shrine shell, has no gravity and
 * zeroes its motion every tick so it cannot drift away from its anchor.
 *
 * Only non-spectator players can damage it. The total damage it has taken
 * is persisted on the entity.
 */
class EntityShrineSphere(world: World) : EntityLivingBase(world) {

    /** Shrine position this sphere guards. */
    var shrinePos: BlockPos? = null
        private set

    /** Dimension the shrine is in. */
    var shrineDimension: Int = 0
        private set

    /** Accumulated damage this sphere has absorbed; persisted in NBT. */
    var damageDealt: Float = 0f
        private set

    /** The point this sphere hovers at, above the shell. Persisted via NBT. */
    var hover: Vec3d? = null
        private set

    /**
     * Backs getArmorInventoryList with four empty stacks; setItemStackToSlot ignores writes, so
     * they always stay empty.
     */
    private val equipment = NonNullList.func_191197_a<ItemStack>(4, ItemStack.field_190927_a)

    init {
        func_70105_a(WIDTH, HEIGHT)
        func_189654_d(true)
        // Sets the invulnerability window to 10 ticks, so the strongest-hit rule below applies
        // while more than 5 ticks remain.
        field_70771_an = IMMUNITY_TICKS
    }

    /**
     * Wire the sphere to its shrine, set its max health and any damage
     * already dealt, and pin it to [hoverPoint]. A null [hoverPoint] means
     * the default point above this shrine's shell.
     */
    fun configure(pos: BlockPos, dimension: Int, maxHealth: Float, hoverPoint: Vec3d? = null, damageSoFar: Float = 0f) {
        // Stores an immutable copy, so a mutable position the caller later changes cannot move the
        // anchor.
        shrinePos = pos.func_185334_h()
        shrineDimension = dimension
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth.toDouble())
        // Max health must be set first because the health setter clamps to it. For example, max
        // 100 with 30 damage so far gives 70.
        func_70606_j(maxHealth - damageSoFar)
        this.damageDealt = damageSoFar
        // A missing point defaults to this shrine's own shell-top.
        hover = hoverPoint ?: hoverPointFor(pos)
        anchor()
    }

    /**
     * Pin the sphere to its hover point. No-op until a hover point is set.
     */
    private fun anchor() {
        val point = hover ?: return
        func_70107_b(point.field_72450_a, point.field_72448_b, point.field_72449_c)
    }

    override fun func_70104_M(): Boolean = false
    override fun func_190631_cK(): Boolean = false

    /**
     * Only players can hurt it, and spectators cannot.
     */
    override fun func_180431_b(source: DamageSource): Boolean {
        // Any source without a player behind it, including environment damage, is rejected.
        val attacker = source.func_76346_g() as? EntityPlayer ?: return true
        return attacker.func_175149_v()
    }

    override fun func_70097_a(source: DamageSource, amount: Float): Boolean {
        if (field_70170_p.field_72995_K || field_70128_L || func_110143_aJ() <= 0f) return false
        if (func_180431_b(source)) return false
        // Stops NaN or non-positive amounts from corrupting health and damageDealt.
        if (amount.isNaN() || amount <= 0f) return false

        // isEntityInvulnerable already turned away non-player sources, so this cast always
        // succeeds here.
        val attacker = source.func_76346_g() as EntityPlayer

        // Vanilla-style invulnerability-frame handling so rapid
        // multi-hits resolve to the strongest hit.
        val effectiveDamage: Float
        // Inside the first half of the window, only the excess over the last hit counts. A 6
        // followed by a 10 applies 4 and records 10.
        if (field_70172_ad > field_70771_an / 2f) {
            if (amount <= field_110153_bc) return false
            effectiveDamage = amount - field_110153_bc
            field_110153_bc = amount
        } else {
            effectiveDamage = amount
            field_110153_bc = amount
            field_70172_ad = field_70771_an
            field_70737_aN = IMMUNITY_TICKS
            field_70738_aO = IMMUNITY_TICKS
        }

        val previous = func_110143_aJ()
        func_70606_j(func_110143_aJ() - effectiveDamage)
        // Counts only the health actually removed. With 3 health left, a 5-point hit adds 3 to
        // damageDealt.
        val applied = minOf(effectiveDamage, previous)
        damageDealt += applied
        val killed = func_110143_aJ() <= 0f

        field_70170_p.func_72960_a(this, 2.toByte()) // red flash / hit sound
        (field_70170_p as? WorldServer)?.func_175739_a(
            EnumParticleTypes.CRIT_MAGIC,
            field_70165_t, field_70163_u + field_70131_O / 2,
            field_70161_v, HIT_PARTICLES, field_70130_N / 2.0, field_70131_O / 2.0, field_70130_N / 2.0, 0.1,
        )

        // The hook fires before shatter, so the sphere is still alive when it sees the killing
        // blow.
        ShrineSphereHooks.current.onDamaged(this, attacker, applied, killed)

        if (killed) {
            shatter()
        }
        return true
    }

    /** Brief death cue, then remove. */
    private fun shatter() {
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187539_bB, SoundCategory.HOSTILE, 1f, 1.4f)
        (field_70170_p as? WorldServer)?.func_175739_a(
            EnumParticleTypes.EXPLOSION_LARGE,
            field_70165_t, field_70163_u + field_70131_O / 2,
            field_70161_v, 3, 0.5, 0.5, 0.5, 0.0,
        )
        func_70106_y()
    }

    /**
     * Removes the sphere directly, so no death handling or onDamaged hook runs.
     */
    override fun func_174812_G() {
        func_70106_y()
    }

    override fun func_184601_bQ(source: DamageSource): SoundEvent = SoundEvents.field_187600_D
    override fun func_184615_bR(): SoundEvent = SoundEvents.field_187539_bB

    override fun func_70687_e(effect: PotionEffect): Boolean = false

    override fun func_70653_a(source: Entity, strength: Float, xRatio: Double, zRatio: Double) { /* knockback ignored — the sphere never moves */ }

    override fun func_70636_d() {
        // Hard lock: re-assert zero motion and the shrine anchor every
        // tick. The super-chain is skipped on purpose.
        field_70159_w = 0.0
        field_70181_x = 0.0
        field_70179_y = 0.0
        // Motion is zeroed on both sides, but the anchor and orphan checks run only on the server.
        if (field_70170_p.field_72995_K) return

        val pos = shrinePos
        if (pos == null) {
            // Orphaned sphere: despawn rather than hang in the air.
            func_70106_y()
            return
        }

        // Fills in a missing hover point once and caches it. A base at y 64 with a shell height of
        // 3 hovers at y 67.25, centred on the block.
        val point = hover ?: hoverPointFor(pos).also { hover = it }
        // 0.01 squared blocks means a 0.1 block drift is tolerated before snapping back.
        if (func_70092_e(point.field_72450_a, point.field_72448_b, point.field_72449_c) > DRIFT_SQ) {
            anchor()
        }
    }

    /**
     * Renders only in pass 1, the translucent pass.
     */
    override fun shouldRenderInPass(pass: Int): Boolean = pass == 1

    override fun func_184603_cC(): Boolean = false
    override fun func_70108_f(entity: net.minecraft.entity.Entity) { /* no collision */ }
    override fun func_82167_n(entity: Entity) { /* no collision */ }
    override fun func_85033_bc() { /* no collision */ }
    override fun func_184582_a(slotIn: EntityEquipmentSlot): ItemStack = ItemStack.field_190927_a
    override fun func_184201_a(slotIn: EntityEquipmentSlot, stack: ItemStack) { /* immaterial */ }
    override fun func_184193_aE(): Iterable<ItemStack> = equipment
    override fun func_184591_cq(): EnumHandSide = EnumHandSide.RIGHT

    override fun func_70014_b(compound: NBTTagCompound) {
        super.func_70014_b(compound)
        // The position is written only when set; reading uses hasKey to restore null.
        shrinePos?.let { compound.func_74772_a(NBT_SHRINE_POS, it.func_177986_g()) }
        compound.func_74768_a(NBT_SHRINE_DIM, shrineDimension)
        compound.func_74776_a(NBT_DAMAGE_DEALT, damageDealt)
        hover?.let {
            compound.func_74780_a(NBT_HOVER_X, it.field_72450_a)
            compound.func_74780_a(NBT_HOVER_Y, it.field_72448_b)
            compound.func_74780_a(NBT_HOVER_Z, it.field_72449_c)
        }
    }

    /** Never written into chunk saves. */
    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    override fun func_70037_a(compound: NBTTagCompound) {
        super.func_70037_a(compound)
        shrinePos = if (compound.func_74764_b(NBT_SHRINE_POS)) BlockPos.func_177969_a(compound.func_74763_f(NBT_SHRINE_POS)) else null
        shrineDimension = compound.func_74762_e(NBT_SHRINE_DIM)
        damageDealt = compound.func_74760_g(NBT_DAMAGE_DEALT)
        // A missing hover point stays null; onLivingUpdate falls back to the shell-top.
        hover = if (compound.func_74764_b(NBT_HOVER_Y)) Vec3d(compound.func_74769_h(NBT_HOVER_X), compound.func_74769_h(NBT_HOVER_Y), compound.func_74769_h(NBT_HOVER_Z)) else null
    }

    companion object {
        /** Hitbox size. */
        const val WIDTH = 0.9f
        const val HEIGHT = 1.5f

        /** Height of the sphere's centre, in blocks, above the top of the shell. */
        const val HOVER_ABOVE_SHELL = 1.0

        /** Vanilla-style i-frames so a hit resolves to one registered blow. */
        const val IMMUNITY_TICKS = 10
        private const val HURT_FLASH_TICKS = 10
        private const val HIT_PARTICLES = 8
        /** Anti-drift re-clamp threshold (squared blocks) before forcing an exact anchor. */
        private const val DRIFT_SQ = 0.01

        /**
         * Height of the shrine shell above its base: one past the highest
         * offset of the shrine shape.
         */
        fun getShellHeight(): Int = TileShrine.SHAPE.offsets.maxOf { it.func_177956_o() } + 1

        /** Hover point for a shrine whose base is at [pos], centred above the shell. */
        fun hoverPointFor(pos: BlockPos): Vec3d =
            Vec3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + getShellHeight() + HOVER_ABOVE_SHELL - 0.75, pos.func_177952_p() + 0.5)

        /**
         * These keys are shared by the write and read paths. Renaming one loses values stored
         * under the old name.
         */
        const val NBT_SHRINE_POS = "ShrinePos"
        const val NBT_SHRINE_DIM = "ShrineDim"
        const val NBT_DAMAGE_DEALT = "DamageDealt"
        // The hover point, split across three doubles.
        const val NBT_HOVER_X = "HoverX"
        const val NBT_HOVER_Y = "HoverY"
        const val NBT_HOVER_Z = "HoverZ"
    }
}
