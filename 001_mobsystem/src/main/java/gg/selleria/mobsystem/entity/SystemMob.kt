/*
 * Builds an abstract hostile mob whose stats, hitbox, AI goals, equipment and pathing come from a
 * MobDefinition, and which hands its lifecycle, damage, health, interaction, persistence and death
 * events to a LifecycleHook. The hook owns the shared state, such as threat table, cooldowns,
 * delayed skill tasks and flags, and the interface properties reach that state through delegation.
 * Most hook callbacks run only when field_72995_K is false. Damage is scaled by the hook, passed
 * to the superclass with a temporary health-floor bypass, then reported back to the hook. Two
 * synced data entries, a collidable flag and a quantized movement ratio, are registered in
 * func_70088_a, and the ratio is updated during func_70636_d.
 */
package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.ai.AiGoalApplicator
import gg.selleria.mobsystem.ai.LookAroundGoal
import gg.selleria.mobsystem.ai.NearestPlayerTargetGoal
import gg.selleria.mobsystem.ai.PersistentMeleeGoal
import gg.selleria.mobsystem.ai.RandomStrollGoal
import gg.selleria.mobsystem.ai.RetaliateTargetGoal
import gg.selleria.mobsystem.ai.ThreatHolder
import gg.selleria.mobsystem.ai.ThreatTable
import gg.selleria.mobsystem.ai.ThreatTargetGoal
import gg.selleria.mobsystem.ai.WanderHomeGoalFactory
import gg.selleria.mobsystem.combat.PierceDamage
import gg.selleria.mobsystem.combat.ReflectedDamage
import gg.selleria.mobsystem.shrine.ShrinePlunder

import io.netty.buffer.ByteBuf

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.EntityAISwimming
import net.minecraft.entity.ai.EntityAIWatchClosest
import net.minecraft.entity.item.EntityXPOrb
import net.minecraft.entity.monster.EntityMob
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.pathfinding.PathNavigate
import net.minecraft.pathfinding.PathNodeType
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumHand
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.event.ForgeEventFactory
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

/**
 * Subclasses may replace seedDefaultMovementGoals and referenceTravelPerTick; everything else
 * follows the definition passed in. As ThreatHolder it exposes threatTable to the targeting goals,
 * and as IEntityAdditionalSpawnData it sends the active model id when the mob spawns.
 */
