/*
 * A six-way directional rod. The face clicked at placement becomes its FACING, which is stored as
 * the facing index in metadata and selects one of three thin, centred boxes by axis. Blocks
 * configured for the solid render layer are drawn in the cutout layer instead, and the rod is
 * neither opaque nor a full cube.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockDirectional
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

class LightningRodBlock(spec: BlockSpec) : BlockDirectional(spec.preset.material) {

    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // The default state points up. The block is not full and has light opacity 0, so light
        // passes through.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BlockDirectional.field_176387_N, EnumFacing.UP))
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * SOLID is swapped for CUTOUT; any other configured layer is used as given.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, BlockDirectional.field_176387_N)

    /**
     * Meta is the facing index, so 1 decodes to UP. getMetaFromState below writes the same index
     * back, giving metas 0 to 5.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(BlockDirectional.field_176387_N, EnumFacing.func_82600_a(meta))

    override fun func_176201_c(state: IBlockState): Int =
        state.func_177229_b(BlockDirectional.field_176387_N).func_176745_a()

    /**
     * This uses the clicked face, so placing on top of a block gives UP and placing on a wall
     * points away from it. Hit position, meta and placer are ignored.
     */
    override fun func_180642_a(
        world: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase
    ): IBlockState = func_176223_P().func_177226_a(BlockDirectional.field_176387_N, facing)

    override fun func_185496_a(
        state: IBlockState,
        source: IBlockAccess,
        pos: BlockPos
    ): AxisAlignedBB {
        val dir = state.func_177229_b(BlockDirectional.field_176387_N)
        // Y is the only axis left for the else branch, so UP and DOWN share Y_AABB.
        return when (dir.func_176740_k()) {
            EnumFacing.Axis.X -> X_AABB
            EnumFacing.Axis.Z -> Z_AABB
            else -> Y_AABB
        }
    }

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false

    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    /**
     * Each box is 0.25 wide (0.375 to 0.625), centred in the cell, and spans the full block along
     * one axis.
     */
    private companion object {
        private val Y_AABB = AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625)
        private val X_AABB = AxisAlignedBB(0.0, 0.375, 0.375, 1.0, 0.625, 0.625)
        private val Z_AABB = AxisAlignedBB(0.375, 0.375, 0.0, 0.625, 0.625, 1.0)
    }
}
