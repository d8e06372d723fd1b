/*
 * Holds a shrine multiblock's state machine (IDLE, ACTIVATING, CHARGING, WORKING), with its effect
 * and parameter, and keeps them saved and mirrored to clients. The begin/end methods make each
 * transition on the server only, clear challengeTag and call sync. The tick moves CHARGING to
 * WORKING after a configured count and hands IDLE and ACTIVATING ticks to
 * ShrineChallengeBridge.current. The full save and the client update tag both go through
 * writeShrine; the update tag leaves out the challenge. The GeckoLib predicate picks the looping
 * clip from the current state.
 */
package gg.selleria.mobsystem.tileentity

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.shrine.ShrineChallengeBridge
import gg.selleria.mobsystem.shrine.ShrineEffect
import gg.selleria.mobsystem.shrine.ShrineState
import gg.selleria.multiblock.api.MultiblockController
import gg.selleria.multiblock.api.MultiblockMaster
import gg.selleria.multiblock.api.MultiblockShape
import gg.selleria.multiblock.api.geo.GeoShapeLoader
import gg.selleria.multiblock.api.geo.Occupancy

import net.minecraft.block.state.IBlockState
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ITickable
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.builder.AnimationBuilder
import software.bernie.geckolib3.core.controller.AnimationController
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

/**
 * Master tile entity of a shrine multiblock. The server advances [state] and ships the result to the
 * client through [func_70296_d] + a block update. What runs during an activation is left to
 * [gg.selleria.mobsystem.shrine.ShrineChallengeBridge].
 */
class TileShrine : TileEntity(), ITickable, MultiblockMaster, IAnimatable {

    /**
     * The multiblock facet, bound to [SHAPE]. Its NBT is written and read in this tile entity's
     * [func_189515_b] / [func_145839_a], via [MultiblockController.writeNbt] / [MultiblockController.readNbt],
     * alongside the effect fields below.
     */
    @JvmField val multiblock = MultiblockController(this, SHAPE)
    /**
     * Returns the single controller built with SHAPE, so the controller and this tile entity
     * always agree on the shape.
     */
    override fun getMultiblock(): MultiblockController = multiblock

    /** The assigned effect, or `null` for an unassigned shrine. */
    var effect: ShrineEffect? = null
        set(value) {
            // Only func_70296_d runs here, with no block update, so clients learn of the change
            // only when sync runs, as in applyEffect. Reading NBT also goes through this setter.
            field = value
            func_70296_d()
        }

    /**
     * Changed only inside this class and saved by enum name, so renaming a constant breaks older
     * saves.
     */
    var state: ShrineState = ShrineState.IDLE
        private set

    /**
     * Counts server ticks spent in CHARGING; beginCharging resets it to 0.
     */
    var chargeTicks = 0
        private set

    /** Effect-specific parameter. */
    var param: Int = 0
        set(value) {
            field = value
            func_70296_d()
        }

    /**
     * The challenge compound last read from NBT; every transition clears it, so an old challenge
     * can't be written out for a new activation.
     */
    var challengeTag: NBTTagCompound? = null
        private set

    /** Whether a player may start an activation right now. */
    val usable: Boolean get() = state == ShrineState.IDLE

    /** Assigns the effect and its parameter and syncs them to clients. */
    fun applyEffect(effect: ShrineEffect, param: Int) {
        this.effect = effect
        this.param = param
        sync()
    }

    /**
     * Works only on the server and only from IDLE; returns true when the transition happened.
     */
    fun beginActivating(): Boolean {
        val world = field_145850_b ?: return false
        if (world.field_72995_K || state != ShrineState.IDLE) return false

        state = ShrineState.ACTIVATING
        challengeTag = null
        sync()
        return true
    }

    /** Returns an activating shrine to idle. */
    fun endActivating(): Boolean {
        val world = field_145850_b ?: return false
        if (world.field_72995_K || state != ShrineState.ACTIVATING) return false

        state = ShrineState.IDLE
        challengeTag = null
        sync()
        return true
    }

    /** Starts charging from idle or activating; server side only. */
    fun beginCharging(): Boolean {
        val world = field_145850_b ?: return false
        if (world.field_72995_K) return false

        // CHARGING and WORKING are refused, so a charge already running is never restarted.
        if (state != ShrineState.IDLE && state != ShrineState.ACTIVATING) return false

        state = ShrineState.CHARGING
        chargeTicks = 0
        challengeTag = null
        sync()
        return true
    }

