/*
 * Checks every generated catalog block on a test server. It covers registration, the creative tab
 * and the item, and the state a player sets when placing the block. It also checks that each state
 * survives the round trip through a metadata value from 0 to 15. Placement uses a survival player
 * facing west who clicks either the top of a floor cell or, for shapes in onWall, the east face of
 * a stone block. The placed map holds the properties each shape must show afterwards. Packed
 * groups keep several catalog entries in one block, told apart by item damage and a state
 * property. Those are also checked to keep their variant when picked and when dropped.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.TestNetwork
import gg.selleria.mobsystem.TestHost
import gg.selleria.mobsystem.block.spec.Shape
import gg.selleria.mobsystem.generated.BLOCKS
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.registry.CatalogCreativeTabs
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.item.EntityItem
import net.minecraft.init.Blocks
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** J16 on the dedicated server: the catalog of generated.BLOCKS as a player places, breaks and picks it. */
class CatalogBlocksTest {
    /**
     * One shared world: each spec gets its own cell 4 blocks apart on x, so placements do not
     * touch each other.
     */
    private val world = TestHost.server().worlds.overworld

    /** What a player looking west sets when he clicks the top of a floor block (or the east face of a wall). */
    private val placed = mapOf(
        Shape.STAIRS to "facing=west,half=bottom", Shape.FENCE_GATE to "facing=west", Shape.DOOR to "facing=west",
        Shape.TRAPDOOR to "facing=east", Shape.ORIENTED_CUBE to "facing=east", Shape.CAMPFIRE to "facing=east",
        Shape.DECORATED_POT to "facing=east", Shape.LECTERN to "facing=east", Shape.BIG_DRIPLEAF to "facing=east",
        Shape.BIG_DRIPLEAF_STEM to "facing=east", Shape.SMALL_DRIPLEAF to "facing=east", Shape.TORCH to "facing=up",
        Shape.SLAB to "half=bottom", Shape.LANTERN to "hanging=false",
        // clicked on a wall's east face
        Shape.PILLAR to "axis=x", Shape.CHAIN to "axis=x", Shape.WALL_TORCH to "facing=east", Shape.BUTTON to "facing=east",
        Shape.CORAL_WALL_FAN to "facing=east", Shape.AMETHYST_CLUSTER to "facing=east", Shape.LIGHTNING_ROD to "facing=east",
        Shape.DIRECTIONAL_CUBE to "facing=west", Shape.MULTIFACE to "west=true",
    )
    /**
     * For these shapes the test sets stone above the floor cell and clicks the stone's east face.
     * The block then lands one cell east of the stone.
     */
    private val onWall = setOf(Shape.PILLAR, Shape.CHAIN, Shape.WALL_TORCH, Shape.BUTTON, Shape.CORAL_WALL_FAN,
        Shape.AMETHYST_CLUSTER, Shape.LIGHTNING_ROD, Shape.DIRECTIONAL_CUBE, Shape.MULTIFACE)

    /**
     * Reads properties from the state's printed form. For example, name[facing=west,half=bottom]
     * gives {facing=west, half=bottom}, which the checks below compare against.
     */
    private fun props(s: IBlockState) = s.toString().substringAfter('[', "").trimEnd(']').split(',').toSet()

