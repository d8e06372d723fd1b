/*
 * Declares a marker block that holds its state in the TileShrineSpawnpoint it creates for each
 * placement, and copies BlockShrine's unbreakable, high-resistance setup.
 */
package gg.selleria.mobsystem.block

import gg.selleria.mobsystem.tileentity.TileShrineSpawnpoint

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

/**
 * The shrine spawnpoint. An unbreakable, invisible and collision-less marker block backed by a [TileShrineSpawnpoint].
 */
class BlockShrineSpawnpoint : Block(Material.field_175972_I), ITileEntityProvider {

    init {
        func_149722_s()
        func_149752_b(6_000_000f)
    }

    /**
     * Each call returns a new tile entity and ignores world and meta, so every placed marker has
     * its own state.
     */
    override fun func_149915_a(world: World, meta: Int): TileEntity = TileShrineSpawnpoint()

    // Invisible in-world.
    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE
    /**
     * Both false overrides keep the marker from being treated as a solid full cube, so
     * neighbouring faces still render.
     */
    override fun func_149662_c(state: IBlockState) = false
    override fun func_149686_d(state: IBlockState) = false

    // No collision.
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? = Block.field_185506_k
}
