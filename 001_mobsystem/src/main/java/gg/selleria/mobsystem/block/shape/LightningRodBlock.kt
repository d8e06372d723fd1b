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
        setSoundType(spec.preset.soundType)
        applyPreset(this, spec)
        // The rod stands upright by default.
        defaultState = blockState.baseState.withProperty(BlockDirectional.FACING, EnumFacing.UP)
        fullBlock = false
        setLightOpacity(0)
    }

    /**
     * A SOLID spec still renders as CUTOUT; any other layer passes through unchanged.
     */
    override fun getBlockLayer(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun createBlockState(): BlockStateContainer =
        BlockStateContainer(this, BlockDirectional.FACING)

    override fun getStateFromMeta(meta: Int): IBlockState =
        defaultState.withProperty(BlockDirectional.FACING, EnumFacing.getFront(meta))

    /**
     * Meta is the facing index 0-5, which getFront maps back, so 6 and 7 are never written.
     */
    override fun getMetaFromState(state: IBlockState): Int =
        (state.getValue(BlockDirectional.FACING) as EnumFacing).index

    /**
     * The rod takes the clicked side as its facing, pointing away from the surface it was placed
     * on.
     */
    override fun getStateForPlacement(
        world: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase
    ): IBlockState = defaultState.withProperty(BlockDirectional.FACING, facing)

    override fun getBoundingBox(
        state: IBlockState,
        source: IBlockAccess,
        pos: BlockPos
    ): AxisAlignedBB {
        val dir = state.getValue(BlockDirectional.FACING) as EnumFacing
        // Only the axis matters: UP and DOWN share Y_AABB, EAST and WEST share X_AABB.
        return when (dir.axis) {
            EnumFacing.Axis.X -> X_AABB
            EnumFacing.Axis.Z -> Z_AABB
            else -> Y_AABB
        }
    }

    override fun isOpaqueCube(state: IBlockState): Boolean = false

    override fun isFullCube(state: IBlockState): Boolean = false

    override fun getBlockFaceShape(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    private companion object {
        /**
         * Each box is a 0.25-wide post centred in the block (0.375 to 0.625), running the full
         * length of its axis.
         */
        private val Y_AABB = AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625)
        private val X_AABB = AxisAlignedBB(0.0, 0.375, 0.375, 1.0, 0.625, 0.625)
        private val Z_AABB = AxisAlignedBB(0.375, 0.375, 0.0, 0.625, 0.625, 1.0)
    }
}