    @Test
    fun `every shape is registered with item and tab, placed facing the player and saved through meta`() {
        val player = TestHost.player(world, 0.5, 64.0, -20.5, creative = false)
        // Yaw 90 faces west, the direction the placed map assumes.
        player.field_70177_z = 90f // looking west
        // The floor runs from x -1 to BLOCKS.size * 4, leaving room for one cell every 4 blocks
        // for each spec, across z -1 to 1.
        TestHost.floor(world, 63, -1, BLOCKS.size * 4, -1, 1)
        for ((i, spec) in BLOCKS.withIndex()) {
            // Looks the block up under the borealis_expedition namespace and the spec's registry
            // name. A spec registered under any other name fails here.
            val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation("borealis_expedition", spec.registryName))
            assertNotNull(block, spec.nameId)
            assertSame(CatalogCreativeTabs.of(spec.tab), block!!.func_149708_J(), spec.nameId)
            val item = ForgeRegistries.ITEMS.getValue(block.registryName)
            assertNotNull(item, spec.nameId)

            val floor = BlockPos(i * 4, 63, 0)
            val wall = spec.shape in onWall
            if (wall) world.func_175656_a(floor.func_177984_a(), Blocks.field_150348_b.func_176223_P())
            val at = if (wall) floor.func_177984_a().func_177972_a(EnumFacing.EAST) else floor.func_177984_a()
            // A grouped spec is placed with item damage equal to its variant; an ungrouped spec
            // uses 0.
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack(item!!, 1, if (spec.group != null) spec.variant else 0))
            // The hit point (1, 0.5, 0.5) is the middle of the east face. The floor branch uses
            // (0.5, 1, 0.5), the middle of the top face.
            if (wall) item.func_180614_a(player, world, floor.func_177984_a(), EnumHand.MAIN_HAND, EnumFacing.EAST, 1f, 0.5f, 0.5f)
            else item.func_180614_a(player, world, floor, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
            val state = world.func_180495_p(at)
            assertSame(block, state.func_177230_c(), "${spec.nameId} placed")
            // Shapes missing from placed skip this check. For listed shapes, every expected
            // property must appear among the state's properties.
            placed[spec.shape]?.let { assertTrue(props(state).containsAll(it.split(',')), "${spec.nameId}: $state, wanted $it") }
            // A grouped block must carry its own nameId as the value of the packing property,
            // which shows the variant came through from the item.
            if (spec.group != null) assertTrue(props(state).contains("${spec.shape.packing!!.propertyName}=${spec.nameId}"), "$state")
            // as saved and loaded with the chunk
            val reloaded = block.func_176203_a(block.func_176201_c(state))
            assertEquals(state.func_185899_b(world, at), reloaded.func_185899_b(world, at), spec.nameId)
        }
    }

    @Test
    fun `every catalog state saves to a meta that loads back the same`() {
        // Checks both directions. Each valid state must give a meta in 0..15 that maps back to the
        // same meta. Each of the 16 metas must give a state that comes back unchanged after one
        // more round trip, even when that meta has no state of its own.
        for ((name, block) in BlockRegistrar.backportBlocks) {
            for (s in block.func_176194_O().func_177619_a()) {
                val meta = block.func_176201_c(s)
                assertTrue(meta in 0..15, "$s -> $meta")
                assertEquals(meta, block.func_176201_c(block.func_176203_a(meta)), "$s")
            }
            for (meta in 0..15) {
                val s = block.func_176203_a(meta)
                assertEquals(s, block.func_176203_a(block.func_176201_c(s)), "$name meta $meta")
            }
        }
    }

    @Test
    fun `packed variants keep their variant through drop and pick`() {
        // Placed at y 99, this row stays clear of the first test's row at y 63 in the shared
        // world.
        TestHost.floor(world, 99, 0, BlockRegistrar.packedGroups.size * 3, 0, 0)
        val player = TestHost.player(world, 0.5, 100.0, -20.5, creative = false, name = "Packer")
        for ((i, group) in BlockRegistrar.packedGroups.values.withIndex()) {
            val block: Block = BlockRegistrar.backportBlocks.getValue(group.registryName)
            val item = Item.func_150898_a(block)
            // The last slot is used so that a non-default variant has to survive. A variant lost
            // on the way would not be caught with the first slot.
            val slot = group.slots.last()
            val floor = BlockPos(i * 3, 99, 0)
            val at = floor.func_177984_a()
            // The stack holds two so a slab group can be placed twice.
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack(item, 2, slot))
            item.func_180614_a(player, world, floor, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
            // a second slab on the first makes the double slab of the same variant
            if (group.shape == Shape.SLAB) item.func_180614_a(player, world, at, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f)
            val state = world.func_180495_p(at)
            val picked = state.func_177230_c().func_185473_a(world, at, state)
            assertSame(item, picked.func_77973_b(), group.registryName)
            assertEquals(slot, picked.func_77960_j(), "${group.registryName} pick of $state")

            // Breaks the block with drops on, then collects items within one block of the cell. A
            // double slab must yield two items, any other shape one, and every item must keep the
            // slot as its damage.
            world.func_175655_b(at, true)
            val drops = world.func_72872_a(EntityItem::class.java, AxisAlignedBB(at).func_186662_g(1.0)).map { it.func_92059_d() }
            assertEquals(if (group.shape == Shape.SLAB) 2 else 1, drops.sumOf { it.func_190916_E() }, "${group.registryName} drops")
            drops.forEach {
                assertSame(item, it.func_77973_b(), group.registryName)
                assertEquals(slot, it.func_77960_j(), "${group.registryName} drop of $state")
            }
        }
    }
}
