package gg.selleria.mobsystem.client.checkpoint

import gg.selleria.mobsystem.checkpoint.CheckpointConstants
import net.minecraft.client.Minecraft
import net.minecraft.util.math.BlockPos
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.common.network.FMLNetworkEvent

/**
 * Client-side mirror of the current checkpoint state, as received from the server.
 */
object CheckpointClientState {

    var dimension: Int = 0
        private set
    var active: Boolean = false
        private set
    var ordinal: Int = 0
        private set
    var total: Int = 0
        private set
    var center: BlockPos = BlockPos.field_177992_a
        private set

    /** [now]'s value at the last state change — restarts the show window. */
    var changedAtTick: Int = 0
        private set

    /** Client tick count. */
    private var clientTick: Int = 0
    val now: Int get() = clientTick

    /** Fade between fully hidden (0) and fully shown (1), stepped in [onClientTick]. */
    var visibility: Float = 0f
        private set

    /** Non-null only while a checkpoint is active and the client's player is in its dimension. */
    fun current(): BlockPos? {
        if (!active) return null
        val player = Minecraft.func_71410_x().field_71439_g ?: return null
        if (player.field_71093_bK != dimension) return null
        return center
    }

    fun accept(dimension: Int, active: Boolean, ordinal: Int, total: Int, center: BlockPos) {
        // total is left out on purpose: a change to total alone updates the label but does not
        // restart the show window or the reached flash.
        val changed = this.active != active || this.ordinal != ordinal || this.center != center || this.dimension != dimension
        this.dimension = dimension
        this.active = active
        this.ordinal = ordinal
        this.total = total
        this.center = center
        // changedAtTick is compared against clientTick, which reset() never clears, so elapsed
        // time stays measured on one continuous counter.
        if (changed) changedAtTick = clientTick
    }

    private fun reset() {
        dimension = 0
        active = false
        ordinal = 0
        total = 0
        center = BlockPos.field_177992_a
        changedAtTick = 0
        visibility = 0f
    }

    @SubscribeEvent
    fun onDisconnect(event: FMLNetworkEvent.ClientDisconnectionFromServerEvent) {
        // The disconnect can fire off the client thread; hop back onto it.
        val mc = Minecraft.func_71410_x()
        // reset() is queued rather than called, so the state is only cleared on the client thread.
        mc.func_152344_a(Runnable { reset() })
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        if (event.world.field_72995_K) reset()
    }

    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // Counting only in the END phase advances clientTick once per tick.
        if (event.phase != TickEvent.Phase.END) return
        clientTick++
        val wanted = if (arrowWanted()) 1f else 0f
        visibility = when {
            // min/max clamp at the target, so visibility stays within 0..1; at 0.1 per tick a full
            // fade takes 10 ticks.
            visibility < wanted -> kotlin.math.min(wanted, visibility + FADE_STEP)
            visibility > wanted -> kotlin.math.max(wanted, visibility - FADE_STEP)
            else -> visibility
        }
    }

    // In the checkpoint's own dimension and inside the show window after a state change:
    // [CheckpointConstants.ARROW_SHOW_TICKS], then a fade-out instead of a hard disappear.
    private fun arrowWanted(): Boolean {
        if (current() == null) return false
        // After reset() changedAtTick is 0 while clientTick keeps counting, so the arrow stays
        // hidden until accept() records a change.
        return clientTick - changedAtTick < CheckpointConstants.ARROW_SHOW_TICKS
    }

    /** Change of [visibility] per client tick while fading in or out. */
    private const val FADE_STEP = 0.1f
}
