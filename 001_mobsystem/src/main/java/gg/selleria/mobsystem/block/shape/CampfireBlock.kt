package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockHorizontal
import net.minecraft.block.properties.PropertyBool
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/** Campfire skeleton. */
@Suppress("DEPRECATION")
class CampfireBlock(spec: BlockSpec) : HorizontalPropBlock(spec) {
    /**
     * The spec's light is emitted only while LIT is true.
     */
    private val litLight = spec.light

    init {
        // A new campfire faces north and starts lit.
        defaultState = blockState.baseState
            .withProperty(BlockHorizontal.FACING, EnumFacing.NORTH)
            .withProperty(LIT, true)
        fullBlock = false
        lightOpacity = 0
    }

    /**
     * A SOLID spec is drawn as CUTOUT; other layers pass through.
     */
    override fun getBlockLayer(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun createBlockState(): BlockStateContainer =
        BlockStateContainer(this, BlockHorizontal.FACING, LIT)

    /**
     * Meta layout: bits 0-1 hold the horizontal index and bit 2 holds LIT. Example: meta 7 is
     * horizontal index 3, lit.
     */
    override fun getStateFromMeta(meta: Int): IBlockState = defaultState
        .withProperty(BlockHorizontal.FACING, EnumFacing.byHorizontalIndex(meta and 3))
        .withProperty(LIT, meta and 4 != 0)

    override fun getMetaFromState(state: IBlockState): Int =
        state.getValue(BlockHorizontal.FACING).horizontalIndex or
                /**
                 * The whole if expression is the right operand of `or`, adding 4 only when lit.
                 */
                if (state.getValue(LIT)) 4 else 0

    /**
     * An unlit campfire gives 0 whatever the spec's light is.
     */
    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int =
        if (state.getValue(LIT)) litLight else 0

    /**
     * The outline is half a block high and spans the full width.
     */
    override fun getBoundingBox(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        CAMPFIRE_AABB
    override fun isOpaqueCube(state: IBlockState): Boolean = false
    override fun isFullCube(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getBlockFaceShape(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    companion object {
        @JvmField val LIT: PropertyBool = PropertyBool.create("lit")
        private val CAMPFIRE_AABB = AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 0.5, 1.0)
    }
}
