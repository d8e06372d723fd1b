package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import java.util.Random

import net.minecraft.block.BlockVine
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.item.Item
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Multi-face directional block extending vanilla BlockVine.
 * Inherits face detection, bounding boxes and collision from BlockVine.
 *
 * Overrides: layer, spreading and neighbor updates (disabled), drops (self), ladder (disabled).
 */
class MultifaceBlock(spec: BlockSpec) : BlockVine() {

    private val layer = spec.renderLayer

    /**
     * Since neighborChanged does nothing and canAttachTo accepts anything, placed faces stay even
     * after the block behind them is removed.
     */
    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // Together with the empty updateTick, random ticks are neither scheduled nor acted on, so
        // faces never spread or grow.
        func_149675_a(false)
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * A SOLID spec still renders as CUTOUT; any other layer passes through unchanged.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    /** Disable vanilla random tick — this adapter does not spread or grow. */
    override fun func_180650_b(worldIn: net.minecraft.world.World, pos: net.minecraft.util.math.BlockPos, state: net.minecraft.block.state.IBlockState, rand: Random) {}

    /** Prevent vanilla face-destruction when adjacent blocks change state. */
    override fun func_189540_a(state: net.minecraft.block.state.IBlockState, worldIn: net.minecraft.world.World, pos: net.minecraft.util.math.BlockPos, blockIn: net.minecraft.block.Block, fromPos: net.minecraft.util.math.BlockPos) {}

    /** Any neighbor counts as a valid support. */
    override fun func_193395_a(world: World, pos: BlockPos, facing: EnumFacing): Boolean = true

    /** Only horizontal sides can be placed against. */
    override fun func_176198_a(world: World, pos: BlockPos, side: EnumFacing): Boolean =
        side.func_176740_k().func_176722_c()

    /** Always drop the block itself. */
    override fun func_180660_a(state: net.minecraft.block.state.IBlockState, rand: Random, fortune: Int): Item =
        Item.func_150898_a(this)

    /**
     * Exactly one item per break, whatever the face count, so a block showing several faces still
     * drops a single item.
     */
    override fun func_149745_a(random: Random): Int = 1

    /** No ladder functionality. */
    override fun isLadder(state: net.minecraft.block.state.IBlockState, world: net.minecraft.world.IBlockAccess, pos: net.minecraft.util.math.BlockPos, entity: EntityLivingBase): Boolean = false

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false
}
