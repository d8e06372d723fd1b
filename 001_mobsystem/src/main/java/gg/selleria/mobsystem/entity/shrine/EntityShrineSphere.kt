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
    private val equipment = NonNullList.withSize<ItemStack>(4, ItemStack.EMPTY)

    init {
        setSize(WIDTH, HEIGHT)
        setNoGravity(true)
        // Sets the invulnerability window to 10 ticks, so the strongest-hit rule below applies
        // while more than 5 ticks remain.
        maxHurtResistantTime = IMMUNITY_TICKS
    }

    /**
     * Wire the sphere to its shrine, set its max health and any damage
     * already dealt, and pin it to [hoverPoint]. A null [hoverPoint] means
     * the default point above this shrine's shell.
     */
    fun configure(pos: BlockPos, dimension: Int, maxHealth: Float, hoverPoint: Vec3d? = null, damageSoFar: Float = 0f) {
        // Stores an immutable copy, so a mutable position the caller later changes cannot move the
        // anchor.
        shrinePos = pos.toImmutable()
        shrineDimension = dimension
        getEntityAttribute(SharedMonsterAttributes.MAX_HEALTH).baseValue = maxHealth.toDouble()
        // Max health must be set first because the health setter clamps to it. For example, max
        // 100 with 30 damage so far gives 70.
        health = maxHealth - damageSoFar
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
        setPosition(point.x, point.y, point.z)
    }

    override fun canBePushed(): Boolean = false
    override fun attackable(): Boolean = false

    /**
     * Only players can hurt it, and spectators cannot.
     */
    override fun isEntityInvulnerable(source: DamageSource): Boolean {
        // Any source without a player behind it, including environment damage, is rejected.
        val attacker = source.trueSource as? EntityPlayer ?: return true
        return attacker.isSpectator
    }

    override fun attackEntityFrom(source: DamageSource, amount: Float): Boolean {
        if (world.isRemote || isDead || health <= 0f) return false
        if (isEntityInvulnerable(source)) return false
        // Stops NaN or non-positive amounts from corrupting health and damageDealt.
        if (amount.isNaN() || amount <= 0f) return false

        // isEntityInvulnerable already turned away non-player sources, so this cast always
        // succeeds here.
        val attacker = source.trueSource as EntityPlayer

        // Vanilla-style invulnerability-frame handling so rapid
        // multi-hits resolve to the strongest hit.
        val effectiveDamage: Float
        // Inside the first half of the window, only the excess over the last hit counts. A 6
        // followed by a 10 applies 4 and records 10.
        if (hurtResistantTime > maxHurtResistantTime / 2f) {
            if (amount <= lastDamage) return false
            effectiveDamage = amount - lastDamage
            lastDamage = amount
        } else {
            effectiveDamage = amount
            lastDamage = amount
            hurtResistantTime = maxHurtResistantTime
            hurtTime = IMMUNITY_TICKS
            maxHurtTime = IMMUNITY_TICKS
        }

        val previous = health
        health -= effectiveDamage
        // Counts only the health actually removed. With 3 health left, a 5-point hit adds 3 to
        // damageDealt.
        val applied = minOf(effectiveDamage, previous)
        damageDealt += applied
        val killed = health <= 0f

        world.setEntityState(this, 2.toByte()) // red flash / hit sound
        (world as? WorldServer)?.spawnParticle(
            EnumParticleTypes.CRIT_MAGIC,
            posX, posY + height / 2,
            posZ, HIT_PARTICLES, width / 2.0, height / 2.0, width / 2.0, 0.1,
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
        world.playSound(null, posX, posY, posZ, SoundEvents.ENTITY_GENERIC_EXPLODE, SoundCategory.HOSTILE, 1f, 1.4f)
        (world as? WorldServer)?.spawnParticle(
            EnumParticleTypes.EXPLOSION_LARGE,
            posX, posY + height / 2,
            posZ, 3, 0.5, 0.5, 0.5, 0.0,
        )
        setDead()
    }

    /**
     * Removes the sphere directly, so no death handling or onDamaged hook runs.
     */
    override fun onKillCommand() {
        setDead()
    }

    override fun getHurtSound(source: DamageSource): SoundEvent = SoundEvents.ENTITY_BLAZE_HURT
    override fun getDeathSound(): SoundEvent = SoundEvents.ENTITY_GENERIC_EXPLODE

    override fun isPotionApplicable(effect: PotionEffect): Boolean = false

    override fun knockBack(source: Entity, strength: Float, xRatio: Double, zRatio: Double) { /* knockback ignored — the sphere never moves */ }

    override fun onLivingUpdate() {
        // Hard lock: re-assert zero motion and the shrine anchor every
        // tick. The super-chain is skipped on purpose.
        motionX = 0.0
        motionY = 0.0
        motionZ = 0.0
        // Motion is zeroed on both sides, but the anchor and orphan checks run only on the server.
        if (world.isRemote) return

        val pos = shrinePos
        if (pos == null) {
            // Orphaned sphere: despawn rather than hang in the air.
            setDead()
            return
        }

        // Fills in a missing hover point once and caches it. A base at y 64 with a shell height of
        // 3 hovers at y 67.25, centred on the block.
        val point = hover ?: hoverPointFor(pos).also { hover = it }
        // 0.01 squared blocks means a 0.1 block drift is tolerated before snapping back.
        if (getDistanceSq(point.x, point.y, point.z) > DRIFT_SQ) {
            anchor()
        }
    }

    /**
     * Renders only in pass 1, the translucent pass.
     */
    override fun shouldRenderInPass(pass: Int): Boolean = pass == 1

    override fun canBeHitWithPotion(): Boolean = false
    override fun applyEntityCollision(entity: net.minecraft.entity.Entity) { /* no collision */ }
    override fun collideWithEntity(entity: Entity) { /* no collision */ }
    override fun collideWithNearbyEntities() { /* no collision */ }
    override fun getItemStackFromSlot(slotIn: EntityEquipmentSlot): ItemStack = ItemStack.EMPTY
    override fun setItemStackToSlot(slotIn: EntityEquipmentSlot, stack: ItemStack) { /* immaterial */ }
    override fun getArmorInventoryList(): Iterable<ItemStack> = equipment
    override fun getPrimaryHand(): EnumHandSide = EnumHandSide.RIGHT

    override fun writeEntityToNBT(compound: NBTTagCompound) {
        super.writeEntityToNBT(compound)
        // The position is written only when set; reading uses hasKey to restore null.
        shrinePos?.let { compound.setLong(NBT_SHRINE_POS, it.toLong()) }
        compound.setInteger(NBT_SHRINE_DIM, shrineDimension)
        compound.setFloat(NBT_DAMAGE_DEALT, damageDealt)
        hover?.let {
            compound.setDouble(NBT_HOVER_X, it.x)
            compound.setDouble(NBT_HOVER_Y, it.y)
            compound.setDouble(NBT_HOVER_Z, it.z)
        }
    }

    /** Never written into chunk saves. */
    override fun writeToNBTOptional(compound: NBTTagCompound): Boolean = false

    override fun readEntityFromNBT(compound: NBTTagCompound) {
        super.readEntityFromNBT(compound)
        shrinePos = if (compound.hasKey(NBT_SHRINE_POS)) BlockPos.fromLong(compound.getLong(NBT_SHRINE_POS)) else null
        shrineDimension = compound.getInteger(NBT_SHRINE_DIM)
        damageDealt = compound.getFloat(NBT_DAMAGE_DEALT)
        // A missing hover point stays null; onLivingUpdate falls back to the shell-top.
        hover = if (compound.hasKey(NBT_HOVER_Y)) Vec3d(compound.getDouble(NBT_HOVER_X), compound.getDouble(NBT_HOVER_Y), compound.getDouble(NBT_HOVER_Z)) else null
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
        fun getShellHeight(): Int = TileShrine.SHAPE.offsets.maxOf { it.y } + 1

        /** Hover point for a shrine whose base is at [pos], centred above the shell. */
        fun hoverPointFor(pos: BlockPos): Vec3d =
            Vec3d(pos.x + 0.5, pos.y + getShellHeight() + HOVER_ABOVE_SHELL - 0.75, pos.z + 0.5)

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
