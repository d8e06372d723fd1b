package gg.selleria.mobsystem.entity

import com.google.gson.JsonParser

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.ai.EntitySpawnHook
import gg.selleria.mobsystem.ai.ThreatTable
import gg.selleria.mobsystem.combat.ReflectedDamage
import gg.selleria.mobsystem.packet.BodyClampPacket
import gg.selleria.mobsystem.packet.CullConfigPacket
import gg.selleria.mobsystem.packet.LockModelPacket
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.packet.PlayAnimationPacket
import gg.selleria.mobsystem.packet.RenderInitPacket
import gg.selleria.mobsystem.packet.SetBoneBrightnessPacket
import gg.selleria.mobsystem.packet.SetBoneTintPacket
import gg.selleria.mobsystem.packet.SetBoneVisibilityPacket
import gg.selleria.mobsystem.packet.SetDefaultAnimationPacket
import gg.selleria.mobsystem.packet.SetEntityScalePacket
import gg.selleria.mobsystem.shared.AnimLoop
import gg.selleria.mobsystem.shared.ClipAliases
import gg.selleria.mobsystem.trigger.MobTriggers

import io.netty.buffer.Unpooled

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagDouble
import net.minecraft.nbt.NBTTagList
import net.minecraft.util.DamageSource
import net.minecraft.util.math.BlockPos
import net.minecraft.world.WorldServer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/** Per-entity lifecycle state for an [EntityCustomMob]: fires its triggers,
 * plays its spawn animation, holds its corpse during death animations and
 * persists its fields to NBT. */
class LifecycleHook(private val mob: EntityCustomMob) {

    /** Parent entity if this mob is a summoned follower. */
    var parent: EntityLivingBase? = null
        get() {
            // A failed lookup leaves the field null, so every read retries against the server
            // world until the parent is found. A found parent is cached. Client worlds never
            // resolve.
            if (field == null) {
                val uuid = parentUuid
                val world = (mob as Entity).field_70170_p
                if (uuid != null && world is WorldServer) {
                    (world.func_175733_a(uuid) as? EntityLivingBase)?.let { field = it }
                }
            }
            return field
        }
        set(value) {
            field = value
            // Assigning null keeps parentUuid, so the getter can still re-resolve the saved parent
            // on a later read.
            if (value != null) parentUuid = value.func_110124_au()
        }

    /** Version of [parent] persisted across chunk reload. */
    var parentUuid: UUID? = null

    /** Saved parent resolved when the mob is next added to a world. */
    private var pendingParentUuid: UUID? = null

    /** Tracks first spawn vs reload via NBT. */
    var hasSpawned: Boolean = false

    var activeModelId: String = ""

    /** Home position; defaults to the block the mob was first added at. */
    var homePos: BlockPos? = null

    var suppressDrops: Boolean = false

    /** When set, [damageMultiplier] ignores the definition's damage modifiers. */
    var suppressDamageModifiers: Boolean = false

    /** True for entities inserted by summon (not natural spawn). */
    var summoned: Boolean = false

    /** Server-tick age for [MobTriggers.fireTimers]. */
    private var tickAge: Int = 0

    /** Boss-bar controller when the definition's boss bar is enabled. */
    private var bossBar: BossBarController? = null

    val pendingDelays: MutableList<DelayedSkillTask> = mutableListOf()

    /** Landing y while descending, else null. Saved in place of the current y. */
    var descendLandingY: Double? = null

    val casterVars: MutableMap<String, String> = mutableMapOf()

    /** Per-skill cooldown ticks, keyed by skill id. */
    val skillCooldowns: MutableMap<String, Long> = mutableMapOf()

    val threatTable = ThreatTable()

    /** World time until which [damageMultiplier] returns 0. */
    var noDamageUntilTick: Long = 0

    /** Whether every hit that cannot harm in creative is refused. */
    var invulnerable: Boolean = false

    /** Percentage of max health the mob's health cannot be written below;
     * 0 disables the gate. Changing it re-arms the onHealthFloor trigger. */
    var healthFloorPct: Double = 0.0
        set(value) {
            if (value != field) healthFloorFired = false
            field = value
        }

    /** Set once onHealthFloor has fired for the current floor. */
    private var healthFloorFired: Boolean = false

    /** Set when a health write reaches the floor; consumed by [fireHealthFloorIfEngaged]. */
    private var healthFloorEngaged: Boolean = false

    /** When set, [filterHealthWrite] lets every write through unclamped. */
    var healthFloorBypass: Boolean = false

