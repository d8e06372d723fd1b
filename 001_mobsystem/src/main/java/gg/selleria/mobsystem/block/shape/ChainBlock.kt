/*
 * Defines a chain block on BlockRotatedPillar whose collision box follows the axis stored in its
 * state. Setup sets the preset's sound type, calls applyPreset, sets field_149787_q to false and
 * calls func_149713_g(0). The class then overrides the render layer, the box, the face shape and
 * two state queries.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockRotatedPillar
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/** Hanging vertically or horizontally suspended chain. */
class ChainBlock(spec: BlockSpec) : BlockRotatedPillar(spec.preset.material) {
    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * A SOLID spec layer is swapped for CUTOUT; any other layer uses its own mcLayer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    /**
     * Reads the axis stored under field_176298_M; X and Z pick the horizontal boxes, and any other
     * value, Y included, picks the vertical one.
     */
    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        when (state.func_177229_b(field_176298_M)) {
            EnumFacing.Axis.X -> X_AABB
            EnumFacing.Axis.Z -> Z_AABB
            else -> Y_AABB
        }

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun func_193383_a(world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing) =
        BlockFaceShape.UNDEFINED

    private companion object {
        /**
         * Each box is a 0.25-wide square column centred at 0.5 (0.375 to 0.625) that spans the
         * full block along one axis.
         */
        val Y_AABB: AxisAlignedBB = AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625)
        val X_AABB: AxisAlignedBB = AxisAlignedBB(0.0, 0.375, 0.375, 1.0, 0.625, 0.625)
        val Z_AABB: AxisAlignedBB = AxisAlignedBB(0.375, 0.375, 0.0, 0.625, 0.625, 1.0)
    }
}
