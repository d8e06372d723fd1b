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
    var shrinePos: BlockPos = BlockPos.ORIGIN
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
        get() = dataManager[SCALE]
        set(value) {
            dataManager[SCALE] = value
            applyScale(value)
        }

    init {
        setSize(SIZE, SIZE)
        hasNoGravity = true
        // noClip lets the arc pass through blocks without being stopped by collisions.
        noClip = true
        isImmuneToFire = true
    }

    constructor(world: World, shrinePos: BlockPos, shrineDimension: Int) : this(world) {
        // Stored immutable, so later changes to a MutableBlockPos argument cannot move it.
        this.shrinePos = shrinePos.toImmutable()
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
        setPosition(from.x, from.y, from.z)
        motionX = 0.0; motionY = 0.0; motionZ = 0.0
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
        motionX = next.x - posX; motionY = next.y - posY; motionZ = next.z - posZ
        setPosition(next.x, next.y, next.z)
        if (flightProgress >= flightTicks) {
            // Land – clear motion and let the hover logic settle the orb.
            motionX = 0.0; motionY = 0.0; motionZ = 0.0
            // Forces a fresh ground scan from the landing spot instead of reusing a height from
            // before launch.
            hoverY = null
        }
    }

    /**
     * The base Entity constructor calls this before the subclass init, so the key must be
     * registered here.
     */
    override fun entityInit() {
        // Default render scale.
        dataManager.register(SCALE, 1.0f)
    }

    /** Rolls a per-orb size: uniform in `[1 - variance, 1 + variance]`. */
    fun rollScale(random: Random, variance: Double) {
        // nextDouble is in [0, 1), so variance 0.2 gives a scale in [0.8, 1.2).
        val scale = 1.0 + (random.nextDouble() * 2.0 - 1.0) * variance
        this.scale = scale.toFloat()
    }

    override fun notifyDataManagerChange(key: DataParameter<*>) {
        super.notifyDataManagerChange(key)
        // Clients get scale changes only through this listener, so their hitbox follows the synced
        // value.
        if (key == SCALE) applyScale(scale)
    }

    /** Syncs the hitbox to the render scale so size actually affects pickup. */
    private fun applyScale(value: Float) {
        setSize(SIZE * value, SIZE * value)
        // Re-anchor the (now larger/smaller) box around the current position.
        setPosition(posX, posY, posZ)
    }

    /** Client-side smooth movement – stores the tracker position as a target
     * that the orb approaches over the given number of ticks. */
    @SideOnly(Side.CLIENT)
    override fun setPositionAndRotationDirect(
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
        setRotation(yaw, pitch)
    }

    private fun clientMove() {
        if (interpSteps > 0) {
            // interpStep divides the remaining gap evenly: from 0 toward 3 over 3 steps, the orb
            // goes to 1, then 2, then 3.
            posX = interpStep(posX, interpX, interpSteps)
            posY = interpStep(posY, interpY, interpSteps)
            posZ = interpStep(posZ, interpZ, interpSteps)
            interpSteps -= 1
        } else if (motionX != 0.0 || motionY != 0.0 || motionZ != 0.0) {
            posX += motionX; posY += motionY; posZ += motionZ
        } else {
            // Nothing to do, so the bounding box is left as it is.
            return
        }
        setPosition(posX, posY, posZ)
    }

    override fun onUpdate() {
        super.onUpdate()
        // Client-side: smoothly advance any in-flight position interpolation. No
        // gameplay logic runs client-side.
        if (world.isRemote) { clientMove(); return }

        // Runs before any movement or pickup, so an expired orb is never collected on its final
        // tick.
        if (despawnAt != NO_DESPAWN && world.totalWorldTime >= despawnAt) {
            setDead()
            return
        }
        // Follow the launch arc while flying, otherwise hover above the ground.
        // Pickup is only live for orbs without a scheduled despawn.
        if (isFlying) stepFlight() else drift()
        // An orb with any scheduled despawn time can never be collected.
        if (despawnAt == NO_DESPAWN) checkTouch()
        if (ticksExisted % TRAIL_TICKS == 0) emitTrail()
    }

    /**
     * Settles the orb toward [hoverY] (1 block above the ground below it).
     */
    private fun drift() {
        val target = hoverY ?: findHoverY().also { hoverY = it }
        val delta = target - posY
        if (abs(delta) < SETTLED) return
        // A gap of 1.0 moves 0.12 this tick; a gap of 3.0 would be 0.36 but is clamped to 0.2.
        val step = (delta * DRIFT_RATE).coerceIn(-MAX_DRIFT, MAX_DRIFT)
        setPosition(posX, posY + step, posZ)
    }

    /** Walks down to the first block with a collision box and returns a height
     * one block above its top; falls back to the current Y. */
    private fun findHoverY(): Double {
        val cursor = BlockPos.MutableBlockPos(BlockPos(posX, posY, posZ))
        repeat(GROUND_SCAN) {
            // Stops at y ≤ 0, and the result is cached in hoverY, so a failed scan holds the orb
            // at its current height until it lands again or reloads.
            if (cursor.y <= 0) return posY
            val state = world.getBlockState(cursor)
            val box = state.getCollisionBoundingBox(world, cursor)
            // A box with maxY 0 gives no support, so the scan keeps going down past it.
            if (box != null && box.maxY > 0.0) {
                return cursor.y + box.maxY + HOVER_HEIGHT
            }
            cursor.move(EnumFacing.DOWN)
        }
        return posY
    }

    /** Detects a touching player and routes them through [ShrineOrbHooks]. */
    private fun checkTouch() {
        val touchers = world.getEntitiesWithinAABB(
            EntityPlayer::class.java,
            entityBoundingBox
        ) { it != null && it.isEntityAlive && !it.isSpectator }
        for (player in touchers) {
            val hit = ShrineOrbHooks.current
            // The first player whose collect succeeds gets the orb; the orb dies and no other
            // player is tried.
            if (hit.collect(this, player)) {
                // Subtracting two uniform floats keeps the pitch within 1.1 ± 0.35, and values
                // near 1.1 are most likely.
                val pitch = PICKUP_PITCH + (rand.nextFloat() - rand.nextFloat()) * PICKUP_PITCH_JITTER
                // A null player means everyone nearby hears the sound, the collector included.
                world.playSound(
                    null,
                    posX, posY, posZ,
                    SoundEvents.ENTITY_EXPERIENCE_ORB_PICKUP,
                    SoundCategory.PLAYERS,
                    PICKUP_VOLUME,
                    pitch
                )
                setDead()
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
            posX,
            posY + height / 2.0,
            posZ,
            TRAIL_RGB,
            -1,
            false,
            TRAIL_SPREAD,
            TRAIL_SPREAD
        )
        ModNetwork.sendToTracking(packet, this)
    }

    override fun attackEntityFrom(source: DamageSource, amount: Float): Boolean = false
    /**
     * Returning true makes a player's melee hit stop before it does anything to the orb.
     */
    override fun hitByEntity(entity: Entity): Boolean = true
    override fun canBeCollidedWith(): Boolean = false
    override fun canBePushed(): Boolean = false
    override fun canBeAttackedWithItem(): Boolean = false

    @SideOnly(Side.CLIENT)
    override fun isInRangeToRenderDist(distance: Double): Boolean =
        distance < RENDER_DISTANCE * RENDER_DISTANCE

    /**
     * Returning false leaves the orb out of chunk saves.
     */
    override fun writeToNBTOptional(compound: NBTTagCompound): Boolean = false

    override fun readEntityFromNBT(compound: NBTTagCompound) {
        shrinePos = BlockPos(compound.getInteger(NBT_X), compound.getInteger(NBT_Y), compound.getInteger(NBT_Z))
        shrineDimension = compound.getInteger(NBT_DIM)
        // Without the key the orb never self-despawns. writeEntityToNBT always writes it, even
        // when it is NO_DESPAWN.
        despawnAt = if (compound.hasKey(NBT_DESPAWN_AT)) compound.getLong(NBT_DESPAWN_AT) else NO_DESPAWN
        if (compound.hasKey(NBT_SCALE)) scale = compound.getFloat(NBT_SCALE)
        // The stored position may differ from the one the cache was built at, so the rest height
        // is found again.
        hoverY = null
        // Re-hydrate any in-flight arc so an orb that unloaded mid-flight resumes
        // its path instead of snapping to rest.
        if (compound.hasKey(NBT_FLIGHT_TO)) {
            flightFrom = readVec(compound.getCompoundTag(NBT_FLIGHT_FROM))
            flightTo = readVec(compound.getCompoundTag(NBT_FLIGHT_TO))
            flightTicks = compound.getInteger(NBT_FLIGHT_TICKS)
            flightProgress = compound.getInteger(NBT_FLIGHT_PROGRESS)
            flightApex = if (compound.hasKey(NBT_FLIGHT_APEX)) compound.getDouble(NBT_FLIGHT_APEX) else ARC_APEX
        } else {
            flightFrom = null; flightTo = null; flightTicks = 0; flightProgress = 0
        }
    }

    override fun writeEntityToNBT(compound: NBTTagCompound) {
        compound.setInteger(NBT_X, shrinePos.x)
        compound.setInteger(NBT_Y, shrinePos.y)
        compound.setInteger(NBT_Z, shrinePos.z)
        compound.setInteger(NBT_DIM, shrineDimension)
        compound.setLong(NBT_DESPAWN_AT, despawnAt)
        compound.setFloat(NBT_SCALE, scale)
        // Persist any launch arc so a reload mid-flight resumes the path from
        // `flightProgress` instead of teleporting to the final target.
        val from = flightFrom; val to = flightTo
        if (from != null && to != null) {
            compound.setTag(NBT_FLIGHT_FROM, writeVec(from))
            compound.setTag(NBT_FLIGHT_TO, writeVec(to))
            compound.setInteger(NBT_FLIGHT_TICKS, flightTicks)
            compound.setInteger(NBT_FLIGHT_PROGRESS, flightProgress)
            compound.setDouble(NBT_FLIGHT_APEX, flightApex)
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
        val SCALE: DataParameter<Float> = EntityDataManager.createKey(EntityShrineOrb::class.java, DataSerializers.FLOAT)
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
            val rise = to.y - from.y
            val peak = max(from.y, to.y) + apex
            val apexHeight = peak - from.y
            // Choosing a so the vertex height is exactly apexHeight gives a² + (4·apexHeight −
            // 2·rise)·a + rise² = 0; the minus root is the one whose vertex falls inside t ∈ [0,
            // 1]. Both sqrt factors are non-negative when apex ≥ 0. Example: from.y 64, to.y 64,
            // apex 2 gives a = -8, b = 8, so y(0.5) = 66.
            val a = -(2.0 * apexHeight - rise) - 2.0 * sqrt(apexHeight * (apexHeight - rise))
            // Forces y(1) = from.y + rise, so the curve ends on to.y.
            val b = rise - a
            return Vec3d(
                from.x + (to.x - from.x) * t,
                from.y + b * t + a * t * t,
                from.z + (to.z - from.z) * t
            )
        }

        private fun writeVec(v: Vec3d): NBTTagCompound = NBTTagCompound().apply {
            setDouble("X", v.x); setDouble("Y", v.y); setDouble("Z", v.z)
        }

        private fun readVec(tag: NBTTagCompound): Vec3d =
            Vec3d(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"))
    }
}
