package gg.selleria.mobsystem.entity.shrine

import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.packet.ParticleEmitPacket

import java.util.Random

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.SoundEvents
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.DamageSource
import net.minecraft.util.EnumFacing
import net.minecraft.util.SoundCategory
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/**
 * Collectable orb spawned by a shrine. It follows a launch arc, then hovers
 * above the ground below it until it is picked up or its scheduled despawn
 * time passes. Touching it hands the pickup to [ShrineOrbHooks].
 */
class EntityShrineOrb(world: World) : Entity(world) {

    /** Position of the shrine that owns this orb. */
    var shrinePos: BlockPos = BlockPos.field_177992_a
        private set
    var shrineDimension: Int = 0
        private set

    /** World time when the orb self-despawns, or [NO_DESPAWN]. */
    var despawnAt: Long = NO_DESPAWN
        private set

    /** Cached rest height, found once from the ground below the orb. */
    private var hoverY: Double? = null

    /** Flight plan along a parabolic arc. */
    var flightFrom: Vec3d? = null
        private set
    var flightTo: Vec3d? = null
        private set
    var flightTicks: Int = 0
        private set
    var flightProgress: Int = 0
        private set
    /** Peak height above the highest endpoint – drives the ballistic `a` term. */
    var flightApex: Double = 2.0
        private set

    /** Client-side interpolation target – set by [setPositionAndRotationDirect]
     * so the orb glides to its next position instead of teleporting per packet. */
    private var interpX = 0.0
    private var interpY = 0.0
    private var interpZ = 0.0
    private var interpSteps = 0

    /**
     * This is false after a flight completes and false when no flight was set, so the orb hovers
     * in both cases.
     */
    val isFlying: Boolean get() = flightTo != null && flightProgress < flightTicks

    /**
     * Render scale, synchronized to all clients via entity data. Applied to the
     * hitbox too, so a larger orb is also easier to pick up.
     */
    var scale: Float
        get() = field_70180_af.func_187225_a(SCALE)
        set(value) {
            field_70180_af.func_187227_b(SCALE, value)
            applyScale(value)
        }

    init {
        func_70105_a(SIZE, SIZE)
        func_189654_d(true)
        // noClip lets the arc pass through blocks without being stopped by collisions.
        field_70145_X = true
        field_70178_ae = true
    }

    constructor(world: World, shrinePos: BlockPos, shrineDimension: Int) : this(world) {
        // Stored immutable, so later changes to a MutableBlockPos argument cannot move it.
        this.shrinePos = shrinePos.func_185334_h()
        this.shrineDimension = shrineDimension
    }

    fun scheduleDespawn(worldTime: Long) {
        despawnAt = worldTime
    }

    /** Starts a parabolic flight from [from] to [to] lasting [ticks] ticks. */
    fun launch(from: Vec3d, to: Vec3d, ticks: Int, apex: Double = ARC_APEX) {
        flightFrom = from; flightTo = to
        flightTicks = ticks.coerceAtLeast(1)
        flightProgress = 0
        flightApex = apex
        // Snap onto the launch point so the first tick has a valid delta.
        func_70107_b(from.field_72450_a, from.field_72448_b, from.field_72449_c)
        field_70159_w = 0.0; field_70181_x = 0.0; field_70179_y = 0.0
    }

    /**
     * Advances the server-side arc one tick. Sets a delta-per-tick motion derived
     * from the parabolic step.
     */
    fun stepFlight() {
        val from = flightFrom ?: return
        val to = flightTo ?: return
        if (flightProgress >= flightTicks) return
        flightProgress += 1
        // The last tick lands exactly on [to] rather than on a computed arc point, so rounding
        // never leaves the orb short.
        val next = if (flightProgress >= flightTicks) to
            else arcPoint(from, to, flightProgress.toDouble() / flightTicks, flightApex)
        // Motion is the per-tick delta, set before moving, so clients can extrapolate with it in
        // clientMove between tracker updates.
        field_70159_w = next.field_72450_a - field_70165_t; field_70181_x = next.field_72448_b - field_70163_u; field_70179_y = next.field_72449_c - field_70161_v
        func_70107_b(next.field_72450_a, next.field_72448_b, next.field_72449_c)
        if (flightProgress >= flightTicks) {
            // Land – clear motion and let the hover logic settle the orb.
            field_70159_w = 0.0; field_70181_x = 0.0; field_70179_y = 0.0
            // Forces a fresh ground scan from the landing spot instead of reusing a height from
            // before launch.
            hoverY = null
        }
    }

    /**
     * The base Entity constructor calls this before the subclass init, so the key must be
     * registered here.
     */
    override fun func_70088_a() {
        // Default render scale.
        field_70180_af.func_187214_a(SCALE, 1.0f)
    }