    /** Body yaw restored from a saved model-lock packet, else null. */
    var lockedModelYaw: Float? = null

    /** Latest render-state packet per key. Replayed to players who start
     * tracking the mob and saved to NBT. Holds at most
     * [MAX_RENDER_STATE_ENTRIES] keys. */
    private val renderState = LinkedHashMap<String, IMessage>()

    /** One warning per mob, not per dropped packet. */
    private var renderStateCapWarned: Boolean = false

    fun rememberRenderState(key: String, packet: IMessage) {
        // Once the cap is reached, keys already present are still overwritten. Only new keys are
        // dropped.
        if (renderState.size >= MAX_RENDER_STATE_ENTRIES && key !in renderState) {
            if (!renderStateCapWarned) {
                renderStateCapWarned = true
                MobSystemMod.LOG.warn(
                    "[render-state] {} reached {} distinct render-state slots — dropping '{}' " +
                        "and any further new slot. A skill is keying render state by something " +
                        "that varies per cast.",
                    mob.definition.id, MAX_RENDER_STATE_ENTRIES, key,
                )
            }
            return
        }
        renderState[key] = packet
    }

    /** Replays every stored packet to [player], retargeted at this mob's
     * current entity id. */
    fun replayRenderState(player: EntityPlayerMP) {
        if (renderState.isEmpty()) return
        // Entity ids change across reloads, so each stored packet's id is overwritten in place
        // before sending.
        val id = (mob as Entity).func_145782_y()
        renderState.values.forEach { packet ->
            retargetRenderState(packet, id)
            ModNetwork.sendTo(packet, player)
        }
    }

    private var spawnAnimTicksLeft: Int = 0
    private var spawnAnimClip: String = ""
    private var deathWasPaused: Boolean = false
    private var autoDeathHoldTicks: Int = 0

    /** Ticks the corpse has been held; capped at [MAX_DEATH_HOLD_TICKS]. */
    private var deathHeldTicks: Int = 0
    private var deathCapWarned: Boolean = false
    /**
     * Starting at -200 makes a new mob count as out of combat from its first regen pulse: 20 -
     * (-200) >= 200.
     */
    private var lastDamagedAge: Int = -200

    /** Clamps a health write to the floor and arms the onHealthFloor trigger
     * when the floor is reached. */
    fun filterHealthWrite(value: Float): Float {
        // Worked example: max health 200 and healthFloorPct 25 give a floor of 50. A write of 30
        // returns 50 and engages, and a write of 80 passes through. Dead mobs and a zero or
        // bypassed floor are never clamped.
        if (healthFloorPct <= 0.0 || healthFloorBypass) return value
        val living = mob as EntityLivingBase
        if (!living.func_70089_S()) return value
        val floor = (living.func_110138_aP() * healthFloorPct / 100.0).toFloat()
        // A max health of zero, or one small enough to round the floor to zero, disables the gate
        // for this write.
        if (floor <= 0f) return value
        // A write at or below the floor engages only until onHealthFloor has fired for this floor.
        if (value <= floor && !healthFloorFired) healthFloorEngaged = true
        return if (value < floor) floor else value
    }

    /** Runs once per server tick. */
    fun tickServer() {
        // Delayed tasks and the spawn-clip countdown run before the alive check, so they keep
        // going while a corpse is held.
        DelayedSkillTask.tickAll(mob)

        if (spawnAnimTicksLeft > 0) {
            spawnAnimTicksLeft--
            if (spawnAnimTicksLeft == 0) endSpawnAnimation()
        }

        if (!(mob as EntityLivingBase).func_70089_S()) return

        tickAge++
        bossBar?.update(mob as EntityLivingBase)

        // ── Natural regen ────────────────────────────────────────────
        //
        // Once a second: threat decays and a wounded mob regenerates, faster
        // out of combat. Bosses regenerate only out of combat.
        if (tickAge % 20 == 0) {
            // Regen per one-second pulse is a share of max health: 5% out of combat and 1% in
            // combat, and for bosses 1.25% and 0. With max health 100 and no boss bar, that is 5
            // HP per second out of combat.
            threatTable.decay()
            val living = mob as EntityLivingBase
            if (living.func_110143_aJ() < living.func_110138_aP()) {
                val bossBar = mob.definition.bossBar
                val isBoss = bossBar?.enabled == true
                // Out of combat means 200 ticks, ten seconds, since the last applied hit.
                val outOfCombat = tickAge - lastDamagedAge >= REGEN_OOC_DELAY_TICKS
                val pct = when {
                    outOfCombat -> if (isBoss) 0.0125f else REGEN_OOC_PCT
                    else -> if (isBoss) 0f else REGEN_COMBAT_PCT
                }
                if (pct > 0f) living.func_70691_i(living.func_110138_aP() * pct)
            }
        }

        // ── Timer triggers ───────────────────────────────────────────
        MobTriggers.fireTimers(mob, tickAge)
    }

