/*
 * Drives the boss summoner block end to end on a test server. Each test builds its own world in a
 * chosen dimension with the summoner at pos, then configures it the way a client would, with a
 * selection packet sent through SpawnerSelectionHandler. It then adds players and ticks the world.
 * The first test checks where the boss appears, which way it faces and the rotation packet sent to
 * the nearest player. The second test checks the range clamp and that bad picks are ignored. It
 * also checks that nothing spawns below the activation dimension or while no survival player is in
 * range.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.SetSpawnerSelectionPacket
import gg.selleria.mobsystem.packet.SnapRotationPacket
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.MobRegistry
import gg.selleria.mobsystem.server.packet_handler.SpawnerSelectionHandler
import gg.selleria.mobsystem.tileentity.TileBossSummoner
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.util.math.BlockPos
import net.minecraft.world.WorldServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/** J18 on the dedicated server: the picker configures the summoner, which fires once for the nearest survival player. */
class BossSummonerTest {
    private val server = TestHost.server().worlds.server
    private val boss = MobRegistry.find("Blaze_King")!!.entityClass
    private val pos = BlockPos(0, 64, 0)

    /**
     * Each call makes a fresh world in the given dimension, so tests share no summoner or spawned
     * boss. The floor spans x and z from -2 to 2 at y 63, under the summoner at y 64.
     */
    private fun arena(dimension: Int) = WorldServer(server, dimension).also {
        TestHost.floor(it, 63, -2, 2, -2, 2)
        it.func_175656_a(pos, BlockRegistrar.bossSummoner.func_176223_P())
    }

    /**
     * Goes through the server handler as a client packet would, so the handler's own checks apply
     * instead of the tile being set directly.
     */
    private fun pick(admin: EntityPlayerMP, id: String, range: Int, at: BlockPos = pos) {
        TestNetwork.fromClient(SpawnerSelectionHandler(), admin, SetSpawnerSelectionPacket(true, at, id, range))
    }

    /**
     * Matches by class instance, so a subclass of the boss also counts.
     */
    private fun bosses(world: WorldServer) = world.field_72996_f.filter { boss.isInstance(it) }

    @Test
    fun `in an activation dimension the boss is summoned facing the nearest player and the block goes`() {
        val world = arena(MobSystemConfig.activationDimensionMin)
        val admin = TestHost.player(world, 0.5, 64.0, 3.5, name = "Admin") // creative: never a target
        pick(admin, "Blaze_King", 16)
        // Near stands 10 blocks east and Farther 13 blocks west, so the boss has to pick Near by
        // distance and not by join order.
        val near = TestHost.player(world, 10.5, 64.0, 0.5, creative = false, name = "Near")
        TestHost.player(world, -12.5, 64.0, 0.5, creative = false, name = "Farther")
        repeat(10) { world.func_72835_b() }
        val mob = bosses(world).single()
        // The boss stands at the centre of the summoner's cell, 0.5 in from pos on x and z.
        assertEquals(listOf(0.5, 64.0, 0.5), listOf(mob.field_70165_t, mob.field_70163_u, mob.field_70161_v))
        assertEquals(-90f, mob.field_70177_z, 0.01f) // toward +x
        assertSame(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c())
        // Near receives a snap packet with the boss's entity id and yaw, so the client shows the
        // same facing the server set.
        val snap = TestNetwork.sentTo<SnapRotationPacket>(near).single()
        assertEquals(mob.func_145782_y(), snap.entityId)
        assertEquals(-90f, snap.yaw, 0.01f)
    }

    @Test
    fun `the summoner waits for a survival player in range in an activation dimension`() {
        val idle = arena(MobSystemConfig.activationDimensionMin - 1)
        val admin = TestHost.player(idle, 0.5, 64.0, 3.5, name = "Admin2")
        pick(admin, "Blaze_King", 999)
        // The pick asked for 999, and the tile kept the top of the range.
        assertEquals(256, (idle.func_175625_s(pos) as TileBossSummoner).range, "range held to 1..256")
        TestHost.player(idle, 2.5, 64.0, 0.5, creative = false, name = "Walker")
        repeat(20) { idle.func_72835_b() }
        assertEquals(0, bosses(idle).size, "below the activation dimension")

        // One dimension above the minimum also activates, so the minimum is a lower bound and not
        // an exact match.
        val world = arena(MobSystemConfig.activationDimensionMin + 1)
        val admin3 = TestHost.player(world, 0.5, 64.0, 3.5, name = "Admin3")
        pick(admin3, "Blaze_King", 8)
        // The unknown id changes nothing: the assertion below still finds the mob and range from
        // the first pick.
        pick(admin3, "No_Such_Mob", 4)
        pick(admin3, "Blaze_King", 4, at = BlockPos(1, 64, 1)) // no summoner there: nothing happens
        val tile = world.func_175625_s(pos) as TileBossSummoner
        assertEquals(listOf("Blaze_King", 8), listOf(tile.mobId, tile.range))
        // Walker2 starts 9 blocks east, outside range 8. Moving to x 7.5 puts him 7 blocks away,
        // inside it.
        val walker = TestHost.player(world, 9.5, 64.0, 0.5, creative = false, name = "Walker2")
        repeat(20) { world.func_72835_b() }
        assertEquals(0, bosses(world).size, "player out of range")
        walker.func_70634_a(7.5, 64.0, 0.5)
        repeat(10) { world.func_72835_b() }
        assertEquals(1, bosses(world).size, "player stepped into range")
    }
}
