/*
 * Defines a thin floor-covering block whose material, sound, strength, light and render layer come
 * from a BlockSpec. The constructor sets the preset's sound type, then calls applyPreset, then
 * calls func_149713_g(0). The overrides give it a fixed low box, return false from two state
 * queries, and report UNDEFINED for every face shape.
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

/** Low floor overlay block. */
class CarpetBlock(spec: BlockSpec) : Block(spec.preset.material) {
    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_149713_g(0)
    }

    /**
     * Passes both the spec's layer and the inherited render layer to layerOrSuper, which decides
     * the result.
     */
    override fun func_180664_k(): BlockRenderLayer = layerOrSuper(layer, super.func_180664_k())

    /**
     * Returns the same box for every state and position.
     */
    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos) = CARPET_AABB

    override fun func_149662_c(state: IBlockState) = false

    override fun func_149686_d(state: IBlockState) = false

    /**
     * Returns UNDEFINED whatever the world, state, position or face.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun func_193383_a(world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing) =
        BlockFaceShape.UNDEFINED

    private companion object {
        /**
         * Covers the whole 1×1 footprint from y 0 up to 1/16 = 0.0625.
         */
        val CARPET_AABB: AxisAlignedBB = AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0 / 16.0, 1.0)
    }
}