    /** Fires the spawn/load triggers, resolves a saved parent and plays the
     * spawn animation on the first spawn. */
    fun onAddedToWorld() {
        // Keep the entity's dimension field in step with the world it joined.
        (mob as Entity).field_71093_bK =
            (mob as Entity).field_70170_p.field_73011_w.dimension

        // A mob whose AI is disabled but which holds no animation aura gets its AI back.
        (mob as? EntityLiving)?.let { living ->
            if (living.func_175446_cd() && AnimAuraQuery.current.count(living) == 0) {
                living.func_94061_f(false)
            }
        }

        // Seeded before spawn hooks and triggers run, so they see a model id.
        seedActiveModel()

        fireSpawnHooks()

        val bossBar = mob.definition.bossBar
        if (bossBar?.enabled == true) {
            this.bossBar = BossBarController(bossBar, mob.definition.displayName)
        }

        // Captured before the flag is set, so spawn triggers and the spawn clip can tell a first
        // spawn from a reload. The flag itself comes from NBT.
        val wasSpawned = hasSpawned
        hasSpawned = true
        // Set only when no home was saved, so a reload keeps the original home.
        if (homePos == null) homePos = BlockPos(mob as Entity)

        // Scans the loaded entities once. A miss leaves parent null, but parentUuid survives, so
        // the parent getter can still find it later. The pending id is cleared either way.
        pendingParentUuid?.let { uuid ->
            parent = (mob as Entity).field_70170_p.field_72996_f
                .firstOrNull { it.func_110124_au() == uuid } as? EntityLivingBase
            pendingParentUuid = null
        }

        // Triggers fire before the spawn clip starts.
        MobTriggers.fireSpawnAndLoad(mob, wasSpawned)
        // Only played for the very first spawn; chunk reloads skip it.
        if (!wasSpawned) playSpawnAnimation()
    }

    /** Seeds the mob's active model id from the definition when it is blank
     * and returns the resulting id. */
    fun seedActiveModel(): String {
        if (mob.activeModelId.isBlank()) mob.activeModelId = mob.definition.modelId ?: ""
        return mob.activeModelId
    }

    /** Plays the model's spawn clip once, if the definition enables it and the
     * model authors one. */
    private fun playSpawnAnimation() {
        if (!mob.definition.autoSpawnAnimation) return
        val modelId = mob.activeModelId
        if (modelId.isBlank()) return
        val clip = resolveClip(modelId, ClipAliases.SPAWN)
        // NO_CLIP has zero ticks, so a model without the spawn clip plays nothing.
        if (clip.ticks <= 0) return

        spawnAnimClip = clip.name
        spawnAnimTicksLeft = clip.ticks
        sendSpawnAnimationPacket(clip.name, remove = false)
    }

    private fun endSpawnAnimation() {
        val clip = spawnAnimClip
        // An empty name means no spawn clip is playing, so calling this again, as onDeath does,
        // does nothing.
        if (clip.isEmpty()) return
        spawnAnimClip = ""
        spawnAnimTicksLeft = 0
        sendSpawnAnimationPacket(clip, remove = true)
    }

    /** Starts or removes the spawn clip on every client tracking the mob. */
    private fun sendSpawnAnimationPacket(clip: String, remove: Boolean) {
        val entity = mob as Entity
        ModNetwork.sendToTracking(
            PlayAnimationPacket(
                entity.func_145782_y(), "", clip,
                AnimLoop.ONCE, SPAWN_ANIM_PRIORITY,
                1.0, 0.0, 0.0,
                false, remove,
            ),
            entity,
        )
    }

    /** Walks the EntityAITasks on a stock [EntityLiving] and invokes any tasks
     * implementing [EntitySpawnHook]. */
    private fun fireSpawnHooks() {
        val living = mob as? EntityLiving ?: return
        // Iterates a copy, so a hook that adds or removes tasks does not disturb the loop.
        living.field_70714_bg.field_75782_a.toList().forEach { entry ->
            (entry.field_75733_a as? EntitySpawnHook)?.onSpawned()
        }
    }

