package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.nbt.NBTTagCompound

/**
 * The shrine tile's view of the WRATH challenge backend.
 *
 * [current] starts as [NoopShrineChallengeBridge] and can be replaced with a concrete
 * implementation, so callers work against this interface alone.
 */
interface ShrineChallengeBridge {

    /** Called on each tick of an active shrine tile. */
    fun tick(tile: TileShrine)

    /** Called on each tick of an idle shrine tile. */
    fun tickIdle(tile: TileShrine)

    /** Release any challenge runtime state for a tile being removed. */
    fun onRemoved(tile: TileShrine)

    /** Called when a shrine tile has been loaded. */
    fun onLoaded(tile: TileShrine)

    /** The challenge NBT to write into the tile, or null when there is none to save. */
    fun writeChallenge(tile: TileShrine): NBTTagCompound?

    companion object {

        /** The bridge in use; [NoopShrineChallengeBridge] until replaced. */
        @JvmStatic
        var current: ShrineChallengeBridge = NoopShrineChallengeBridge
    }
}
