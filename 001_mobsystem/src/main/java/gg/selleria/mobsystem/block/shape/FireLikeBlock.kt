/*
 * Builds a block from a BlockSpec that is purely visual. It sets everything once in the
 * constructor from the spec's preset, and the overrides then return fixed answers. Entities pass
 * through it, it is neither opaque nor a full cube, and neighbours get no solid face from it.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/**
 * No collision, not opaque, not a full cube — the shape of fire. The model does the drawing.
 */
class FireLikeBlock(spec: BlockSpec) : Block(spec.preset.material) {

    private val layer = spec.renderLayer

    /**
     * The sound type comes from the preset before applyPreset runs. After that, random ticking is
     * switched off, the block is marked not full, and its light opacity is set to zero.
     */
    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_149675_a(false)
        field_149787_q = false
        func_149713_g(0)
    }

    @Suppress("DEPRECATION")
    override fun func_180664_k(): BlockRenderLayer =
        // A “solid” layer is drawn as cutout.
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    /**
     * Returning the shared null box gives the block no collision, so entities walk straight
     * through it.
     */
    @Suppress("DEPRECATION")
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? =
        Block.field_185506_k

    @Suppress("DEPRECATION")
    override fun func_149662_c(state: IBlockState): Boolean = false

    @Suppress("DEPRECATION")
    override fun func_149686_d(state: IBlockState): Boolean = false

    // Offers no solid face to neighbours.
    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
