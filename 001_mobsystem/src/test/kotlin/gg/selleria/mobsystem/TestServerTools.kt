package gg.selleria.mobsystem

import java.io.File
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.appender.AbstractAppender
import org.apache.logging.log4j.core.config.Configurator

/** Server test tools: a config written before the start, items counted in an inventory, log capture. */
object TestServerTools {
    /** Writes the mod's config file in the run folder; call before the host starts. */
    fun config(text: String) {
        File(TestHost.runDir, "config/borealis_expedition.cfg").apply { parentFile.mkdirs() }
            .writeText("~CONFIG_VERSION: 2\n\n$text\n")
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