    fun onRemoved() {
        bossBar?.remove()
    }

    fun onDeath(cause: DamageSource) {
        bossBar?.remove()
        casterVars["stance"] = ""
        endSpawnAnimation()
        (mob as? EntityLivingBase)?.let { AnimAuraQuery.current.cancelAnimAuras(it) }
        MobTriggers.fire(
            mob,
            "onDeath",
            null,
            cause.func_76346_g() as? EntityLivingBase,
        )
        // Without an aura holding the corpse, hold it for the death clip's length.
        if (!shouldPauseDeath()) {
            // A model with no death clip gives zero ticks, and deathTick then runs vanilla death
            // at once.
            autoDeathHoldTicks = deathAnimDurationTicks()
        }
    }

    /** Records the time of an applied hit and, while the mob lives, fires
     * onDamaged and onCombat. */
    fun onDamaged(applied: Boolean, source: DamageSource, stillAlive: Boolean) {
        // Unapplied hits do not reset the combat timer. A killing hit still does, but fires no
        // triggers.
        if (!applied) return
        lastDamagedAge = tickAge
        if (!stillAlive) return
        val attacker = source.func_76346_g() as? EntityLivingBase
        MobTriggers.fire(mob, "onDamaged", null, attacker)
        MobTriggers.fire(mob, "onCombat", null, attacker)
    }

    /** Fires onHealthFloor if the last health write reached the floor and the
     * mob is still alive. */
    fun fireHealthFloorIfEngaged(source: DamageSource?) {
        if (!healthFloorEngaged) return
        // Cleared before the alive check, so an engagement from a fatal write never carries over.
        healthFloorEngaged = false
        if (!(mob as EntityLivingBase).func_70089_S()) return
        healthFloorFired = true
        MobTriggers.fire(mob, "onHealthFloor", null, source?.func_76346_g() as? EntityLivingBase)
    }

    /** Whether the invulnerable flag refuses this damage: everything that
     * cannot harm in creative. */
    fun refusesAsInvulnerable(source: DamageSource): Boolean =
        invulnerable && !source.func_76357_e()

    /** A refused hit from a living attacker fires onInvulnerableHit instead of
     * being silently eaten. */
    fun onRefusedHit(source: DamageSource) {
        if (!refusesAsInvulnerable(source)) return
        val attacker = source.func_76346_g() as? EntityLivingBase ?: return
        if (!(mob as EntityLivingBase).func_70089_S()) return
        MobTriggers.fire(mob, "onInvulnerableHit", null, attacker)
    }

    /** Multiplier for incoming damage: 0 while invulnerable, inside a
     * no-damage window or noclipped (markers excepted); for reflected damage
     * the reflection multiplier; otherwise the definition's modifier for the
     * source's damage category, or 1. */
    fun damageMultiplier(source: DamageSource): Double {
        // The checks run in order. Invulnerability, the no-damage window and noclip all zero the
        // damage before the reflected-damage check. Reflected damage uses its own multiplier even
        // when suppressDamageModifiers is set.
        if (refusesAsInvulnerable(source)) return 0.0
        if ((mob as Entity).field_70170_p.func_82737_E() < noDamageUntilTick) return 0.0
        if ((mob as Entity).field_70145_X && mob !is MarkerCustomMob) return 0.0
        if (ReflectedDamage.isReflected(mob as Entity, source)) {
            return ReflectedDamage.multiplier(mob.definition)
        }
        if (suppressDamageModifiers) return 1.0
        val mods = mob.definition.damageModifiers
        if (mods.isEmpty()) return 1.0
        // Category tokens for the vanilla damage types, checked in order.
        val tokens: List<String> = when (source.field_76373_n) {
            "fall" -> listOf("FALL")
            "lava" -> listOf("FIRE", "LAVA")
            "inFire", "onFire" -> listOf("FIRE", "FIRE_TICK")
            "explosion", "explosion.player" -> listOf("ENTITY_EXPLOSION", "BLOCK_EXPLOSION", "EXPLOSION")
            "magic" -> listOf("MAGIC")
            "indirectMagic" -> listOf("MAGIC")
            "wither" -> listOf("WITHER")
            "drown" -> listOf("DROWNING")
            "mob", "player" -> listOf("ENTITY_ATTACK", "MELEE")
            "cactus" -> listOf("CONTACT")
            "lightningBolt" -> listOf("LIGHTNING")
            "outOfWorld" -> listOf("VOID")
            "cramming" -> listOf("SUFFOCATION")
            "suffocation" -> listOf("SUFFOCATION")
            "thorns" -> listOf("THORNS")
            "hotFloor" -> listOf("HOT_FLOOR", "FIRE", "MELTING")
            else -> emptyList()
        }
        // Projectile sources also match PROJECTILE.
        val projTokens = if (source.func_76352_a()) listOf("PROJECTILE") else emptyList()
        // Last: the upper-cased vanilla damage type itself.
        val fallback = listOf(source.field_76373_n.uppercase())
        // Only the first token with a modifier counts. For lava with FIRE 0.2 and LAVA 0.5, FIRE
        // is checked first and 0.2 is returned.
        for (tok in (tokens + projTokens + fallback)) {
            mods[tok]?.let { return it }
        }
        return 1.0
    }

