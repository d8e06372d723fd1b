package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.nbt.NBTTagCompound

/** The default [ShrineChallengeBridge] — every call is a no-op and no challenge is written. */
object NoopShrineChallengeBridge : ShrineChallengeBridge {
    override fun tick(tile: TileShrine) {}
    override fun tickIdle(tile: TileShrine) {}
    override fun onRemoved(tile: TileShrine) {}
    override fun onLoaded(tile: TileShrine) {}
    /**
     * Returning null tells the caller there is no challenge data to save.
     */
    override fun writeChallenge(tile: TileShrine): NBTTagCompound? = null
}
