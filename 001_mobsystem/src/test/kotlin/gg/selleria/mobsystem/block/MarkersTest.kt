/*
 * Places a Halloween spawnpoint marker and a shrine spawnpoint marker as a player would, and
 * checks that each gets its own tile entity. It then removes both. The mod's proxy is swapped for
 * a recorder while the test runs. This shows that the Halloween marker reports its addition and
 * removal in that order, and that the shrine marker reports nothing.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.proxy.CommonProxy
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.tileentity.TileHalloweenSpawnpoint
import gg.selleria.mobsystem.tileentity.TileShrineSpawnpoint
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J21 on the dedicated server: spawnpoint markers placed and removed by a player, Halloween ones reported to the proxy. */
class MarkersTest {
    private val world = TestHost.server().worlds.overworld

    /** Records the Halloween marker hooks; the game server's own proxy is put in the mod's place while [body] runs. */
    private class Recorder : CommonProxy() {
        /**
         * Entries are kept in call order, so the test can see the addition come before the
         * removal.
         */
        val calls = mutableListOf<String>()
        override fun onHalloweenMarkerAdded(world: World, pos: BlockPos) { calls += "added $pos" }
        override fun onHalloweenMarkerRemoved(world: World, pos: BlockPos) { calls += "removed $pos" }
    }

    /**
     * MobSystemMod.proxy is a by-lazy property. This reaches the lazy holder through its generated
     * delegate field and overwrites the cached value by reflection, so later reads of proxy return
     * the given one. Reading MobSystemMod.proxy before the swap forces the lazy to initialize, so
     * finally can put back a real proxy. finally restores it even when body throws, so other tests
     * keep the real proxy.
     */
    private fun withProxy(proxy: CommonProxy, body: () -> Unit) {
        val lazy = MobSystemMod::class.java.getDeclaredField("proxy\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val original = MobSystemMod.proxy
        value.set(lazy, proxy)
        try { body() } finally { value.set(lazy, original) }
    }

    @Test
    fun `spawnpoints are placed with their tiles, removed, and Halloween ones reported`() {
        val p = TestHost.player(world, 0.5, 64.0, -5.5, name = "Decorator")
        TestHost.floor(world, 63, 0, 4, 0, 0)
        val recorder = Recorder()
        withProxy(recorder) {
            // The markers sit 4 blocks apart. Clicking the top of y 63 puts each one at y 64.
            for ((x, block) in listOf(0 to BlockRegistrar.halloweenSpawnpoint, 4 to BlockRegistrar.shrineSpawnpoint)) {
                val item = Item.func_150898_a(block)
                p.func_184611_a(EnumHand.MAIN_HAND, ItemStack(item))
                item.func_180614_a(p, world, BlockPos(x, 63, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
            }
            val halloween = BlockPos(0, 64, 0)
            val shrine = BlockPos(4, 64, 0)
            assertTrue(world.func_175625_s(halloween) is TileHalloweenSpawnpoint)
            assertTrue(world.func_175625_s(shrine) is TileShrineSpawnpoint)
            world.func_175698_g(halloween)
            world.func_175698_g(shrine)
            assertNull(world.func_175625_s(halloween))
            assertNull(world.func_175625_s(shrine))
            // The shrine marker added nothing to the list, so only the Halloween marker reached
            // the proxy.
            assertEquals(listOf("added $halloween", "removed $halloween"), recorder.calls)
        }
    }
}