    /** Fires onAttack and onCombat for a living victim; returns whether
     * onAttack cancelled the hit. */
    fun onAttackingEntity(victim: Entity): Boolean {
        if (victim !is EntityLivingBase) return false
        // Only onAttack's result decides cancellation. onCombat's result is ignored.
        val cancelled = MobTriggers.fire(mob, "onAttack", null, victim)
        MobTriggers.fire(mob, "onCombat", null, victim)
        return cancelled
    }

    /** Returns whether an onInteract trigger ran. */
    fun onInteract(player: EntityPlayer): Boolean =
        MobTriggers.fireDetailed(
            mob, "onInteract", null,
            player,
        ).ran

    fun onAttackedEntity(victim: Entity) {
        // Fires onPlayerKill when the victim is a player that is now dead.
        if (victim is EntityPlayer && !victim.func_70089_S()) { // a killed player keeps isDead false until he respawns
            MobTriggers.fire(mob, "onPlayerKill", null, victim)
        }
    }

    // ── Persistence ──────────────────────────────────────────────────

    fun writeToNBT(compound: NBTTagCompound) {
        // Overwrites the Pos list already in the compound. x and z are kept and y is replaced, so
        // this must run after Pos is written.
        descendLandingY?.let { landY ->
            // Save the landing height in place of the mid-descent y, with AI re-enabled.
            val pos = compound.func_150295_c("Pos", 6)
            compound.func_74782_a("Pos", NBTTagList().apply {
                func_74742_a(NBTTagDouble(pos.func_150309_d(0)))
                func_74742_a(NBTTagDouble(landY))
                func_74742_a(NBTTagDouble(pos.func_150309_d(2)))
            })
            compound.func_74757_a("NoAI", false)
        }
        // Always written. An absent tag reads back false.
        compound.func_74757_a(NBT_HAS_SPAWNED, hasSpawned)
        homePos?.let { compound.func_74772_a(NBT_HOME_POS, it.func_177986_g()) }
        // These flags are written only when true. A missing tag reads back false, which matches.
        if (suppressDrops) compound.func_74757_a(NBT_SUPPRESS_DROPS, true)
        if (suppressDamageModifiers) compound.func_74757_a(NBT_SUPPRESS_RESIST, true)
        if (summoned) compound.func_74757_a(NBT_SUMMONED, true)
        if (activeModelId.isNotBlank()) compound.func_74778_a(NBT_ACTIVE_MODEL_ID, activeModelId)
        // Always written, but the read is guarded by presence, so saves without the tag keep the
        // mob's own default.
        compound.func_74757_a(NBT_COLLIDABLE, mob.collidable)
        // Omitted at 0. Reading a missing tag gives 0.0, which disables the floor, and the setter
        // re-arms onHealthFloor when the value changes.
        if (healthFloorPct > 0.0) compound.func_74780_a(NBT_HEALTH_FLOOR, healthFloorPct)
        writeRenderState(compound)
        parentUuid?.let { compound.func_186854_a(NBT_PARENT_UUID, it) }
    }

