/*
 * Checks the mob remover item in two ways: used in the air it removes the custom mob on the
 * player's look ray, and right-clicked on a mob it removes that mob. The player's last status
 * message reports each outcome. The second test shows what it leaves alone: an empty view, a plain
 * living entity and any use by a survival player.
 */
package gg.selleria.mobsystem.item

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.registry.MobSpawning
import net.minecraft.entity.EntityLiving
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.world.GameType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J19: the mob remover takes away the custom mob it is used on or looked at, and nothing else. */
class MobRemoverTest {
    private val world = TestHost.server().worlds.overworld
    private val remover = ItemRegistrar.mobRemover

    @Test
    fun `the looked-at custom mob and the one clicked are removed`() {
        val p = TestHost.player(world, 0.5, 64.0, 0.5, name = "Remover") // yaw 0: looking along +z
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack(remover))
        // The bosses stand 12 and 8 blocks away; only the one straight ahead along +z lies on the
        // ray.
        val ahead = MobSpawning.spawnById(world, "Blaze_King", 0.5, 64.0, 12.5, 0f)!!
        val aside = MobSpawning.spawnById(world, "Blaze_King", 8.5, 64.0, 0.5, 0f)!!
        remover.func_77659_a(world, p, EnumHand.MAIN_HAND)
        assertTrue(ahead.field_70128_L, "looked at")
        assertFalse(aside.field_70128_L, "off the look ray")
        assertEquals("§aRemoved 'Blaze_King'.", p.statusMessages.last().func_150260_c())
        assertEquals(EnumActionResult.SUCCESS, p.func_190775_a(aside, EnumHand.MAIN_HAND)) // right-clicked
        assertTrue(aside.field_70128_L, "used on")
    }

    @Test
    fun `survival players, plain mobs and empty sight remove nothing`() {
        // Placed far from where the other test spawns its bosses, so the view starts empty.
        val p = TestHost.player(world, 100.5, 64.0, 0.5, name = "Looker")
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack(remover))
        remover.func_77659_a(world, p, EnumHand.MAIN_HAND)
        assertEquals("§eNo custom mob in sight to remove.", p.statusMessages.last().func_150260_c())
        val plain = object : EntityLiving(world) {}
        assertEquals(EnumActionResult.PASS, p.func_190775_a(plain, EnumHand.MAIN_HAND))
        // This boss stands 6 blocks ahead on the look ray, so only the switch to survival keeps it
        // alive.
        val mob = MobSpawning.spawnById(world, "Blaze_King", 100.5, 64.0, 6.5, 0f)!!
        p.func_71033_a(GameType.SURVIVAL)
        assertEquals(EnumActionResult.PASS, remover.func_77659_a(world, p, EnumHand.MAIN_HAND).func_188397_a())
        assertEquals(EnumActionResult.PASS, p.func_190775_a(mob, EnumHand.MAIN_HAND))
        assertFalse(mob.field_70128_L)
    }
}
