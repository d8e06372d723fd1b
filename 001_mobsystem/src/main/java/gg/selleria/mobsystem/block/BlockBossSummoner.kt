/*
 * Places a separate [TileBossSummoner] at each block and makes it reachable only through a
 * creative right-click. The render, shape and collision overrides leave nothing to see or bump
 * into. The click handler checks the creative flag on both sides and hands opening the GUI to the
 * side-specific proxy, passing this block's position.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.tileentity.TileBossSummoner

import net.minecraft.block.Block
import net.minecraft.block.ITileEntityProvider
import net.minecraft.block.material.Material
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

// An invisible, unbreakable block without collision carrying a [TileBossSummoner]. Creative players right-click it to open
// the summoner GUI on the client.
class BlockBossSummoner : Block(Material.field_175972_I), ITileEntityProvider {

    init {
        func_149722_s() // unbreakable
        func_149752_b(6E06f) // blast resistance
    }

    /**
     * Each placed block gets its own new tile entity; the metadata argument plays no part.
     */
    override fun func_149915_a(world: World, meta: Int): TileEntity = TileBossSummoner()

    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    /**
     * Returning the shared empty-box constant lets entities pass straight through the block.
     */
    @Suppress("DEPRECATION")
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? = Block.field_185506_k

    @Suppress("DEPRECATION")
    override fun func_180639_a(
        world: World,
        pos: BlockPos,
        state: IBlockState,
        player: EntityPlayer,
        hand: EnumHand,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float
    ): Boolean {
        // Non-creative players get false here, so their click is left to normal handling.
        if (!player.field_71075_bZ.field_75098_d) return false
        // Creative players get true on both sides, but only the client opens the GUI, keyed by
        // this block position.
        if (world.field_72995_K) MobSystemMod.proxy.openBossSummonerGui(pos)
        return true
    }
}
