/*
 * A server-side, one-shot boss trigger. Every SCAN_INTERVAL ticks it picks the nearest living
 * player within range who is neither a spectator nor in creative mode. It spawns mobId at the
 * block facing that player, pushes the rotation to tracking clients and notifies the proxy. It
 * then removes its own block, so it fires only once. mobId and range are saved to NBT and sent to
 * clients through the update tag and packet.
 */
package gg.selleria.mobsystem.tileentity

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.packet.SnapRotationPacket
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.EntityLivingBase
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ITickable
import net.minecraft.util.math.MathHelper

class TileBossSummoner : TileEntity(), ITickable {

    var mobId: String = ""
    var range: Int = 32

    private var tickCounter = 0

    override fun func_73660_a() {
        // The world can be null before the tile is attached to one.
        val w = field_145850_b ?: return
        // Only the server scans and spawns.
        if (w.field_72995_K) return
        // A blank id leaves the summoner inert.
        if (mobId.isBlank()) return
        if (w.field_73011_w.dimension < MobSystemConfig.activationDimensionMin) return

        // The scan runs once every 10 ticks; the counter is reset only when it reaches the
        // interval.
        tickCounter++
        if (tickCounter < SCAN_INTERVAL) return
        tickCounter = 0

        // Squared distances avoid a square root, so range 32 compares against 1024.
        val rangeSq = range.toDouble() * range
        // Distances are measured from the block centre, hence the +0.5.
        val cx = field_174879_c.func_177958_n() + 0.5
        val cy = field_174879_c.func_177956_o() + 0.5
        val cz = field_174879_c.func_177952_p() + 0.5

        val players = w.field_73010_i
        val player = players
            .filter { it.func_70089_S() && !it.func_175149_v() && !it.field_71075_bZ.field_75098_d && it.func_70092_e(cx, cy, cz) <= rangeSq }
            .minByOrNull { it.func_70092_e(cx, cy, cz) }
            ?: return

        // Face the nearest player. atan2 gives the mathematical angle and rotationYaw=0
        // faces +Z, so we convert with (degrees - 90).
        val yaw = MathHelper.func_76142_g(
            Math.toDegrees(Math.atan2(player.field_70161_v - cz, player.field_70165_t - cx)).toFloat() - 90f
        )

        // The mob spawns at the block's bottom y, not its centre. With a player directly at +X,
        // atan2 gives 0°, so the yaw is -90, which faces +X.
        val spawned = MobSpawning.spawnById(w, mobId, cx, field_174879_c.func_177956_o().toDouble(), cz, yaw)
        // On an unknown id the block stays in place and the spawn is retried and logged at every
        // scan.
        if (spawned == null) {
            MobSystemMod.LOG.warn("[BossSummoner] unknown mob id '{}' at {} — trigger did not fire", mobId, field_174879_c)
            return
        }

        // Sets every yaw field and syncs them, so the boss does not visibly turn from its default
        // facing.
        snapFacing(spawned, yaw)
        MobSystemMod.proxy.onBossSummonerSpawned(w, mobId, spawned)
        // Removing the block ends the trigger, so a later tick cannot spawn again.
        w.func_175698_g(field_174879_c)
    }

    /**
     * Sets the current and previous yaw, head yaw and body yaw alike, so no interpolation happens,
     * then sends the new yaw and the current pitch.
     */
    private fun snapFacing(entity: EntityLivingBase, yaw: Float) {
        entity.field_70177_z = yaw
        entity.field_70126_B = yaw
        entity.field_70759_as = yaw
        entity.field_70758_at = yaw
        entity.field_70761_aq = yaw
        entity.field_70760_ar = yaw
        ModNetwork.sendToTracking(
            SnapRotationPacket(entity.func_145782_y(), yaw, entity.field_70125_A, false), entity
        )
    }

    /**
     * Keys are read only if present, so missing data keeps the defaults: an empty id and range 32.
     */
    override fun func_145839_a(compound: NBTTagCompound) {
        super.func_145839_a(compound)
        if (compound.func_74764_b(NBT_MOB)) mobId = compound.func_74779_i(NBT_MOB)
        if (compound.func_74764_b(NBT_RANGE)) range = compound.func_74762_e(NBT_RANGE)
    }

    override fun func_189515_b(compound: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(compound)
        compound.func_74778_a(NBT_MOB, mobId)
        compound.func_74768_a(NBT_RANGE, range)
        return compound
    }

    /**
     * The update tag is the full save data, so clients receive both mobId and range.
     */
    override fun func_189517_E_(): NBTTagCompound = func_189515_b(NBTTagCompound())

    override fun func_189518_D_(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_())

    /**
     * The client applies the packet through the normal NBT read path.
     */
    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        func_145839_a(pkt.func_148857_g())
    }

    companion object {
        const val NBT_MOB = "MobId"
        const val NBT_RANGE = "Range"

        // Ticks between player scans.
        private const val SCAN_INTERVAL = 10
    }
}
