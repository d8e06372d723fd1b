/*
 * Drives two client-side features through the client host that TestHost starts: the
 * /expeditionmodelcheck client command and the Waila body provider. The command test runs as the
 * client's own player. It then compares the report file and the chat lines against counts taken
 * from BLOCK_STATE_CHECKS. The Waila test registers WailaCompat with a recording registrar, spawns
 * a mob on the server, syncs it to the client, and lets each matching provider extend a tooltip
 * that starts with the name only.
 */
package gg.selleria.mobsystem

import gg.selleria.mobsystem.client.waila.WailaCompat
import gg.selleria.mobsystem.generated.BLOCK_STATE_CHECKS
import gg.selleria.mobsystem.registry.MobSpawning
import mcp.mobius.waila.api.IWailaConfigHandler
import mcp.mobius.waila.api.IWailaEntityAccessor
import mcp.mobius.waila.api.IWailaEntityProvider
import mcp.mobius.waila.api.IWailaRegistrar
import mcp.mobius.waila.api.WailaPlugin
import net.minecraftforge.client.ClientCommandHandler
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

/** J31 client model check command, J32 Waila mob title. */
class ClientToolsTest {
    private val s = TestHost.client()
    private val mc = s.worlds.mc

    @Test
    fun `expeditionmodelcheck checks every catalog state and writes its report`() {
        val player = mc.field_71439_g
        // The report is read right after this call, so the command must have written it by the
        // time it returns.
        assertEquals(1, ClientCommandHandler.instance.func_71556_a(player, "/expeditionmodelcheck"))
        val report = File(mc.field_71412_D, "expedition-modelcheck.txt").readText()
        // Registry names are counted with distinct because several checked states can share one
        // name; for example, two states of one block give 2 states over 1 name.
        val names = BLOCK_STATE_CHECKS.map { it.registryName }.distinct().size
        // The report must match exactly, line breaks included, with zero problems.
        assertEquals("expedition modelcheck\nchecked: ${BLOCK_STATE_CHECKS.size} state(s) over $names registry name(s)\nproblems: 0\n", report)
        assertEquals(listOf("modelcheck: ${BLOCK_STATE_CHECKS.size} state(s), 0 problem(s)", "wrote expedition-modelcheck.txt"),
            player.chatMessages.map { it.func_150260_c() })
    }

    @Test
    fun `waila plugin shows the mob title as a body line`() {
        assertTrue(WailaCompat::class.java.isAnnotationPresent(WailaPlugin::class.java))
        // Each provider is kept with the entity class it was registered for, so only providers
        // whose class matches the client copy run below.
        val providers = mutableListOf<Pair<IWailaEntityProvider, Class<*>>>()
        WailaCompat().register(object : IWailaRegistrar {
            override fun registerBodyProvider(dataProvider: IWailaEntityProvider, entity: Class<*>) { providers += dataProvider to entity }
        })
        val mob = MobSpawning.spawnById(s.worlds.overworld, "Fire_Imp", 3.0, 64.0, 3.0, 0f)!!
        s.worlds.sync()
        // The client-side copy, filled in by sync, is what Waila is handed.
        val copy = s.worlds.clientCopies.getValue(mob)
        // The tooltip already holds the name line, so the expected result shows that the provider
        // appends and does not replace.
        val tip = mutableListOf("Fire Imp")
        for ((p, cls) in providers) if (cls.isInstance(copy))
            p.getWailaBody(copy, tip, object : IWailaEntityAccessor {}, object : IWailaConfigHandler {})
        assertEquals(listOf("Fire Imp", "§4§l<< 9 Уровень >>"), tip)
    }
}
