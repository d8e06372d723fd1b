package gg.selleria.mobsystem

import java.nio.file.Files
import net.minecraftforge.fml.host.HostExample
import net.minecraftforge.fml.relauncher.Side

/**
 * Starts the mods through the host example once per test JVM (Surefire forks one per test class), on one side.
 */
object TestHost {
    val runDir by lazy { Files.createTempDirectory("borealis-run").toFile() }

    fun server(): HostExample.Started = HostExample.start(Side.SERVER, runDir)

    fun client(): HostExample.Started = HostExample.start(Side.CLIENT, runDir)
}
