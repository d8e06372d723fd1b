package gg.selleria.mobsystem.tileentity

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.packet.SnapRotationPacket
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ITickable
import net.minecraft.util.math.MathHelper

/**
 * One-shot trigger. It spawns mobId facing the nearest eligible player in range, then removes its
 * own block.
 */
class TileBossSummoner : TileEntity(), ITickable {

    var mobId: String = ""
    var range: Int = 32

    private var tickCounter = 0

    override fun update() {
        val w = world ?: return
        // Spawning happens only on the server side.
        if (w.isRemote) return
        // A blank id means the summoner is unconfigured, so nothing is scanned.
        if (mobId.isBlank()) return
        if (w.provider.dimension < MobSystemConfig.activationDimensionMin) return

        // Players are scanned once every SCAN_INTERVAL ticks, not on every tick.
        tickCounter++
        if (tickCounter < SCAN_INTERVAL) return
        tickCounter = 0

        // Squared distances avoid a sqrt; for example, a range of 32 compares against 1024.
        val rangeSq = range.toDouble() * range
        val cx = pos.x + 0.5
        val cy = pos.y + 0.5
        val cz = pos.z + 0.5

        @Suppress("UNCHECKED_CAST")
        val players = w.playerEntities as List<EntityPlayer>
        // Dead, spectating and creative players never trigger the summoner. The closest remaining
        // player is chosen.
        val player = players
            .filter { it.isEntityAlive && !it.isSpectator && !it.capabilities.isCreativeMode && it.getDistanceSq(cx, cy, cz) <= rangeSq }
            .minByOrNull { it.getDistanceSq(cx, cy, cz) }
            ?: return

        // Face the nearest player. atan2 gives the mathematical angle and rotationYaw=0
        // faces +Z, so we convert with (degrees - 90).
        val yaw = MathHelper.wrapDegrees(
            Math.toDegrees(Math.atan2(player.posZ - cz, player.posX - cx)).toFloat() - 90f
        )

        // The mob spawns at the block's base height but centred horizontally.
        val spawned = MobSpawning.spawnById(w, mobId, cx, pos.y.toDouble(), cz, yaw)
        // The block is kept on failure, so the spawn is retried and the warning is logged again on
        // every scan.
        if (spawned == null) {
            MobSystemMod.LOG.warn("[BossSummoner] unknown mob id '{}' at {} — trigger did not fire", mobId, pos)
            return
        }

        // The previous yaw values are set too, so the mob starts at this angle instead of turning
        // from an earlier one. Tracking clients receive the new rotation.
        snapFacing(spawned, yaw)
        MobSystemMod.proxy.onBossSummonerSpawned(w, mobId, spawned)
        // The block is removed only after a successful spawn.
        w.setBlockToAir(pos)
    }

    private fun snapFacing(entity: EntityLivingBase, yaw: Float) {
        entity.rotationYaw = yaw
        entity.prevRotationYaw = yaw
        entity.rotationYawHead = yaw
        entity.prevRotationYawHead = yaw
        entity.renderYawOffset = yaw
        entity.prevRenderYawOffset = yaw
        ModNetwork.sendToTracking(
            SnapRotationPacket(entity.entityId, yaw, entity.rotationPitch, false), entity
        )
    }

    override fun readFromNBT(compound: NBTTagCompound) {
        super.readFromNBT(compound)
        // Missing keys keep the current values, which default to "" and 32.
        if (compound.hasKey(NBT_MOB)) mobId = compound.getString(NBT_MOB)
        if (compound.hasKey(NBT_RANGE)) range = compound.getInteger(NBT_RANGE)
    }

    override fun writeToNBT(compound: NBTTagCompound): NBTTagCompound {
        super.writeToNBT(compound)
        compound.setString(NBT_MOB, mobId)
        compound.setInteger(NBT_RANGE, range)
        return compound
    }

    /**
     * Clients receive mobId and range through the same NBT keys.
     */
    override fun getUpdateTag(): NBTTagCompound = writeToNBT(NBTTagCompound())

    override fun getUpdatePacket(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(pos, 0, updateTag)

    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        readFromNBT(pkt.nbtCompound)
    }

    companion object {
        const val NBT_MOB = "MobId"
        const val NBT_RANGE = "Range"

        // Ticks between player scans.
        private const val SCAN_INTERVAL = 10
    }
}
