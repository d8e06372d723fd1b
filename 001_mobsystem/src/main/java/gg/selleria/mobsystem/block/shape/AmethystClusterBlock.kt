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

/** Amethyst cluster skeleton. */
@Suppress("DEPRECATION")
class AmethystClusterBlock(spec: BlockSpec) : BlockDirectional(spec.preset.material) {
    private val layer = spec.renderLayer

    init {
        setSoundType(spec.preset.soundType)
        applyPreset(spec)
        // Placement stores the clicked face, so the cluster points away from the surface it was
        // placed on; UP is only the default.
        defaultState = blockState.baseState.withProperty(FACING, EnumFacing.UP)
        fullBlock = false
        lightOpacity = 0
    }

    /**
     * A SOLID spec is drawn as CUTOUT; every other layer passes through unchanged.
     */
    override fun getBlockLayer(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun createBlockState(): BlockStateContainer = BlockStateContainer(this, FACING)

    override fun getStateFromMeta(meta: Int): IBlockState =
        defaultState.withProperty(FACING, EnumFacing.byIndex(meta))

    /**
     * Meta is the facing index 0..5 and round-trips through EnumFacing.byIndex in
     * getStateFromMeta.
     */
    override fun getMetaFromState(state: IBlockState): Int {
        val facing: EnumFacing = state.getValue(FACING)
        return facing.index
    }

    override fun getStateForPlacement(
        world: World, pos: BlockPos, facing: EnumFacing,
        hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase,
    ): IBlockState = defaultState.withProperty(FACING, facing)

    // No collision: entities pass through the cluster.
    override fun getCollisionBoundingBox(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? =
        NULL_AABB
    override fun isOpaqueCube(state: IBlockState): Boolean = false
    override fun isFullCube(state: IBlockState): Boolean = false

    /**
     * UNDEFINED on every face, so no neighbour treats any side as a solid face to attach to.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getBlockFaceShape(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
