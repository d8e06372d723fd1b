/*
 * Defines a lantern whose single boolean state, HANGING, records whether it hangs from the block
 * above or stands on the one below. Placement chooses that state, and the placement check requires
 * a solid floor or ceiling to exist. On the server, each neighbour update re-checks both supports
 * and drops the lantern once neither remains. canStandAt and canHangAt are the shared support
 * tests, and the state also selects the bounding box.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.properties.PropertyBool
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

/**
 * A lantern that either stands on a solid floor or hangs from a solid ceiling, and drops when it has neither.
 */
class LanternBlock(spec: BlockSpec) : Block(spec.preset.material) {

    private val layer = spec.renderLayer

    /**
     * The default state is standing. The block is marked not full and its light opacity is zero,
     * which matches the non-opaque, non-full-cube overrides below.
     */
    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(HANGING, false))
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        // A “solid” layer is drawn as cutout.
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer

    override fun func_180661_e(): BlockStateContainer = BlockStateContainer(this, HANGING)

    /**
     * Only bit 0 is read, so meta 1 or 3 hangs and meta 0 or 2 stands. The meta method below
     * writes only 0 or 1.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(HANGING, meta and 1 != 0)

    override fun func_176201_c(state: IBlockState): Int = if (state.func_177229_b(HANGING)) 1 else 0

    /**
     * Hangs when placed against the underside of a block or when there is no solid floor below; stands otherwise.
     */
    override fun func_180642_a(
        world: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase
    ): IBlockState = func_176223_P().func_177226_a(
        HANGING,
        facing == EnumFacing.DOWN || !canStandAt(world, pos)
    )

    /** Needs a solid floor below or a solid ceiling above. */
    override fun func_176196_c(world: World, pos: BlockPos): Boolean =
        super.func_176196_c(world, pos) && (canStandAt(world, pos) || canHangAt(world, pos))

    override fun func_189540_a(
        state: IBlockState,
        world: World,
        pos: BlockPos,
        block: Block,
        fromPos: BlockPos
    ) {
        // Client worlds return at once, so only the server drops and removes the lantern.
        if (world.field_72995_K) return
        if (!canStandAt(world, pos) && !canHangAt(world, pos)) {
            // With neither support left, the lantern drops its items with fortune 0, and then its
            // position is cleared to air.
            func_176226_b(world, pos, state, 0)
            world.func_175698_g(pos)
        }
    }

    /**
     * Support counts only when the block below shows a SOLID shape on its upper face. This lantern
     * reports UNDEFINED on every face, so one lantern never supports another.
     */
    private fun canStandAt(world: World, pos: BlockPos): Boolean {
        val below = pos.func_177977_b()
        return world.func_180495_p(below).func_193401_d(world, below, EnumFacing.UP) == BlockFaceShape.SOLID
    }

    /**
     * The same test runs upward: the block above must show a SOLID underside for the lantern to
     * hang.
     */
    private fun canHangAt(world: World, pos: BlockPos): Boolean {
        val above = pos.func_177984_a()
        return world.func_180495_p(above).func_193401_d(world, above, EnumFacing.DOWN) == BlockFaceShape.SOLID
    }

    @Suppress("DEPRECATION")
    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        if (state.func_177229_b(HANGING)) HANGING_AABB else STANDING_AABB

    @Suppress("DEPRECATION")
    override fun func_149662_c(state: IBlockState): Boolean = false

    @Suppress("DEPRECATION")
    override fun func_149686_d(state: IBlockState): Boolean = false

    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    companion object {
        /**
         * Standing: rests on the block's floor. Hanging: the same width, lifted one pixel off the floor.
         */
        private val STANDING_AABB = AxisAlignedBB(5.0 / 16.0, 0.0, 5.0 / 16.0, 11.0 / 16.0, 9.0 / 16.0, 11.0 / 16.0)
        private val HANGING_AABB = AxisAlignedBB(5.0 / 16.0, 1.0 / 16.0, 5.0 / 16.0, 11.0 / 16.0, 10.0 / 16.0, 11.0 / 16.0)

        @JvmField
        val HANGING: PropertyBool = PropertyBool.func_177716_a("hanging")
    }
}