    /** Rolls a per-orb size: uniform in `[1 - variance, 1 + variance]`. */
    fun rollScale(random: Random, variance: Double) {
        // nextDouble is in [0, 1), so variance 0.2 gives a scale in [0.8, 1.2).
        val scale = 1.0 + (random.nextDouble() * 2.0 - 1.0) * variance
        this.scale = scale.toFloat()
    }

    override fun func_184206_a(key: DataParameter<*>) {
        super.func_184206_a(key)
        // Clients get scale changes only through this listener, so their hitbox follows the synced
        // value.
        if (key == SCALE) applyScale(scale)
    }

    /** Syncs the hitbox to the render scale so size actually affects pickup. */
    private fun applyScale(value: Float) {
        func_70105_a(SIZE * value, SIZE * value)
        // Re-anchor the (now larger/smaller) box around the current position.
        func_70107_b(field_70165_t, field_70163_u, field_70161_v)
    }

    /** Client-side smooth movement – stores the tracker position as a target
     * that the orb approaches over the given number of ticks. */
    @SideOnly(Side.CLIENT)
    override fun func_180426_a(
        x: Double,
        y: Double,
        z: Double,
        yaw: Float,
        pitch: Float,
        posRotationIncrements: Int,
        teleport: Boolean
    ) {
        interpX = x; interpY = y; interpZ = z
        // At least one step, so a zero increment still lands on the target next tick.
        interpSteps = posRotationIncrements.coerceAtLeast(1)
        func_70101_b(yaw, pitch)
    }

    private fun clientMove() {
        if (interpSteps > 0) {
            // interpStep divides the remaining gap evenly: from 0 toward 3 over 3 steps, the orb
            // goes to 1, then 2, then 3.
            field_70165_t = interpStep(field_70165_t, interpX, interpSteps)
            field_70163_u = interpStep(field_70163_u, interpY, interpSteps)
            field_70161_v = interpStep(field_70161_v, interpZ, interpSteps)
            interpSteps -= 1
        } else if (field_70159_w != 0.0 || field_70181_x != 0.0 || field_70179_y != 0.0) {
            field_70165_t += field_70159_w; field_70163_u += field_70181_x; field_70161_v += field_70179_y
        } else {
            // Nothing to do, so the bounding box is left as it is.
            return
        }
        func_70107_b(field_70165_t, field_70163_u, field_70161_v)
    }

    override fun func_70071_h_() {
        super.func_70071_h_()
        // Client-side: smoothly advance any in-flight position interpolation. No
        // gameplay logic runs client-side.
        if (field_70170_p.field_72995_K) { clientMove(); return }

        // Runs before any movement or pickup, so an expired orb is never collected on its final
        // tick.
        if (despawnAt != NO_DESPAWN && field_70170_p.func_82737_E() >= despawnAt) {
            func_70106_y()
            return
        }
        // Follow the launch arc while flying, otherwise hover above the ground.
        if (isFlying) stepFlight() else drift()
        // Pickup is live until the scheduled despawn time, if any.
        checkTouch()
        if (field_70173_aa % TRAIL_TICKS == 0) emitTrail()
    }

    /**
     * Settles the orb toward [hoverY] (1 block above the ground below it).
     */
    private fun drift() {
        val target = hoverY ?: findHoverY().also { hoverY = it }
        val delta = target - field_70163_u
        if (abs(delta) < SETTLED) return
        // A gap of 1.0 moves 0.12 this tick; a gap of 3.0 would be 0.36 but is clamped to 0.2.
        val step = (delta * DRIFT_RATE).coerceIn(-MAX_DRIFT, MAX_DRIFT)
        func_70107_b(field_70165_t, field_70163_u + step, field_70161_v)
    }

    /** Walks down to the first block with a collision box and returns a height
     * one block above its top; falls back to the current Y. */
    private fun findHoverY(): Double {
        val cursor = BlockPos.MutableBlockPos(BlockPos(field_70165_t, field_70163_u, field_70161_v))
        repeat(GROUND_SCAN) {
            // Stops at y ≤ 0, and the result is cached in hoverY, so a failed scan holds the orb
            // at its current height until it lands again or reloads.
            if (cursor.func_177956_o() <= 0) return field_70163_u
            val state = field_70170_p.func_180495_p(cursor)
            val box = state.func_185890_d(field_70170_p, cursor)
            // A box with maxY 0 gives no support, so the scan keeps going down past it.
            if (box != null && box.field_72337_e > 0.0) {
                return cursor.func_177956_o() + box.field_72337_e + HOVER_HEIGHT
            }
            cursor.func_189536_c(EnumFacing.DOWN)
        }
        return field_70163_u
    }