abstract class SystemMob(
    world: World,
    override val definition: MobDefinition,
) : EntityMob(world), EntityCustomMob, IAnimatable, ThreatHolder, IEntityAdditionalSpawnData {
    /**
     * Initialized after the superclass constructor has run, so any override the superclass
     * constructor calls still sees it as null.
     */
    private val hook = LifecycleHook(this)
    private val animationFactory = AnimationFactory(this)

    /**
     * Each of these properties delegates to the property of the same name on the hook, so reads
     * and writes go straight to hook state and nothing is stored on the mob itself.
     */
    override val pendingDelays: MutableList<DelayedSkillTask> by hook::pendingDelays
    override val casterVars: MutableMap<String, String> by hook::casterVars
    override val skillCooldowns: MutableMap<String, Long> by hook::skillCooldowns
    override var parent: EntityLivingBase? by hook::parent
    override var hasSpawned: Boolean by hook::hasSpawned
    override var suppressDrops: Boolean by hook::suppressDrops
    override var suppressDamageModifiers: Boolean by hook::suppressDamageModifiers
    override var summoned: Boolean by hook::summoned
    override var homePos: BlockPos? by hook::homePos
    override var activeModelId: String by hook::activeModelId
    override var descendLandingY: Double? by hook::descendLandingY
    override var noDamageUntilTick: Long by hook::noDamageUntilTick
    override var invulnerable: Boolean by hook::invulnerable
    override var healthFloorPct: Double by hook::healthFloorPct
    override var lockedModelYaw: Float? by hook::lockedModelYaw
    override fun rememberRenderState(key: String, packet: IMessage) = hook.rememberRenderState(key, packet)
    override val threatTable: ThreatTable by hook::threatTable

    /**
     * Stored in the data manager under COLLIDABLE, so it works only after func_70088_a has
     * registered that entry, which must happen before init assigns it.
     */
    override var collidable: Boolean
        get() = field_70180_af.func_187225_a(COLLIDABLE)
        set(value) = field_70180_af.func_187227_b(COLLIDABLE, value)

    /**
     * Attributes are set before func_70606_j so that the starting health is definition.maxHealth.
     * Follow range falls back to 48.0 and speed to DEFAULT_MOVEMENT_SPEED, while knockback
     * resistance, armor and toughness are touched only when the definition supplies them.
     */
    init {
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(definition.maxHealth)
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(definition.damage)
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(definition.followRange ?: 48.0)
        collidable = definition.collidable
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(definition.movementSpeed ?: DEFAULT_MOVEMENT_SPEED)
        definition.knockbackResistance?.let { func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(it) }
        definition.armor?.let { func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(it) }
        definition.armorToughness?.let { func_110148_a(SharedMonsterAttributes.field_189429_h).func_111128_a(it) }
        func_70606_j(definition.maxHealth.toFloat())
        
        // hitboxes
        val w = definition.width
        val h = definition.height
        // The size changes only when both width and height are given. Otherwise the superclass
        // size stays, and that size later becomes the lazy base for applyHitboxScale.
        if (w != null && h != null) {
            func_70105_a(w.toFloat(), h.toFloat())
        }

        // Movement goals go in first, then watch and look at priority 8, then the definition's own
        // goals. Target goals are ordered threat 0, retaliation 1, nearest player 2.
        seedDefaultMovementGoals()
        field_70714_bg.func_75776_a(8, EntityAIWatchClosest(this, EntityPlayer::class.java, 8f))
        field_70714_bg.func_75776_a(8, LookAroundGoal(this))
        AiGoalApplicator.apply(this, definition.aiGoals)

        field_70715_bh.func_75776_a(0, ThreatTargetGoal(this))
        field_70715_bh.func_75776_a(1, RetaliateTargetGoal(this))
        field_70715_bh.func_75776_a(2, NearestPlayerTargetGoal(this))

        definition.stepHeight?.let { field_70138_W = it.toFloat() }
        // Only the mob whose definition id is LAVA_PATHING_MOB_ID changes its path weights: LAVA
        // gets LAVA_PATH_PRIORITY and WATER gets -1.
        if (definition.id == LAVA_PATHING_MOB_ID) {
            func_184644_a(PathNodeType.LAVA, LAVA_PATH_PRIORITY)
            func_184644_a(PathNodeType.WATER, -1f)
        }

        field_70178_ae = true
        if (definition.silent) func_174810_b(true)
        EquipmentApplier.apply(this, definition.equipment)
    }

    /**
     * Uses priorities 0, 1, 2 and 7. An override that does not add these goals again loses
     * swimming, the home-wander goal, melee and strolling.
     */
    protected open fun seedDefaultMovementGoals() {
        field_70714_bg.func_75776_a(0, EntityAISwimming(this))
        field_70714_bg.func_75776_a(1, WanderHomeGoalFactory.seeded(this, definition))
        field_70714_bg.func_75776_a(2, PersistentMeleeGoal(this, 1.0))
        field_70714_bg.func_75776_a(7, RandomStrollGoal(this, 1.0))
    }

    override fun func_70005_c_() = definition.displayName
    override fun func_175447_b(worldIn: World): PathNavigate = SpeedScaledGroundNavigator(this, worldIn)
    /**
     * 85% of height, capped at 2.5. For example, height 2.0 gives 1.7, and height 4.0 gives 2.5
     * instead of 3.4.
     */
    override fun func_70047_e() = min(field_70131_O * 0.85f, 2.5f)

    /**
     * Grows the box by at least 2.0 on each axis, or by the width sideways and half the height
     * upward when those are larger. For example, width 1.0 and height 6.0 grow it by 2.0, 3.0 and
     * 2.0.
     */
    @SideOnly(Side.CLIENT)
    override fun func_184177_bl() = func_174813_aQ().func_72314_b(max(2.0, field_70130_N.toDouble()), max(2.0, field_70131_O * 0.5), max(2.0, field_70130_N.toDouble()))

    /**
     * func_184610_a below passes this same value to ShrinePlunder, so a mob with suppressDrops
     * also hands it a null table.
     */
    override fun func_184647_J(): ResourceLocation? = if (suppressDrops) null else definition.lootTable?.let(::ResourceLocation)

    /**
     * The bonus is added after the normal drops. The attacker field_70717_bb is passed only when
     * wasRecentlyHit is true, and a null result from ShrinePlunder adds nothing.
     */
    override fun func_184610_a(wasRecentlyHit: Boolean, lootingModifier: Int, source: DamageSource) {
        super.func_184610_a(wasRecentlyHit, lootingModifier, source)
        val bonus = ShrinePlunder.bonusStack(this, definition, func_184647_J(), source, field_70717_bb.takeIf { wasRecentlyHit }, field_70146_Z) ?: return
        func_70099_a(bonus, 0f)
    }

    /**
     * Left empty on purpose, so this drop path adds nothing.
     */
    override fun func_82160_b(wasRecentlyHit: Boolean, lootingModifier: Int) {}
    override fun func_70692_ba() = !definition.preventDespawn
    /**
     * func_70067_L is false whenever func_110143_aJ() is not above zero, and func_70104_M is false
     * whenever collidable is off. Each also needs the superclass to agree.
     */
    override fun func_70067_L() = func_110143_aJ() > 0.0f && super.func_70067_L()
    override fun func_70104_M() = collidable && super.func_70104_M()

    override fun func_70623_bb() {
        // When field_72995_K is true, the superclass logic is skipped.
        if (field_70170_p.field_72995_K) return
        super.func_70623_bb()
    }

    override fun registerControllers(data: AnimationData) {}
    override fun getFactory() = animationFactory

    override fun func_70015_d(seconds: Int) {}

    /**
     * Scales from the lazy bases rather than the current size, so calling it again does not
     * compound. For example, base width 0.6 at scale 2.0 gives 1.2. The bases hold whatever size
     * the mob has on the first call.
     */
    override fun applyHitboxScale(scale: Double) {
        func_70105_a((hitboxBaseWidth * scale).toFloat(), (hitboxBaseHeight * scale).toFloat())
    }

    private val hitboxBaseWidth: Float by lazy { field_70130_N }
    private val hitboxBaseHeight: Float by lazy { field_70131_O }

    override fun func_70636_d() {
        super.func_70636_d()
        // Server order: zero horizontal motion when func_175446_cd is true, enforce the health
        // floor with no source, tick the hook, then refresh the synced ratio.
        if (!field_70170_p.field_72995_K) {
            if (func_175446_cd()) { field_70159_w = 0.0; field_70179_y = 0.0 }
            hook.fireHealthFloorIfEngaged(null)
            hook.tickServer()
            updateMoveSpeedRatio()
        }
    }

    override fun func_70088_a() {
        super.func_70088_a()
        field_70180_af.func_187214_a(MOVE_SPEED_RATIO, 1f)
        field_70180_af.func_187214_a(COLLIDABLE, true)
    }

    override val moveSpeedRatio: Float
        get() = field_70180_af.func_187225_a(MOVE_SPEED_RATIO)

    // Syncs the smoothed ratio of actual ground travel to the expected travel per tick, in steps of 0.1.
    private fun updateMoveSpeedRatio() {
        // Horizontal distance from the previous position to the current one. With the default
        // speed the reference is 0.23 × 0.5 = 0.115; a step of 0.23 gives a raw ratio of 2.0,
        // which moves a smoothed 1.0 to 1.35, quantized to 1.4.
        val actualPerTick = sqrt(field_70165_t.let { px -> field_70161_v.let { pz -> (px - field_70169_q).let { dx -> dx * dx } + (pz - field_70166_s).let { dz -> dz * dz } } })
        // The floor keeps a zero movement speed from causing a division by zero.
        val referencePerTick = referenceTravelPerTick().coerceAtLeast(1.0E-4)
        val rawRatio = (actualPerTick / referencePerTick).toFloat()
        moveSpeedRatioSmoothed += (rawRatio - moveSpeedRatioSmoothed) * 0.35f
        // Clamped to 0.5–3.0 before rounding, so only 26 values can be synced. The entry is
        // written only when that value changes.
        val quantized = ((moveSpeedRatioSmoothed.coerceIn(0.5f, 3.0f) * 10f).roundToInt()) / 10f
        if (quantized != field_70180_af.func_187225_a(MOVE_SPEED_RATIO)) {
            field_70180_af.func_187227_b(MOVE_SPEED_RATIO, quantized)
        }
    }

    /**
     * A per-instance running average that is neither synced nor saved, so every new instance
     * starts at 1.
     */
    private var moveSpeedRatioSmoothed = 1f

    /**
     * Expected blocks per tick from the definition's speed times GROUND_SPEED_PER_ATTR. Live
     * attribute modifiers are not counted.
     */
    protected open fun referenceTravelPerTick(): Double = (definition.movementSpeed ?: DEFAULT_MOVEMENT_SPEED) * GROUND_SPEED_PER_ATTR

    override fun onAddedToWorld() {
        super.onAddedToWorld()
        if (!field_70170_p.field_72995_K) hook.onAddedToWorld()
    }

    override fun onRemovedFromWorld() {
        if (!field_70170_p.field_72995_K) hook.onRemoved()
        super.onRemovedFromWorld()
    }

    /**
     * Once the superclass has begun tracking for this player, the hook may send render state to
     * that player.
     */
    override fun func_184178_b(player: EntityPlayerMP) {
        super.func_184178_b(player)
        if (!field_70170_p.field_72995_K) hook.replayRenderState(player)
    }

    override fun func_70645_a(cause: DamageSource) {
        if (!field_70170_p.field_72995_K) hook.onDeath(cause)
        super.func_70645_a(cause)
    }

    /**
     * A multiplier of zero or less refuses the hit and tells the hook. Exactly 1.0 keeps the
     * amount, and 0.5 turns 10 into 5. The bypass flag comes from func_76357_e only for the
     * superclass call and is restored in finally, even when that call throws. Then the floor check
     * and onDamaged run, with func_70089_S passed along.
     */
    override fun func_70097_a(source: DamageSource, amount: Float): Boolean {
        val mult = hook.damageMultiplier(source)
        if (mult <= 0.0) {
            if (!field_70170_p.field_72995_K) hook.onRefusedHit(source)
            return false
        }
        val scaled = if (mult == 1.0) amount else (amount * mult).toFloat()
        return if (field_70170_p.field_72995_K) super.func_70097_a(source, scaled) else {
            val bypassBefore = hook.healthFloorBypass
            hook.healthFloorBypass = source.func_76357_e()
            val applied = try {
                super.func_70097_a(source, scaled)
            } finally {
                hook.healthFloorBypass = bypassBefore
            }
            hook.fireHealthFloorIfEngaged(source)
            hook.onDamaged(applied, source, func_70089_S())
            applied
        }
    }

    override fun func_70606_j(health: Float) {
        // NaN is turned into 0 before the hook can filter the value.
        val raw = if (health.isNaN()) 0f else health
        // hook is still null while the superclass constructor sets the initial health
        val filtered = if (hook != null && !field_70170_p.field_72995_K) hook.filterHealthWrite(raw) else raw
        super.func_70606_j(filtered)
    }

    /**
     * On the main hand, the superclass runs only when hook.onInteract returns false. The off hand,
     * or a true field_72995_K, goes straight to the superclass.
     */
    override fun func_184645_a(player: EntityPlayer, hand: EnumHand): Boolean =
        if (!field_70170_p.field_72995_K && hand == EnumHand.MAIN_HAND)
            hook.onInteract(player) || super.func_184645_a(player, hand)
        else super.func_184645_a(player, hand)

    override fun func_70652_k(entity: Entity): Boolean {
        // When the hook returns true the attack is cancelled and the method returns false. The
        // i-frame state is read before the superclass hit, and pierce runs whatever that hit
        // returned, using the current attack attribute value.
        if (!field_70170_p.field_72995_K && hook.onAttackingEntity(entity)) return false
        val victim = entity as? EntityLivingBase
        val applied = ReflectedDamage.outgoing(this, entity) {
            val wasInIFrames = victim != null && PierceDamage.inIFrames(victim)
            super.func_70652_k(entity).also {
                if (!field_70170_p.field_72995_K && victim != null && definition.armorPierce > 0) {
                    val amount = func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e().toFloat()
                    PierceDamage.applyPierce(victim, this, amount, definition.armorPierce, wasInIFrames)
                }
            }
        }
        if (applied && !field_70170_p.field_72995_K) hook.onAttackedEntity(entity)
        return applied
    }

    /**
     * Hook data is written into the same compound after the superclass fields.
     */
    override fun func_70014_b(compound: NBTTagCompound) {
        super.func_70014_b(compound)
        hook.writeToNBT(compound)
    }

    override fun func_70037_a(compound: NBTTagCompound) {
        super.func_70037_a(compound)
        hook.readFromNBT(compound)
        // Speed and max health are reset from the definition after loading, so any saved values
        // for these two attributes are replaced.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(definition.movementSpeed ?: DEFAULT_MOVEMENT_SPEED)
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(definition.maxHealth)
    }

    override fun writeSpawnData(buffer: ByteBuf) {
        // readSpawnData reads this back with a limit of 256, so the seeded model id must stay
        // within it.
        PacketBuffer(buffer).func_180714_a(hook.seedActiveModel())
    }

    override fun readSpawnData(additionalData: ByteBuf) {
        val modelId = PacketBuffer(additionalData).func_150789_c(256)
        // activeModelId is set locally before the proxy is given the entity id and model.
        activeModelId = modelId
        MobSystemMod.proxy.onSpawnDataRead(func_145782_y(), modelId)
    }

    override fun func_70609_aI() {
        // The hook decides each tick. PAUSE holds the death sequence, REMOVE_NOW drops experience
        // and removes the mob at once, and RUN_VANILLA defers to the superclass. Any other value
        // does nothing this tick.
        when (hook.deathTick(field_70170_p.field_72995_K)) {
            DeathTick.PAUSE -> return
            DeathTick.REMOVE_NOW -> {
                dropDeathExperience()
                func_70106_y()
                return
            }
            DeathTick.RUN_VANILLA -> super.func_70609_aI()
            else -> {}
        }
    }

    private fun dropDeathExperience() {
        // Exits when field_72995_K is true, when field_70718_bc is not positive and func_70684_aJ
        // is false, or when func_146066_aG or the doMobLoot rule says no.
        if (field_70170_p.field_72995_K || (field_70718_bc <= 0 && !func_70684_aJ())) return
        if (!func_146066_aG() || !field_70170_p.func_82736_K().func_82766_b("doMobLoot")) return
        var xp = ForgeEventFactory.getExperienceDrop(this, field_70717_bb, func_70693_a(field_70717_bb))
        // Splits the total into orb sizes from EntityXPOrb.func_70527_a until nothing is left, and
        // spawns each orb at the mob's position.
        while (xp > 0) {
            val orb = EntityXPOrb.func_70527_a(xp)
            xp -= orb
            field_70170_p.func_72838_d(EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, orb))
        }
    }

    companion object {
        /**
         * The fallback speed used by init, by NBT loading and by referenceTravelPerTick when the
         * definition has none.
         */
        const val DEFAULT_MOVEMENT_SPEED = 0.23

        /**
         * Registered against SystemMob, so every subclass shares these two entries.
         */
        private val MOVE_SPEED_RATIO: DataParameter<Float> =
            EntityDataManager.func_187226_a(SystemMob::class.java, DataSerializers.field_187193_c)
        private val COLLIDABLE: DataParameter<Boolean> =
            EntityDataManager.func_187226_a(SystemMob::class.java, DataSerializers.field_187198_h)
        private const val GROUND_SPEED_PER_ATTR: Double = 0.5
        private const val LAVA_PATHING_MOB_ID = "Lava_Piranha"
        private const val LAVA_PATH_PRIORITY: Float = 8f
    }
}