    fun readFromNBT(compound: NBTTagCompound) {
        hasSpawned = compound.func_74767_n(NBT_HAS_SPAWNED)
        if (compound.func_74764_b(NBT_HOME_POS)) {
            homePos = BlockPos.func_177969_a(compound.func_74763_f(NBT_HOME_POS))
        }
        suppressDrops = compound.func_74767_n(NBT_SUPPRESS_DROPS)
        suppressDamageModifiers = compound.func_74767_n(NBT_SUPPRESS_RESIST)
        summoned = compound.func_74767_n(NBT_SUMMONED)
        // A missing tag reads as an empty string, so seedActiveModel fills it from the definition.
        activeModelId = compound.func_74779_i(NBT_ACTIVE_MODEL_ID)
        if (compound.func_74764_b(NBT_COLLIDABLE)) mob.collidable = compound.func_74767_n(NBT_COLLIDABLE)
        healthFloorPct = compound.func_74769_h(NBT_HEALTH_FLOOR)
        readRenderState(compound)
        if (compound.func_186855_b(NBT_PARENT_UUID)) {
            parentUuid = compound.func_186857_a(NBT_PARENT_UUID)
            // Resolved by onAddedToWorld once the mob joins a world.
            pendingParentUuid = parentUuid
        }
    }

    // ── Render state across reload ───────────────────────────────────

    /** Saves each render-state packet as its key, kind and serialized bytes. */
    private fun writeRenderState(compound: NBTTagCompound) {
        if (renderState.isEmpty()) return
        val list = NBTTagList()
        renderState.forEach { (key, packet) ->
            val kind = renderStateKind(packet) ?: return@forEach
            list.func_74742_a(NBTTagCompound().apply {
                func_74778_a(NBT_RENDER_STATE_KEY, key)
                func_74768_a(NBT_RENDER_STATE_KIND, kind)
                func_74773_a(NBT_RENDER_STATE_BYTES, encodeRenderState(packet))
            })
        }
        // Only write the tag when at least one slot had a savable kind.
        if (list.func_74745_c() > 0) compound.func_74782_a(NBT_RENDER_STATE, list)
    }

    private fun readRenderState(compound: NBTTagCompound) {
        // Cleared first so a repeated read replaces the map instead of merging into it.
        renderState.clear()
        if (!compound.func_74764_b(NBT_RENDER_STATE)) return
        val list = compound.func_150295_c(NBT_RENDER_STATE, NBT_TAG_COMPOUND)
        for (i in 0 until list.func_74745_c()) {
            val entry = list.func_150305_b(i)
            val key = entry.func_74779_i(NBT_RENDER_STATE_KEY)
            // Entries with an empty key, or whose kind or bytes do not decode, are skipped.
            if (key.isEmpty()) continue
            renderState[key] = decodeRenderState(
                entry.func_74762_e(NBT_RENDER_STATE_KIND),
                entry.func_74770_j(NBT_RENDER_STATE_BYTES),
            ) ?: continue
        }
        // Re-apply the saved hitbox scale and model-lock yaw on the server side.
        (renderState["scale:hitbox"] as? SetEntityScalePacket)?.let { mob.applyHitboxScale(it.scale) }
        // Null unless the saved packet locks the model and carries a yaw.
        lockedModelYaw = (renderState["lockmodel"] as? LockModelPacket)
            ?.takeIf { it.lock && it.hasYaw }?.bodyYaw
    }

