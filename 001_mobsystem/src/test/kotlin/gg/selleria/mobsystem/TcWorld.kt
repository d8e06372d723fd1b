package gg.selleria.mobsystem

import com.mojang.authlib.GameProfile
import java.io.File
import java.util.UUID
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.network.NetHandlerPlayServer
import net.minecraft.network.NetworkManager
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.WorldServer
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.appender.AbstractAppender
import org.apache.logging.log4j.core.config.Configurator

/** Test helper TC: players joined to a server world, floors, a config written before the start, log capture. */
object TcWorld {
    /** Writes the mod's config file in the run folder; call before the host starts. */
    fun config(text: String) {
        File(TestHost.runDir, "config/borealis_expedition.cfg").apply { parentFile.mkdirs() }
            .writeText("~CONFIG_VERSION: 2\n\n$text\n")
    }

    fun player(world: WorldServer, name: String, x: Double, y: Double, z: Double): EntityPlayerMP {
        val p = EntityPlayerMP(world.func_73046_m(), world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name))
        NetHandlerPlayServer(world.func_73046_m(), NetworkManager(), p)
        p.func_70012_b(x, y, z, 0f, 0f)
        world.func_72838_d(p)
        return p
    }

    fun floor(world: World, y: Int, r: Int = 4) {
        for (x in -r..r) for (z in -r..r) world.func_175656_a(BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P())
    }

    fun count(p: EntityPlayerMP, id: String): Int =
        p.field_71071_by.field_70462_a.filter { !it.func_190926_b() && it.func_77973_b().registryName.toString() == id }
            .sumOf(ItemStack::func_190916_E)

    /** Lines logged at info and up by [logger] while [block] runs. */
    fun logged(logger: String, block: () -> Unit): List<String> {
        val lines = ArrayList<String>()
        val app = object : AbstractAppender("tc", null, null) {
            override fun append(e: LogEvent) { lines += e.message.formattedMessage }
        }
        app.start()
        Configurator.setLevel(logger, Level.INFO)
        val core = LogManager.getLogger(logger) as org.apache.logging.log4j.core.Logger
        core.addAppender(app)
        try { block() } finally { core.removeAppender(app) }
        return lines
    }
}