    /** Detects a touching player and routes them through [ShrineOrbHooks]. */
    private fun checkTouch() {
        val touchers = field_70170_p.func_175647_a(
            EntityPlayer::class.java,
            func_174813_aQ()
        ) { it != null && it.func_70089_S() && !it.func_175149_v() }
        for (player in touchers) {
            val hooks = ShrineOrbHooks.current
            // The first player whose collect succeeds gets the orb; the orb dies and no other
            // player is tried.
            if (hooks.collect(this, player)) {
                // Subtracting two uniform floats keeps the pitch within 1.1 ± 0.35, and values
                // near 1.1 are most likely.
                val pitch = PICKUP_PITCH + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * PICKUP_PITCH_JITTER
                // A null player means everyone nearby hears the sound, the collector included.
                field_70170_p.func_184148_a(
                    null,
                    field_70165_t, field_70163_u, field_70161_v,
                    SoundEvents.field_187604_bf,
                    SoundCategory.PLAYERS,
                    PICKUP_VOLUME,
                    pitch
                )
                func_70106_y()
                return
            }
        }
    }

    /** Sends a reddust trail at the orb's centre to players tracking it. */
    private fun emitTrail() {
        val packet = ParticleEmitPacket(
            -1,
            "reddust",
            TRAIL_AMOUNT,
            1.0,
            0.0,
            field_70165_t,
            field_70163_u + field_70131_O / 2.0,
            field_70161_v,
            TRAIL_RGB,
            -1,
            false,
            TRAIL_SPREAD,
            TRAIL_SPREAD
        )
        ModNetwork.sendToTracking(packet, this)
    }

    override fun func_70097_a(source: DamageSource, amount: Float): Boolean = false
    /**
     * Returning true makes a player's melee hit stop before it does anything to the orb.
     */
    override fun func_85031_j(entity: Entity): Boolean = true
    override fun func_70067_L(): Boolean = false
    override fun func_70104_M(): Boolean = false
    override fun func_70075_an(): Boolean = false

    @SideOnly(Side.CLIENT)
    override fun func_70112_a(distance: Double): Boolean =
        distance < RENDER_DISTANCE * RENDER_DISTANCE

    /**
     * Returning false leaves the orb out of chunk saves.
     */
    override fun func_70039_c(compound: NBTTagCompound): Boolean = false

    override fun func_70037_a(compound: NBTTagCompound) {
        shrinePos = BlockPos(compound.func_74762_e(NBT_X), compound.func_74762_e(NBT_Y), compound.func_74762_e(NBT_Z))
        shrineDimension = compound.func_74762_e(NBT_DIM)
        // Without the key the orb never self-despawns. writeEntityToNBT always writes it, even
        // when it is NO_DESPAWN.
        despawnAt = if (compound.func_74764_b(NBT_DESPAWN_AT)) compound.func_74763_f(NBT_DESPAWN_AT) else NO_DESPAWN
        if (compound.func_74764_b(NBT_SCALE)) scale = compound.func_74760_g(NBT_SCALE)
        // The stored position may differ from the one the cache was built at, so the rest height
        // is found again.
        hoverY = null
        // Re-hydrate any in-flight arc so an orb that unloaded mid-flight resumes
        // its path instead of snapping to rest.
        if (compound.func_74764_b(NBT_FLIGHT_TO)) {
            flightFrom = readVec(compound.func_74775_l(NBT_FLIGHT_FROM))
            flightTo = readVec(compound.func_74775_l(NBT_FLIGHT_TO))
            flightTicks = compound.func_74762_e(NBT_FLIGHT_TICKS)
            flightProgress = compound.func_74762_e(NBT_FLIGHT_PROGRESS)
            flightApex = if (compound.func_74764_b(NBT_FLIGHT_APEX)) compound.func_74769_h(NBT_FLIGHT_APEX) else ARC_APEX
        } else {
            flightFrom = null; flightTo = null; flightTicks = 0; flightProgress = 0
        }
    }

    override fun func_70014_b(compound: NBTTagCompound) {
        compound.func_74768_a(NBT_X, shrinePos.func_177958_n())
        compound.func_74768_a(NBT_Y, shrinePos.func_177956_o())
        compound.func_74768_a(NBT_Z, shrinePos.func_177952_p())
        compound.func_74768_a(NBT_DIM, shrineDimension)
        compound.func_74772_a(NBT_DESPAWN_AT, despawnAt)
        compound.func_74776_a(NBT_SCALE, scale)
        // Persist any launch arc so a reload mid-flight resumes the path from
        // `flightProgress` instead of teleporting to the final target.
        val from = flightFrom; val to = flightTo
        if (from != null && to != null) {
            compound.func_74782_a(NBT_FLIGHT_FROM, writeVec(from))
            compound.func_74782_a(NBT_FLIGHT_TO, writeVec(to))
            compound.func_74768_a(NBT_FLIGHT_TICKS, flightTicks)
            compound.func_74768_a(NBT_FLIGHT_PROGRESS, flightProgress)
            compound.func_74780_a(NBT_FLIGHT_APEX, flightApex)
        }
    }