    private companion object {
        /** Animation priority for the spawn-time animation layer. */
        const val SPAWN_ANIM_PRIORITY = -1

        /**
         * These keys are stored in saves. Renaming one silently drops that field from existing
         * mobs.
         */
        const val NBT_HAS_SPAWNED = "MobSysHasSpawned"
        const val NBT_HOME_POS = "MobSysHomePos"
        const val NBT_SUPPRESS_DROPS = "MobSysSuppressDrops"
        const val NBT_SUPPRESS_RESIST = "MobSysSuppressResist"
        const val NBT_SUMMONED = "MobSysSummoned"
        const val NBT_ACTIVE_MODEL_ID = "MobSysActiveModelId"
        const val NBT_COLLIDABLE = "MobSysCollidable"
        const val NBT_HEALTH_FLOOR = "MobSysHealthFloor"
        const val NBT_RENDER_STATE = "MobSysRenderState"
        /**
         * Short keys, since they repeat once per saved slot.
         */
        const val NBT_RENDER_STATE_KEY = "k"
        const val NBT_RENDER_STATE_KIND = "t"
        const val NBT_RENDER_STATE_BYTES = "b"
        const val NBT_PARENT_UUID = "MobSysParent"
        /** NBT type id of a compound tag. */
        const val NBT_TAG_COMPOUND = 10

        /** Longest a corpse is held before it is removed regardless of auras. */
        const val MAX_DEATH_HOLD_TICKS = 400

        /** The most distinct render-state slots one mob's map may hold. */
        const val MAX_RENDER_STATE_ENTRIES = 128

        // Render-state kinds. Stored in NBT, so their values must not change.
        const val KIND_BONE_VISIBILITY = 0
        const val KIND_BODY_CLAMP = 1
        const val KIND_LOCK_MODEL = 2
        const val KIND_DEFAULT_ANIMATION = 3
        const val KIND_BONE_TINT = 4
        const val KIND_BONE_BRIGHTNESS = 5
        const val KIND_ENTITY_SCALE = 6
        const val KIND_CULL_CONFIG = 7
        const val KIND_RENDER_INIT = 8

        /** Resolved clips keyed by "modelId#first alias". Never invalidated. */
        private val clipCache: MutableMap<String, ResolvedClip> = ConcurrentHashMap()

        private val DEATH_CLIP_ALIASES = ClipAliases.DEATH

        /** Stable kind id for a render-state packet, or null if it cannot be saved. */
        fun renderStateKind(packet: IMessage): Int? = when (packet) {
            is SetBoneVisibilityPacket -> KIND_BONE_VISIBILITY
            is BodyClampPacket -> KIND_BODY_CLAMP
            is LockModelPacket -> KIND_LOCK_MODEL
            is SetDefaultAnimationPacket -> KIND_DEFAULT_ANIMATION
            is SetBoneTintPacket -> KIND_BONE_TINT
            is SetBoneBrightnessPacket -> KIND_BONE_BRIGHTNESS
            is SetEntityScalePacket -> KIND_ENTITY_SCALE
            is CullConfigPacket -> KIND_CULL_CONFIG
            is RenderInitPacket -> KIND_RENDER_INIT
            else -> null
        }

        /**
         * Must stay the inverse of renderStateKind, or saved slots come back as the wrong packet
         * or not at all.
         */
        fun newRenderState(kind: Int): IMessage? = when (kind) {
            KIND_BONE_VISIBILITY -> SetBoneVisibilityPacket()
            KIND_BODY_CLAMP -> BodyClampPacket()
            KIND_LOCK_MODEL -> LockModelPacket()
            KIND_DEFAULT_ANIMATION -> SetDefaultAnimationPacket()
            KIND_BONE_TINT -> SetBoneTintPacket()
            KIND_BONE_BRIGHTNESS -> SetBoneBrightnessPacket()
            KIND_ENTITY_SCALE -> SetEntityScalePacket()
            KIND_CULL_CONFIG -> CullConfigPacket()
            KIND_RENDER_INIT -> RenderInitPacket()
            else -> null
        }

        fun encodeRenderState(packet: IMessage): ByteArray {
            val buf = Unpooled.buffer()
            packet.toBytes(buf)
            // Copies exactly the bytes toBytes wrote.
            return ByteArray(buf.readableBytes()).also { buf.readBytes(it) }
        }

        fun decodeRenderState(kind: Int, bytes: ByteArray): IMessage? {
            // A packet whose toBytes writes nothing is saved with empty bytes and is never
            // restored.
            if (bytes.isEmpty()) return null
            val packet = newRenderState(kind) ?: return null
            return try {
                packet.fromBytes(Unpooled.wrappedBuffer(bytes))
                packet
            } catch (e: Exception) {
                // An unreadable slot is dropped rather than failing the load.
                MobSystemMod.LOG.warn("[render-state] dropping unreadable saved packet of kind {}", kind, e)
                null
            }
        }

        /** Points a stored packet at the mob's current entity id. */
        fun retargetRenderState(packet: IMessage, entityId: Int) {
            // Packet types not listed keep their old entity id.
            when (packet) {
                is SetBoneVisibilityPacket -> packet.entityId = entityId
                is BodyClampPacket -> packet.entityId = entityId
                is LockModelPacket -> packet.entityId = entityId
                is SetDefaultAnimationPacket -> packet.entityId = entityId
                is SetBoneTintPacket -> packet.entityId = entityId
                is SetBoneBrightnessPacket -> packet.entityId = entityId
                is SetEntityScalePacket -> packet.entityId = entityId
                is CullConfigPacket -> packet.entityId = entityId
                is RenderInitPacket -> packet.entityId = entityId
            }
        }

        /** Returns the first clip among [aliases] that the model authors, with
         * its length in ticks. Tries the model id as given, then lowercased.
         *
         * The result is cached whether or not anything was found, so a model
         * without the clip is not re-read from the jar every time.
         *
         * Keyed on the alias list's head: a caller that resolves through a
         * different list with the same head would read the cached clip of the
         * first list. */
        fun resolveClip(modelId: String, aliases: List<String>): ResolvedClip {
            // For example, model "Golem" resolved through aliases starting with "spawn" is cached
            // under "Golem#spawn".
            val key = "$modelId#${aliases.firstOrNull() ?: ""}"
            clipCache[key]?.let { return it }
            // distinct avoids reading the same file twice when the id is already lowercase.
            val resolved = listOf(modelId, modelId.lowercase())
                .distinct()
                .firstNotNullOfOrNull { id -> readClip(id, aliases).takeIf { it.ticks > 0 } }
                ?: NO_CLIP
            clipCache[key] = resolved
            return resolved
        }

        private fun readClip(modelId: String, aliases: List<String>): ResolvedClip {
            // Every model is looked up under this one asset namespace and file suffix.
            val path = "assets/borealis_expedition/animations/$modelId.animation.json"
            val raw = readResource(path) ?: return NO_CLIP
            return try {
                val root = JsonParser().parse(raw).asJsonObject
                val animations = root.getAsJsonObject("animations") ?: return NO_CLIP
                // First authored alias wins, in list order.
                val name = aliases.firstOrNull { animations.getAsJsonObject(it) != null }
                    ?: return NO_CLIP
                val entry = animations.getAsJsonObject(name)
                // A clip without animation_length counts as absent.
                val lengthSec = entry.get("animation_length")?.asDouble ?: return NO_CLIP
                // Round up to whole ticks, never below one.
                ResolvedClip(name, (kotlin.math.ceil(lengthSec * 20.0)).toInt().coerceAtLeast(1))
            } catch (e: Exception) {
                // Malformed JSON counts as no clip, and resolveClip caches that result too.
                NO_CLIP
            }
        }

        private fun readResource(path: String): String? {
            val stream = LifecycleHook::class.java.classLoader.getResourceAsStream(path)
                ?: return null
            // The stream is closed even if reading fails.
            return stream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
    }

    /** The corpse is held while any animation aura runs on the mob. */
    fun shouldPauseDeath(): Boolean {
        return AnimAuraQuery.current.count(mob as EntityLivingBase) > 0
    }

    fun deathTick(isRemote: Boolean): DeathTick {
        if (isRemote) return DeathTick.PAUSE
        // Release comes only when no aura holds the corpse and the automatic hold has run out. A
        // corpse held at least one tick is removed rather than handed back to vanilla death.
        if (!shouldPauseDeath() && autoDeathHoldTicks <= 0) {
            return if (deathWasPaused) {
                // A held corpse is removed instead of running vanilla death.
                removeNow()
            } else DeathTick.RUN_VANILLA
        }
        // 400 ticks is twenty seconds of holding, counted across aura and automatic holds.
        if (deathHeldTicks >= MAX_DEATH_HOLD_TICKS) {
            if (!deathCapWarned) {
                deathCapWarned = true
                MobSystemMod.LOG.warn(
                    "[death] {} held its corpse for {} ticks — capping and removing. " +
                        "A death-animation aura is re-arming itself.",
                    mob.definition.id, deathHeldTicks,
                )
            }
            return removeNow()
        }
        deathHeldTicks++
        deathWasPaused = true
        // The automatic hold counts down the death clip's length.
        if (autoDeathHoldTicks > 0) --autoDeathHoldTicks
        return DeathTick.PAUSE
    }

    /** Cancels the mob's animation auras and asks for immediate removal. */
    private fun removeNow(): DeathTick {
        (mob as? EntityLivingBase)?.let {
            AnimAuraQuery.current.cancelAnimAuras(it)
        }
        return DeathTick.REMOVE_NOW
    }

    /** The death clip's authored length, or zero when the model authors none. */
    private fun deathAnimDurationTicks(): Int {
        // Falls back to the definition id when no model id is set. This differs from the spawn
        // clip, which uses the active model id.
        return resolveClip(mob.definition.modelId ?: mob.definition.id, DEATH_CLIP_ALIASES).ticks
    }
}

/**
 * Zero ticks marks "no clip". Callers test ticks and never the name.
 */
private val NO_CLIP = ResolvedClip("", 0)

/**
 * 200 ticks is 10 seconds at 20 ticks per second.
 */
private const val REGEN_OOC_DELAY_TICKS = 200     // out-of-combat regen delay, in ticks
/**
 * Example: 5% of 40 max health is 2.
 */
private const val REGEN_OOC_PCT = 0.05f           // out-of-combat regen, fraction of max health
private const val REGEN_COMBAT_PCT = 0.01f        // in-combat regen, fraction of max health
