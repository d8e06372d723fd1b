package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import net.minecraft.block.BlockTorch
import net.minecraft.block.state.IBlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Torch-family blocks: vanilla's `BlockTorch` renderer/state handling with the spec's preset applied.
 */
class TorchLikeBlock(spec: BlockSpec) : BlockTorch() {
    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_149675_a(false)
        field_149787_q = false
        func_149713_g(0)
    }

    // Placeable wherever the current block can be replaced.
    override fun func_176196_c(world: World, pos: BlockPos): Boolean =
        world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)

    /**
     * Returns true whatever the world, position or state, so this check never rejects the block.
     */
    override fun func_176592_e(world: World, pos: BlockPos, state: IBlockState): Boolean = true

    /**
     * Also true in every case, like the check above.
     */
    override fun func_176593_f(world: World, pos: BlockPos, state: IBlockState): Boolean = true
}