    override fun func_73660_a() {
        val world = field_145850_b ?: return
        if (world.field_72995_K) return

        when (state) {
            ShrineState.CHARGING -> {
                // With a configured chargeTicks of 100, the counter hits 100 on the 100th CHARGING
                // tick and the shrine switches to WORKING; a value of 1 or less switches on the
                // first tick.
                chargeTicks++
                if (chargeTicks < MobSystemConfig.Shrines.chargeTicks) return
                state = ShrineState.WORKING
                // Counter increments are not synced; clients see only the switch to WORKING.
                sync()
            }
            // The bridge drives the activation; WORKING has no per-tick work here.
            ShrineState.ACTIVATING -> ShrineChallengeBridge.current.tick(this)
            ShrineState.IDLE -> ShrineChallengeBridge.current.tickIdle(this)
            else -> Unit
        }
    }

    /** A shrine saved mid-activation comes back idle. */
    override fun onLoad() {
        val world = field_145850_b ?: return
        if (world.field_72995_K) return

        if (state == ShrineState.ACTIVATING) {
            MobSystemMod.LOG.info("[Shrine] shrine at {} was activating when saved; back to idle", field_174879_c)
            state = ShrineState.IDLE
            challengeTag = null
            // Uses func_70296_d rather than sync, so no block update is sent from onLoad.
            func_70296_d()
        }
        // Runs on every server-side load, after any reset to IDLE.
        ShrineChallengeBridge.current.onLoaded(this)
    }

    /** Tells the challenge bridge that this shrine is gone. */
    override fun func_145843_s() {
        // Both func_145843_s and onChunkUnload end in onRemoved, so the bridge can't tell a
        // removed shrine from an unloaded one.
        super.func_145843_s()
        notifyChallengeRemoved()
    }

    override fun onChunkUnload() {
        super.onChunkUnload()
        notifyChallengeRemoved()
    }

    private fun notifyChallengeRemoved() {
        val world = field_145850_b ?: return
        if (!world.field_72995_K) ShrineChallengeBridge.current.onRemoved(this)
    }

    /**
     * Passing the same block state as old and new sends a block update without changing the block,
     * so clients get the tile data from func_189517_E_.
     */
    private fun sync() {
        func_70296_d()
        val world = field_145850_b ?: return
        val blockState = world.func_180495_p(field_174879_c)
        world.func_184138_a(field_174879_c, blockState, blockState, BLOCK_UPDATE_AND_NOTIFY)
    }

    override fun func_145839_a(compound: NBTTagCompound) {
        super.func_145839_a(compound)
        // A missing key leaves the shrine unassigned; a missing state key falls back to IDLE.
        effect = if (compound.func_74764_b(NBT_EFFECT)) ShrineEffect.byId(compound.func_74779_i(NBT_EFFECT)) else null
        state = if (compound.func_74764_b(NBT_STATE)) ShrineState.byName(compound.func_74779_i(NBT_STATE)) else ShrineState.IDLE
        chargeTicks = compound.func_74762_e(NBT_CHARGE_TICKS)
        param = compound.func_74762_e(NBT_PARAM)
        // The challenge is read only if it is stored as a compound tag.
        challengeTag = if (compound.func_150297_b(NBT_CHALLENGE, NBT_TYPE_COMPOUND)) compound.func_74775_l(NBT_CHALLENGE) else null
        multiblock.readNbt(compound)
    }

    override fun func_189515_b(compound: NBTTagCompound): NBTTagCompound = writeShrine(compound, includeChallenge = true)

    private fun writeShrine(compound: NBTTagCompound, includeChallenge: Boolean): NBTTagCompound {
        super.func_189515_b(compound)
        effect?.let { compound.func_74778_a(NBT_EFFECT, it.id) }
        compound.func_74778_a(NBT_STATE, state.name)
        compound.func_74768_a(NBT_CHARGE_TICKS, chargeTicks)
        compound.func_74768_a(NBT_PARAM, param)
        // The challenge is saved only while ACTIVATING. The server asks the bridge for a live tag
        // and falls back to challengeTag when that is null; the client always uses challengeTag.
        if (includeChallenge && state == ShrineState.ACTIVATING) {
            val live = if (field_145850_b?.field_72995_K == false) {
                ShrineChallengeBridge.current.writeChallenge(this)
            } else null
            (live ?: challengeTag)?.let { compound.func_74782_a(NBT_CHALLENGE, it) }
        }
        // Multiblock data goes last, and its return value is the compound that gets saved or sent.
        return multiblock.writeNbt(compound)
    }

