package gg.selleria.mobsystem.client.render.state

import gg.selleria.mobsystem.MobSystemMod
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent

/**
 * Client-side container mapping entity id -> [EntityRenderState].
 *
 * Cleanup: a periodic tick sweep that removes entries whose entity no longer
 * resolves in the client world, plus a hard wipe on client world unload.
 */
object RenderStateStore {

    /**
     * ConcurrentHashMap lets the prune loop remove through its key iterator without
     * ConcurrentModificationException if entries are added meanwhile.
     */
    private val byEntityId: MutableMap<Int, EntityRenderState> = ConcurrentHashMap()

    /** Counts client ticks for the pruner; never reset. */
    private var tickCounter = 0

    /** Returns null if no state is stored for the entity. */
    fun find(entityId: Int): EntityRenderState? = byEntityId[entityId]

    /** Returns the existing state for [entityId] or installs a fresh one. */
    fun getOrCreate(entityId: Int): EntityRenderState =
        byEntityId.getOrPut(entityId) { EntityRenderState() }

    /**
     * State snapshot for an entity, or null if nothing has been recorded.
     * Convenience wrapper for callers that already have the [Entity] handy.
     */
    fun snapshot(entity: Entity): EntityRenderState? = find(entity.func_145782_y())

    /** Drops the stored state for [entityId]. */
    fun forget(entityId: Int) {
        byEntityId.remove(entityId)
    }

    /** Prunes stale entries every 200 client ticks. */
    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // ClientTickEvent fires for both START and END phases; filtering to END keeps the counter
        // at one increment per tick.
        if (event.phase != TickEvent.Phase.END) return
        tickCounter++
        if (tickCounter % 200 != 0) return
        // With 20 ticks per second, 200 ticks is roughly a 10-second sweep interval.
        pruneStaleEntries()
    }

    /**
     * Drops entries whose entity is no longer in the client world. Safe to
     * call when the world is null (no-op).
     */
    fun pruneStaleEntries() {
        val world = Minecraft.func_71410_x().field_71441_e ?: return
        val iter = byEntityId.keys.iterator()
        while (iter.hasNext()) {
            val id = iter.next()
            // A dropped id that reappears later starts over with a fresh state from getOrCreate.
            if (world.func_73045_a(id) == null) {
                iter.remove()
            }
        }
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        if (!event.world.field_72995_K) return
        // Wipes every entry at once, not only those belonging to the unloaded world.
        byEntityId.clear()
        MobSystemMod.LOG.debug("[render-state] cleared on world unload")
    }
}
