/*
 * Tests the shrine block and its TileShrine: placing it from the player's hand assembles the
 * multiblock, right-clicks and ticks move it through ACTIVATING, CHARGING and WORKING, and
 * breaking it disassembles it. Setup loads a config with chargeTicks=5 and a single positive
 * effect weight, so the drawn effect is fixed. It also installs a recording ShrineChallengeBridge
 * whose calls list is shared by all tests. A separate test checks the weighted effect draw using a
 * Random that returns scripted values.
 */
package gg.selleria.mobsystem.shrine

import gg.selleria.mobsystem.TestServerTools
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.tileentity.TileShrine
import java.util.Random
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.WorldServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class ShrineTest {
    companion object {
        lateinit var world: WorldServer
        lateinit var player: EntityPlayerMP
        val calls = ArrayList<String>()

        @JvmStatic @BeforeAll
        fun start() {
            // bounty is the only positive weight, so every placed shrine draws BOUNTY; 5 charge
            // ticks gives the 4-then-1 tick split checked below.
            TestServerTools.config("shrines {\n    I:chargeTicks=5\n    I:weight.wrath=0\n    I:weight.swiftness=0\n    I:weight.plunder=0\n" +
                "    I:weight.hourglass=0\n    I:weight.bounty=1\n    I:weight.fortune=0\n}")
            world = TestHost.server().worlds.overworld
            TestHost.floor(world, 63, -12, 12, -12, 12)
            // The one player shared by every test; its main hand is refilled for each placement.
            player = TestHost.player(world, 0.5, 64.0, 6.5, creative = false, name = "P")
            // The game's server installs the challenge backend; record what the tile hands it.
            ShrineChallengeBridge.current = object : ShrineChallengeBridge {
                override fun tick(tile: TileShrine) { calls += "tick" }
                override fun tickIdle(tile: TileShrine) {}
                override fun onRemoved(tile: TileShrine) { calls += "removed" }
                override fun onLoaded(tile: TileShrine) {}
                override fun writeChallenge(tile: TileShrine): NBTTagCompound? = null
            }
        }
    }

    /** The player places a shrine from his hand on the floor block at [floor]. */
    private fun place(floor: BlockPos): EnumActionResult {
        // A fresh one-item stack is put in the hand each time, so the FAIL case can check that the
        // count stays 1.
        val stack = ItemStack(Item.func_150898_a(BlockRegistrar.shrine))
        player.func_184611_a(EnumHand.MAIN_HAND, stack)
        // Uses the item on the floor's UP face, so the shrine lands one block above floor.
        return stack.func_77973_b().func_180614_a(player, world, floor, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
    }

    private fun rightClick(pos: BlockPos) =
        BlockRegistrar.shrine.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 0.5f, 0.5f)

    @Test
    fun `placed shrine assembles, draws its effect from the config, activates, charges to working and disassembles`() {
        // Placing on the floor at y 63 puts the tile at y 64.
        assertEquals(EnumActionResult.SUCCESS, place(BlockPos(0, 63, 0)))
        val pos = BlockPos(0, 64, 0)
        val tile = world.func_175625_s(pos) as TileShrine
        assertTrue(tile.multiblock.isAssembled)
        assertEquals(ShrineEffect.BOUNTY, tile.effect)
        // The bounty parameter must fall between 10 and 100 inclusive; the message labels it an xp
        // cost.
        assertTrue(tile.param in 10..100, "xp cost ${tile.param}")

        assertTrue(rightClick(pos))
        assertEquals(ShrineState.ACTIVATING, tile.state)
        world.func_72835_b()
        // One tick while ACTIVATING hands the tile to the bridge's tick exactly once.
        assertEquals(listOf("tick"), calls)

        assertTrue(tile.beginCharging())
        // Four ticks after beginCharging it is still CHARGING; the fifth, matching chargeTicks=5,
        // makes it WORKING.
        repeat(4) { world.func_72835_b() }
        assertEquals(ShrineState.CHARGING, tile.state)
        world.func_72835_b()
        assertEquals(ShrineState.WORKING, tile.state)
        // A working shrine is not usable: a click starts nothing.
        rightClick(pos)
        assertEquals(ShrineState.WORKING, tile.state)

        // Removing the shrine block disassembles the multiblock and notifies the bridge last.
        world.func_175698_g(pos)
        assertFalse(tile.multiblock.isAssembled)
        assertEquals("removed", calls.last())
    }

    @Test
    fun `a shrine is refused where its footprint is blocked or claimed`() {
        // This block at (9, 68, 1) lies inside the footprint of a shrine at (8, 64, 0).
        world.func_175656_a(BlockPos(9, 68, 1), Blocks.field_150348_b.func_176223_P())
        assertEquals(EnumActionResult.FAIL, place(BlockPos(8, 63, 0)))
        assertTrue(world.func_175623_d(BlockPos(8, 64, 0)))
        // A refused placement leaves the block unplaced and the stack unconsumed.
        assertEquals(1, player.func_184614_ca().func_190916_E())

        assertEquals(EnumActionResult.SUCCESS, place(BlockPos(-8, 63, 0)))
        // Two blocks away the footprints overlap the assembled shrine.
        assertEquals(EnumActionResult.FAIL, place(BlockPos(-6, 63, 0)))
        assertTrue(world.func_175623_d(BlockPos(-6, 64, 0)))
    }

    @Test
    fun `effect draw keeps positive weights in declaration order and falls back to uniform`() {
        // A Random whose nextInt asserts the bound it gets, then returns r, so each draw checks
        // the total weight as well as the pick.
        fun roll(r: Int, bound: Int) = object : Random() {
            override fun nextInt(b: Int): Int { assertEquals(bound, b); return r }
        }
        val weights = mapOf(ShrineEffect.FORTUNE to 1, ShrineEffect.HOURGLASS to 0, ShrineEffect.BOUNTY to -2, ShrineEffect.WRATH to 3)
        val pool = ShrineEffects.poolOf(weights)
        // Zero and negative weights are dropped, and WRATH comes before FORTUNE even though the
        // map lists FORTUNE first.
        assertEquals(listOf(ShrineEffect.WRATH to 3, ShrineEffect.FORTUNE to 1), pool)
        // Total 3 + 1 = 4; roll 2 falls in WRATH's range 0..2 and roll 3 falls in FORTUNE's.
        assertEquals(ShrineEffect.WRATH, ShrineEffects.drawOrUniform(weights, roll(2, 4)))
        assertEquals(ShrineEffect.FORTUNE, ShrineEffects.drawOrUniform(weights, roll(3, 4)))
        // With no positive weight, the draw is uniform over all effects with bound 6; roll 4 gives
        // BOUNTY.
        assertEquals(ShrineEffect.BOUNTY, ShrineEffects.drawOrUniform(mapOf(ShrineEffect.WRATH to 0), roll(4, 6)))
        // Drawing from an empty pool throws.
        assertThrows(IllegalArgumentException::class.java) { ShrineEffects.draw(emptyList(), Random()) }
    }
}
