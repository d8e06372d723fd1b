/*
 * Places a separate [TileHalloweenSpawnpoint] at each block and keeps the proxy informed as
 * markers appear and disappear. The add hook and the break hook each pass the world and this
 * block's position to the proxy, but only on the server. The render, shape and collision overrides
 * leave nothing to see or bump into.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.tileentity.TileHalloweenSpawnpoint

import net.minecraft.block.Block
import net.minecraft.block.ITileEntityProvider
import net.minecraft.block.material.Material
import net.minecraft.block.state.IBlockState
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

// An invisible, unbreakable Halloween spawn point without collision carrying a [TileHalloweenSpawnpoint]. Server-side,
// adding and removing it is reported to the proxy.
class BlockHalloweenSpawnpoint : Block(Material.field_175972_I), ITileEntityProvider {

    init {
        func_149722_s() // unbreakable
        func_149752_b(6E06f) // blast resistance
    }

    /**
     * A new tile entity for each block; metadata plays no part.
     */
    override fun func_149915_a(world: World, meta: Int): TileEntity = TileHalloweenSpawnpoint()

    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    @Suppress("DEPRECATION")
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? = Block.field_185506_k

    /**
     * Client-side additions are skipped, so the proxy hears about each placement only from the
     * server.
     */
    override fun func_176213_c(world: World, pos: BlockPos, state: IBlockState) {
        if (!world.field_72995_K) MobSystemMod.proxy.onHalloweenMarkerAdded(world, pos)
    }

    /**
     * The proxy is told before the base break logic runs for this position.
     */
    override fun func_180663_b(world: World, pos: BlockPos, state: IBlockState) {
        if (!world.field_72995_K) MobSystemMod.proxy.onHalloweenMarkerRemoved(world, pos)
        super.func_180663_b(world, pos, state)
    }
}
