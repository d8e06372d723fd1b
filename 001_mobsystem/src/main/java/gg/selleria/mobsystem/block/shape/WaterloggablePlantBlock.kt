package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.material.Material
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Base for plants with a [WATERLOGGED] state axis: waterlogged by default, and on placement
 * waterlogged only when placed into a water source cell.
 */
abstract class WaterloggablePlantBlock(spec: BlockSpec) : SubmergedPlantBlock(spec) {

    init {
        // Runs after the base init, so the default is LEVEL 0 and waterlogged.
        func_180632_j(func_176223_P().func_177226_a(WATERLOGGED, true))
    }

    /** Reads the state's [WATERLOGGED] value. */
    final override fun isWaterlogged(state: IBlockState): Boolean = state.func_177229_b(WATERLOGGED)

    /**
     * True when the cell being replaced is water at full source level.
     */
    protected fun placedWaterlogged(world: World, pos: BlockPos): Boolean {
        val replaced = world.func_180495_p(pos)
        // Any cell whose material is not water, air included, gives a dry placement.
        if (replaced.func_185904_a() != Material.field_151586_h) return false
        // A LEVEL-bearing water cell counts as water only at LEVEL=0; a missing level counts as dry.
        if (LEVEL in replaced.func_177227_a()) {
            if (replaced.func_177229_b(LEVEL) != 0) return false
        }
        // Water whose state has no LEVEL axis also reaches here and counts as waterlogged.
        return true
    }

    /**
     * Meta sets the other axes, but WATERLOGGED always comes from the replaced cell, overriding
     * whatever the meta says.
     */
    override fun func_180642_a(world: World, pos: BlockPos, facing: EnumFacing, hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase): IBlockState =
        func_176203_a(meta).func_177226_a(WATERLOGGED, placedWaterlogged(world, pos))
}
