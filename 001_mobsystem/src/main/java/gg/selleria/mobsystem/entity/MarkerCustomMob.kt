/*
 * Turns an armor stand into a custom mob whose runtime state lives in one LifecycleHook: every
 * state property forwards to the hook, and the tick, world-add, tracking, damage, death,
 * interaction and NBT overrides call into it around the superclass. Most hook calls happen only on
 * the server, where field_72995_K is false. Incoming damage first gets a multiplier from the hook.
 * Zero or below refuses the hit, and damage of type "mob" or "indirectMagic" from another custom
 * mob goes straight to health instead of through super. The collidable flag lives in the entity's
 * synced data, and the model id rides in the spawn data so the client learns it on spawn.
 */
package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.ai.ThreatHolder
import io.netty.buffer.ByteBuf
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.item.EntityArmorStand
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

/**
 * Armor-stand marker base for custom mobs. Spawn, tick, damage and death logic is
 * delegated to [LifecycleHook]; the spawn-data channel carries the active model id.
 */
abstract class MarkerCustomMob(world: World, override val definition: MobDefinition) :
    EntityArmorStand(world), EntityCustomMob, IAnimatable, ThreatHolder, IEntityAdditionalSpawnData {

    /**
     * Owns the mob's runtime state; each override below only forwards its get and set here, so
     * both names reach the same value.
     */
    private val hook = LifecycleHook(this)
    override val pendingDelays get() = hook.pendingDelays
    override val casterVars get() = hook.casterVars
    override val skillCooldowns get() = hook.skillCooldowns
    override var parent get() = hook.parent; set(v) { hook.parent = v }
    override var hasSpawned get() = hook.hasSpawned; set(v) { hook.hasSpawned = v }
    override var suppressDrops get() = hook.suppressDrops; set(v) { hook.suppressDrops = v }
    override var suppressDamageModifiers get() = hook.suppressDamageModifiers; set(v) { hook.suppressDamageModifiers = v }
    override var summoned get() = hook.summoned; set(v) { hook.summoned = v }
    override var homePos get() = hook.homePos; set(v) { hook.homePos = v }
    override var activeModelId get() = hook.activeModelId; set(v) { hook.activeModelId = v }
    override var descendLandingY get() = hook.descendLandingY; set(v) { hook.descendLandingY = v }
    override var noDamageUntilTick get() = hook.noDamageUntilTick; set(v) { hook.noDamageUntilTick = v }
    override var invulnerable get() = hook.invulnerable; set(v) { hook.invulnerable = v }
    override var lockedModelYaw get() = hook.lockedModelYaw; set(v) { hook.lockedModelYaw = v }
    override val threatTable get() = hook.threatTable

    /**
     * Created once per entity and handed out by getFactory; registerControllers adds nothing to
     * it.
     */
    private val animationFactory = AnimationFactory(this)

    init {
        // invisible, silent, gravity-free marker stand without base plate or arms
        func_181027_m(true)
        func_189654_d(true)
        func_174810_b(true)
        func_175426_l(true)
        func_175413_k(false)
        func_175420_a(false)
        field_70145_X = true
        // COLLIDABLE was already registered with true by func_70088_a during the superclass
        // constructor, so this only overwrites it with the definition's value.
        field_70180_af.func_187227_b(COLLIDABLE, definition.collidable)
        // The attribute base is set to maxHealth before health is filled to the same amount, e.g.
        // maxHealth 40.0 gives a fresh mob 40f health.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(definition.maxHealth)
        // The definition's knockbackResistance reaches its attribute only when non-null; null
        // leaves that attribute's base as it was.
        definition.knockbackResistance?.let { func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(it) }
        func_70606_j(definition.maxHealth.toFloat())
    }

    /** Base hitbox, captured before [EntityCustomMob.applyHitboxScale] ever overwrites it. */
    private val hitboxBaseWidth: Float by lazy { field_70130_N }
    /**
     * Lazy, so both sizes are read on the first applyHitboxScale call and then stay fixed. Each
     * later scale therefore multiplies the base, not the previous result: base height 2.0 scaled
     * by 1.5 and then 0.5 ends at 1.0, not 1.5.
     */
    private val hitboxBaseHeight: Float by lazy { field_70131_O }

    /**
     * Backed by the synced COLLIDABLE parameter rather than the hook, so a change made on the
     * server reaches watching clients.
     */
    override var collidable
        get() = field_70180_af.func_187225_a(COLLIDABLE) as Boolean
        set(value) = field_70180_af.func_187227_b(COLLIDABLE, value)

    override fun rememberRenderState(key: String, packet: IMessage) = hook.rememberRenderState(key, packet)

    /**
     * Runs before the init block, so the default of true set here is only a placeholder until the
     * definition's value is written.
     */
    override fun func_70088_a() {
        super.func_70088_a()
        field_70180_af.func_187214_a(COLLIDABLE, true)
    }

    override fun func_70005_c_(): String = definition.displayName

    /**
     * Short-circuits to false once health is zero or below, without asking the superclass; e.g.
     * health 0f gives false.
     */
    override fun func_70067_L(): Boolean = func_110143_aJ() > 0 && super.func_70067_L()

    /**
     * Needs both the synced flag and the superclass's answer; a definition with collidable false
     * makes this false everywhere.
     */
    override fun func_70104_M(): Boolean = collidable && super.func_70104_M()

    override fun registerControllers(data: AnimationData) {}

    override fun getFactory(): AnimationFactory = animationFactory

    override fun applyHitboxScale(scale: Double) {
        func_70105_a((hitboxBaseWidth * scale).toFloat(), (hitboxBaseHeight * scale).toFloat())
    }

    /**
     * Client only; recomputed from the current box on each call, so it follows hitbox scaling and
     * is grown by MARKER_RENDER_INFLATE.
     */
    @SideOnly(Side.CLIENT)
    override fun func_184177_bl(): AxisAlignedBB =
        func_174813_aQ().func_186662_g(MARKER_RENDER_INFLATE)

    /**
     * The superclass tick runs first, so the hook's server tick sees this tick's updated state;
     * clients run only the superclass.
     */
    override fun func_70071_h_() {
        super.func_70071_h_()
        if (!field_70170_p.field_72995_K) hook.tickServer()
    }

    override fun onAddedToWorld() {
        super.onAddedToWorld()
        if (!field_70170_p.field_72995_K) hook.onAddedToWorld()
    }

    /**
     * After the superclass handles the new viewer, the hook on the server gets that one player to
     * send its stored render state to.
     */
    override fun func_184178_b(player: EntityPlayerMP) {
        super.func_184178_b(player)
        if (!field_70170_p.field_72995_K) hook.replayRenderState(player)
    }

    /**
     * The hook handles death first and then the superclass. applyEngineSkillDamage also calls this
     * when skill damage empties health.
     */
    override fun func_70645_a(cause: DamageSource) {
        if (!field_70170_p.field_72995_K) hook.onDeath(cause)
        super.func_70645_a(cause)
    }

    override fun func_70097_a(source: DamageSource, amount: Float): Boolean {
        val mult = hook.damageMultiplier(source)
        // On both sides a non-positive multiplier returns false without reaching the superclass;
        // only the server tells the hook.
        if (mult <= 0.0) {
            if (!field_70170_p.field_72995_K) hook.onRefusedHit(source)
            return false
        }
        // skip the scaling on the unmodified common path; scale only when a modifier applies
        val effective = if (mult == 1.0) amount else (amount * mult).toFloat()
        // skill damage dealt by custom mobs ("mob"/"indirectMagic") goes straight to health
        // instead of through the vanilla armor-stand damage handling
        if (!field_70170_p.field_72995_K && isEngineSkillDamage(source)) return applyEngineSkillDamage(source, effective)
        // Normal path: e.g. multiplier 1.5 turns 4f into 6f before this call. The hook then gets
        // whether the superclass accepted the hit and whether the mob is still alive.
        val handled = super.func_70097_a(source, effective)
        if (!field_70170_p.field_72995_K) hook.onDamaged(handled, source, func_70089_S())
        return handled
    }

    /**
     * Both conditions are required; other damage types, even from custom mobs, take the superclass
     * path.
     */
    private fun isEngineSkillDamage(source: DamageSource): Boolean =
        (source.field_76373_n == "mob" || source.field_76373_n == "indirectMagic") && source.func_76346_g() is EntityCustomMob

    /**
     * Returns false with no change when func_180431_b refuses the source, when the mob is already
     * dead or at zero health, or when the amount is not positive.
     */
    private fun applyEngineSkillDamage(source: DamageSource, amount: Float): Boolean {
        if (func_180431_b(source)) return false
        if (!func_70089_S() || func_110143_aJ() <= 0) return false
        if (amount <= 0f) return false
        field_70708_bq = 0
        // Health is floored at zero: 5f health taking 8f becomes 0f, not -3f, and the check below
        // then reads it as dead.
        func_70606_j(maxOf(0f, func_110143_aJ() - amount))
        val alive = func_110143_aJ() > 0
        if (!alive) {
            func_70645_a(source)
            // removed right away unless the hook holds the death back
            if (!hook.shouldPauseDeath()) func_70106_y()
        }
        // Called for every landed skill hit, including the killing one, after any death handling;
        // alive is false in that case.
        hook.onDamaged(true, source, alive)
        return true
    }

    /**
     * Only main-hand interactions on the server ask the hook; off-hand and client calls go
     * straight to the superclass.
     */
    override fun func_184230_a(player: EntityPlayer, hand: EnumHand): Boolean {
        if (!field_70170_p.field_72995_K && hand == EnumHand.MAIN_HAND) {
            // consume the interaction only if an interact target fired, otherwise fall through to vanilla
            return hook.onInteract(player) || super.func_184230_a(player, hand)
        }
        return super.func_184230_a(player, hand)
    }

    /**
     * Returns PASS for every call and never calls super, so the superclass's version of this
     * interaction is skipped.
     */
    override fun func_184199_a(player: EntityPlayer, vec: Vec3d, hand: EnumHand): EnumActionResult =
        EnumActionResult.PASS

    override fun func_70014_b(compound: NBTTagCompound) {
        super.func_70014_b(compound)
        // Hook data goes into the same compound after the superclass's tags; reading below follows
        // the same order.
        hook.writeToNBT(compound)
    }

    override fun func_70037_a(compound: NBTTagCompound) {
        super.func_70037_a(compound)
        hook.readFromNBT(compound)
    }

    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    fun `catServer$shouldMakeDeadWhenInactive`(): Boolean = true

    /** The active model id travels in the spawn packet. */
    override fun writeSpawnData(buffer: ByteBuf) {
        // Exactly one string is written here, and readSpawnData reads exactly one back with a
        // 256-character limit. The two must stay in step.
        PacketBuffer(buffer).func_180714_a(hook.seedActiveModel())
    }

    override fun readSpawnData(additionalData: ByteBuf) {
        // The id is stored through the activeModelId forwarder into the hook and then passed to
        // the proxy with func_145782_y().
        val modelId = PacketBuffer(additionalData).func_150789_c(256)
        activeModelId = modelId
        MobSystemMod.proxy.onSpawnDataRead(func_145782_y(), modelId)
    }

    override fun func_70609_aI() {
        // The hook decides each death tick on both sides. PAUSE keeps the mob in place, REMOVE_NOW
        // removes it without the superclass's death tick, RUN_VANILLA defers to super, and any
        // other value does nothing.
        when (hook.deathTick(field_70170_p.field_72995_K)) {
            DeathTick.PAUSE -> {}
            DeathTick.REMOVE_NOW -> func_70106_y()
            DeathTick.RUN_VANILLA -> super.func_70609_aI()
            else -> {}
        }
    }

    private companion object {
        /**
         * One key shared by every instance, created when the companion is first loaded; each
         * entity registers it in func_70088_a.
         */
        val COLLIDABLE: DataParameter<Boolean> =
            EntityDataManager.func_187226_a(MarkerCustomMob::class.java, DataSerializers.field_187198_h)

        const val MARKER_RENDER_INFLATE = 4.0
    }
}
