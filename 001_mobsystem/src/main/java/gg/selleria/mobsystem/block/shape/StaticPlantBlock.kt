/*
 * Builds an open BlockBush plant from a BlockSpec that drops the usual soil rule: func_185514_i
 * accepts any state, and func_176196_c only asks the block already at pos through func_176200_f.
 * It returns false from func_149662_c and func_149686_d, and UNDEFINED from func_193383_a, for
 * every state and face.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockBush
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * Static plant that does not tick or block light and can be placed wherever
 * the target block is replaceable.
 */
open class StaticPlantBlock(spec: BlockSpec) : BlockBush(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // These calls run after applyPreset, so they override any matching setting from the
        // preset.
        func_149675_a(false)
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * SOLID maps to CUTOUT here rather than to the solid layer, and other values pass through
     * unchanged.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun func_185514_i(state: IBlockState): Boolean = true

    override fun func_176196_c(world: World, pos: BlockPos): Boolean =
        world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false

    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