    companion object {
        const val REGISTRY_NAME = "shrine_orb"
        const val ENTITY_ID = 44
        private const val TRAIL_TICKS = 4
        private const val TRAIL_AMOUNT = 2
        private const val TRAIL_SPREAD = 0.15
        /** Purple colour of the orb's trail. */
        private const val TRAIL_RGB = 0xAA33FF
        /** One block of clearance between the ground and the orb. */
        private const val HOVER_HEIGHT = 1.0
        /** How far below the orb we scan for the support block it rests over. */
        private const val GROUND_SCAN = 24
        /** Per-tick fraction of the remaining gap the orb closes (bigger = snappier). */
        private const val DRIFT_RATE = 0.12
        private const val MAX_DRIFT = 0.2
        /** Once the orb gets this close to its rest height it stops drifting. */
        private const val SETTLED = 0.01
        const val ORB_RGB = 0xAA33FF
        private const val PICKUP_VOLUME = 0.5f
        private const val PICKUP_PITCH = 1.1f
        private const val PICKUP_PITCH_JITTER = 0.35f
        const val NBT_X = "ShrineX"
        const val NBT_Y = "ShrineY"
        const val NBT_Z = "ShrineZ"
        const val NBT_DIM = "ShrineDim"
        const val NBT_DESPAWN_AT = "DespawnAt"
        /** NBT key for the render/collision scale. */
        const val NBT_SCALE = "Scale"
        val SCALE: DataParameter<Float> = EntityDataManager.func_187226_a(EntityShrineOrb::class.java, DataSerializers.field_187193_c)
        const val SIZE = 0.5f
        const val NBT_FLIGHT_FROM = "FlightFrom"
        const val NBT_FLIGHT_TO = "FlightTo"
        const val NBT_FLIGHT_TICKS = "FlightTicks"
        const val NBT_FLIGHT_PROGRESS = "FlightProgress"
        const val NBT_FLIGHT_APEX = "FlightApex"
        /** No self-despawn scheduled. */
        const val NO_DESPAWN = -1L

        /** Distance within which the orb is rendered. */
        private const val RENDER_DISTANCE = 64.0

        /** Default apex height above the higher endpoint of the arc. */
        const val ARC_APEX = 2.0

        /** Moves [current] a 1/[steps] fraction toward [target]; the last step
         * lands exactly on it. */
        fun interpStep(current: Double, target: Double, steps: Int): Double =
            if (steps <= 1) target else current + (target - current) / steps

        /**
         * Parabolic arc between two points used by the server's flight tick.
         * `t` ∈ [0, 1].
         */
        fun arcPoint(from: Vec3d, to: Vec3d, t: Double, apex: Double = ARC_APEX): Vec3d {
            val rise = to.field_72448_b - from.field_72448_b
            val peak = max(from.field_72448_b, to.field_72448_b) + apex
            val apexHeight = peak - from.field_72448_b
            // Choosing a so the vertex height is exactly apexHeight gives a² + (4·apexHeight −
            // 2·rise)·a + rise² = 0; the minus root is the one whose vertex falls inside t ∈ [0,
            // 1]. Both sqrt factors are non-negative when apex ≥ 0. Example: from.y 64, to.y 64,
            // apex 2 gives a = -8, b = 8, so y(0.5) = 66.
            val a = -(2.0 * apexHeight - rise) - 2.0 * sqrt(apexHeight * (apexHeight - rise))
            // Forces y(1) = from.y + rise, so the curve ends on to.y.
            val b = rise - a
            return Vec3d(
                from.field_72450_a + (to.field_72450_a - from.field_72450_a) * t,
                from.field_72448_b + b * t + a * t * t,
                from.field_72449_c + (to.field_72449_c - from.field_72449_c) * t
            )
        }

        private fun writeVec(v: Vec3d): NBTTagCompound = NBTTagCompound().apply {
            func_74780_a("X", v.field_72450_a); func_74780_a("Y", v.field_72448_b); func_74780_a("Z", v.field_72449_c)
        }

        private fun readVec(tag: NBTTagCompound): Vec3d =
            Vec3d(tag.func_74769_h("X"), tag.func_74769_h("Y"), tag.func_74769_h("Z"))
    }
}
