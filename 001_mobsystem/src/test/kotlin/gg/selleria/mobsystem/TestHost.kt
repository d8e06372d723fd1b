package gg.selleria.mobsystem

import com.mojang.authlib.GameProfile
import java.nio.file.Files
import java.util.UUID
import net.minecraft.block.Block
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.network.NetHandlerPlayServer
import net.minecraft.network.NetworkManager
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import net.minecraft.world.World
import net.minecraft.world.WorldServer
import net.minecraftforge.fml.host.HostExample
import net.minecraftforge.fml.relauncher.Side

/**
 * Starts the mods through the host example once per test JVM (Surefire forks one per test class), on one side.
 */
object TestHost {
    val runDir by lazy { Files.createTempDirectory("borealis-run").toFile() }

    fun server(): HostExample.Started = HostExample.start(Side.SERVER, runDir)

    fun client(): HostExample.Started = HostExample.start(Side.CLIENT, runDir)

    /** A connected server player standing at x y z, looking along +z. */
    fun player(world: WorldServer, x: Double, y: Double, z: Double, creative: Boolean = true, name: String = "Tester"): EntityPlayerMP {
        val p = EntityPlayerMP(world.func_73046_m(), world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name))
        NetHandlerPlayServer(world.func_73046_m(), NetworkManager(), p)
        p.func_70012_b(x, y, z, 0f, 0f)
        p.field_70759_as = 0f // head turned with the body (a new living entity's head yaw is random)
        p.func_71033_a(if (creative) GameType.CREATIVE else GameType.SURVIVAL)
        world.func_72838_d(p)
        return p
    }

    fun floor(world: World, y: Int, x0: Int, x1: Int, z0: Int, z1: Int, block: Block = Blocks.field_150348_b) {
        for (x in x0..x1) for (z in z0..z1) world.func_175656_a(BlockPos(x, y, z), block.func_176223_P())
    }
}
