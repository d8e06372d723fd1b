/*
 * Defines a directional cluster block whose only state property is field_176387_N, a facing. The
 * facing starts as UP and is otherwise taken from the face passed to func_180642_a. Metadata holds
 * the facing's index, which func_176203_a reads back and func_176201_c writes. Rendering moves a
 * SOLID spec to CUTOUT, and func_193383_a reports UNDEFINED for every face.
 */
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
    /**
     * Kept from the spec because func_180664_k reads it on every call, long after the constructor
     * has run.
     */
    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176387_N, EnumFacing.UP))
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * A spec that asks for SOLID is drawn on CUTOUT instead, and any other layer is used through
     * its own mcLayer, so this block never reports the solid layer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun func_180661_e(): BlockStateContainer = BlockStateContainer(this, field_176387_N)

    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(field_176387_N, EnumFacing.func_82600_a(meta))

    /**
     * Returns the facing's index, the same number func_176203_a turns back into a facing, so the
     * two methods must stay inverse for saved states to read back unchanged.
     */
    override fun func_176201_c(state: IBlockState): Int {
        val facing: EnumFacing = state.func_177229_b(field_176387_N)
        return facing.func_176745_a()
    }

    override fun func_180642_a(
        world: World, pos: BlockPos, facing: EnumFacing,
        hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase,
    ): IBlockState = func_176223_P().func_177226_a(field_176387_N, facing)

    // No collision: entities pass through the cluster.
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? =
        field_185506_k
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun func_193383_a(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED
}
