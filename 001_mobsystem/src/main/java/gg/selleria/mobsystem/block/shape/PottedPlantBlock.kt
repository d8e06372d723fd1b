/*
 * A block with a fixed, pot-sized box for every state, and with its render layer taken from the
 * spec. The constructor sets its flags once. After that, every override returns a constant: the
 * same box, false for both boolean checks, and UNDEFINED for every face.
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
 * Block for the potted_* family: a non-opaque, light-transparent block whose
 * bounding box is the pot's footprint.
 */
class PottedPlantBlock(spec: BlockSpec) :
    Block(spec.preset.material) {

    /**
     * This is read only by func_180664_k, which maps SOLID to CUTOUT.
     */
    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // This is set false together with func_149713_g(0); unlike RespawnAnchorBlock, neither
        // depends on the layer.
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos) =
        POT_AABB

    override fun func_149662_c(state: IBlockState) = false
    override fun func_149686_d(state: IBlockState) = false
    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ) = BlockFaceShape.UNDEFINED

    /**
     * In block units, 5/16 = 0.3125, 11/16 = 0.6875 and 6/16 = 0.375.
     */
    private companion object {
        /** Pot inset: x,z ∈ [5,11] px, y ∈ [0,6] px. */
        val POT_AABB = AxisAlignedBB(5.0 / 16, 0.0, 5.0 / 16, 11.0 / 16, 6.0 / 16, 11.0 / 16)
    }
}