    /**
     * Same fields as the full save but without the challenge, so the challenge never reaches
     * clients.
     */
    override fun func_189517_E_(): NBTTagCompound = writeShrine(NBTTagCompound(), includeChallenge = false)

    override fun func_189518_D_(): SPacketUpdateTileEntity = SPacketUpdateTileEntity(
        field_174879_c,
        0,
        func_189517_E_(),
    )

    /**
     * Reuses the full reader, so a client's challengeTag ends up null, since the update tag never
     * carries it.
     */
    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        func_145839_a(pkt.func_148857_g())
    }

    /**
     * Keeps the tile entity across block state changes and replaces it only when the block itself
     * changes.
     */
    override fun shouldRefresh(world: World, pos: BlockPos, oldState: IBlockState, newState: IBlockState): Boolean =
        oldState.func_177230_c() !== newState.func_177230_c()

    override fun registerControllers(data: AnimationData) {
        data.addAnimationController(AnimationController(this, CONTROLLER, TRANSITION_TICKS, this::predicate))
    }

    /**
     * The when covers every ShrineState; ACTIVATING and CHARGING share the charging clip.
     */
    private fun predicate(event: AnimationEvent<TileShrine>): PlayState {
        val clip = when (state) {
            ShrineState.IDLE -> ANIM_IDLE
            ShrineState.ACTIVATING, ShrineState.CHARGING -> ANIM_CHARGING
            ShrineState.WORKING -> ANIM_WORKING
        }
        // The clip loops (true) until the state maps to another one.
        event.controller.setAnimation(AnimationBuilder().addAnimation(clip, true))
        return PlayState.CONTINUE
    }

    private val animationFactory = AnimationFactory(this)

    override fun getFactory(): AnimationFactory = animationFactory

    // Spin state; spinClock is NaN until it has been set.
    var spinAngleDeg = 0.0f
    var spinSpeedDegPerTick = 0.0f
    var spinClock = Double.NaN

    /**
     * The box comes from the multiblock controller, not from this single block position.
     */
    override fun getRenderBoundingBox(): AxisAlignedBB = multiblock.renderBoundingBox()

    companion object {
        /** Keys of the saved compound. */
        const val NBT_EFFECT = "Effect"
        const val NBT_STATE = "State"
        const val NBT_CHARGE_TICKS = "ChargeTicks"
        const val NBT_PARAM = "Param"
        const val NBT_CHALLENGE = "Challenge"
        private const val NBT_TYPE_COMPOUND = 10
        const val CONTROLLER = "shrine"
        const val ANIM_IDLE = "idle"
        const val ANIM_CHARGING = "charging"
        const val ANIM_WORKING = "working"
        private const val TRANSITION_TICKS = 5f
        private const val BLOCK_UPDATE_AND_NOTIFY = 3

        /** The model the shape is read from. */
        private val GEO = ResourceLocation("borealis_expedition", "geo/shrine.geo.json")

        /**
         * The shape, read once at first use. Falls back to a 3x3x6 shell if the model can't be read.
         */
        val SHAPE: MultiblockShape by lazy {
            // Occupancy.BOUNDS is passed to the loader; the log line reports how many cells and
            // boxes the model produced.
            try {
                GeoShapeLoader.fromResource(GEO, Occupancy.BOUNDS).also {
                    MobSystemMod.LOG.info(
                        "[Shrine] shape from {}: {} cell(s), {} box(es)",
                        GEO, it.offsets.size, it.boxes.size,
                    )
                }
            } catch (e: Exception) {
                // Any Exception is caught here, so a bad model never fails the lazy init; the
                // error is logged once, on first use.
                MobSystemMod.LOG.error("[Shrine] could not read $GEO; falling back to a 3x3x6 shell", e)
                // The corners run from -1 to 1 on x and z and from 0 to 5 on y, relative to the
                // master.
                MultiblockShape.of(MultiblockShape.offsetsOf(-1, 0, -1, 1, 5, 1))
            }
        }

    }
}
