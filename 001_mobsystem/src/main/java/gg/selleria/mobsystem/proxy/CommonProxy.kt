/*
 * Supplies default behavior for lifecycle, GUI, shrine, marker, wave and spawn hooks. Each method
 * here either does nothing or returns a fixed value, so a subclass changes behavior only by
 * overriding the hooks it needs.
 */
package gg.selleria.mobsystem.proxy

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.fml.common.event.FMLServerStartingEvent
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent

/**
 * Common proxy; every hook here is a no-op and is meant to be overridden where needed.
 */
open class CommonProxy {
    open fun preInit() {}
    open fun init() {}
    open fun postInit() {}
    open fun serverStarting(event: FMLServerStartingEvent) {}
    open fun serverStopping(event: FMLServerStoppingEvent) {}
    open fun openMobSpawnerItemGui() {}
    open fun openBossSummonerGui(pos: BlockPos) {}
    /**
     * Returns false by default, so a caller that branches on the result treats the shrine as not
     * activated unless a subclass overrides it.
     */
    open fun activateShrine(world: World, pos: BlockPos, player: EntityPlayer): Boolean = false
    open fun onCheckpointMarkerAdded(world: World, pos: BlockPos) {}
    open fun onCheckpointMarkerRemoved(world: World, pos: BlockPos) {}
    open fun onHalloweenMarkerAdded(world: World, pos: BlockPos) {}
    open fun onHalloweenMarkerRemoved(world: World, pos: BlockPos) {}

    /**
     * Returns true for every waveId by default, so any wave counts as current.
     */
    open fun isCurrentHalloweenWave(waveId: Int): Boolean = true

    /** Reason key for refusing a checkpoint edit; null = editable. */
    open fun checkpointEditRefusal(world: World): String? = null

    open fun sendCheckpointRouteListing(player: EntityPlayer) {}
    open fun sendCheckpointRouteList(player: EntityPlayer) {}
    open fun openCheckpointRouteGui(dimension: Int, checkpoints: List<BlockPos>, refusalKey: String) {}
    open fun onSpawnDataRead(entityId: Int, modelId: String) {}
    open fun onBossSummonerSpawned(world: World, mobId: String, entity: Entity?) {}
}
