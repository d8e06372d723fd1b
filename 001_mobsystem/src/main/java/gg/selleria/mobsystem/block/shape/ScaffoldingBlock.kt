/*
 * A scaffolding-style block with a boolean bottom flag stored in meta bit 0. It is never opaque,
 * and it renders in CUTOUT when the spec says SOLID. For every state, func_180646_a returns the
 * same thin slab across the top of the cell, and the remaining overrides return false or
 * UNDEFINED.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.properties.PropertyBool
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/**
 * Scaffolding with a `bottom` flag ([PropertyBool]); it collides only with
 * its top slab.
 */
class ScaffoldingBlock(spec: BlockSpec) :
    Block(spec.preset.material) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        // The default state has bottom false, which encodes as meta 0.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BOTTOM, false))
        field_149787_q = false
        func_149713_g(0)
    }

    /**
     * SOLID is swapped for CUTOUT, so this block never renders in the solid layer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun func_180661_e() = BlockStateContainer(this, BOTTOM)

    /**
     * Only bit 0 is read, so meta 3 gives bottom true and meta 2 gives false. func_176201_c writes
     * back only 0 or 1, so the round trip is stable.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(BOTTOM, meta and 1 != 0)

    override fun func_176201_c(state: IBlockState) =
        if (state.func_177229_b(BOTTOM)) 1 else 0

    /**
     * This ignores state and position, so a bottom and a non-bottom block return the same box.
     */
    override fun func_180646_a(
        state: IBlockState,
        world: IBlockAccess,
        pos: BlockPos
    ) = TOP_AABB

    override fun func_149662_c(state: IBlockState) = false
    override fun func_149686_d(state: IBlockState) = false
    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ) = BlockFaceShape.UNDEFINED

    companion object {
        /**
         * TOP_AABB spans y from 14/16 = 0.875 to 1.0, a slab 2 px thick covering the full width
         * and depth.
         */
        @JvmField val BOTTOM = PropertyBool.func_177716_a("bottom")
        // Collision is only the slab from the 14px plane to the top.
        private val TOP_AABB = AxisAlignedBB(0.0, 14.0 / 16, 0.0, 1.0, 1.0, 1.0)
    }
}
