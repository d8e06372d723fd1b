/*
 * Defines a bamboo stalk whose state combines a two-value AGE with a BambooLeaves LEAVES, and both
 * are packed into metadata. The box from func_185496_a widens when LEAVES is LARGE. The box from
 * func_180646_a is always the thin stalk box. Both boxes are adjusted by the same per-position
 * value from func_191059_e, under the XZ type returned by func_176218_Q.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.properties.PropertyEnum
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess

/** Bamboo stalk skeleton. */
@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class BambooBlock(spec: BlockSpec) : Block(spec.preset.material) {
    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(AGE, 0)
            .func_177226_a(LEAVES, BambooLeaves.NONE))
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun func_180661_e(): BlockStateContainer = BlockStateContainer(this, AGE, LEAVES)

    /**
     * Bit 2 is the age, bits 0 and 1 are the leaves ordinal, and bit 3 is ignored. For meta 6
     * (binary 110), age is 1 and leaves index 2 gives LARGE. Index 3 has no leaves value, so it is
     * clamped to LARGE, which makes meta 3 read the same as meta 2.
     */
    override fun func_176203_a(meta: Int): IBlockState {
        val age = meta shr 2 and 1
        val leaves = BambooLeaves.values()[(meta and 3).coerceAtMost(BambooLeaves.LARGE.ordinal)]
        return func_176223_P().func_177226_a(AGE, age).func_177226_a(LEAVES, leaves)
    }

    /**
     * Inverse of func_176203_a: age 1 with LARGE gives 2 or 4 = 6, so the result always stays
     * within 0..7.
     */
    override fun func_176201_c(state: IBlockState): Int =
        state.func_177229_b(LEAVES).ordinal or (state.func_177229_b(AGE).toInt() shl 2)

    override fun func_176218_Q(): EnumOffsetType = EnumOffsetType.XZ
    override fun func_185496_a(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB {
        // LARGE leaves get the 10/16-wide box, and NONE and SMALL share the 6/16-wide one; all of
        // them are full height.
        val aabb = if (state.func_177229_b(LEAVES) == BambooLeaves.LARGE) LARGE_AABB else SMALL_AABB
        return aabb.func_191194_a(state.func_191059_e(source, pos))
    }
    /**
     * Ignores LEAVES entirely and uses the 3/16-wide stalk box for every state.
     */
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        STALK_AABB.func_191194_a(state.func_191059_e(world, pos))
    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun func_193383_a(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    companion object {
        @JvmField val AGE: PropertyInteger = PropertyInteger.func_177719_a("age", 0, 1)
        @JvmField val LEAVES: PropertyEnum<BambooLeaves> =
            PropertyEnum.func_177709_a("leaves", BambooLeaves::class.java)

        private val SMALL_AABB = AxisAlignedBB(5 / 16.0, 0.0, 5 / 16.0, 11 / 16.0, 1.0, 11 / 16.0)
        private val LARGE_AABB = AxisAlignedBB(3 / 16.0, 0.0, 3 / 16.0, 13 / 16.0, 1.0, 13 / 16.0)
        private val STALK_AABB = AxisAlignedBB(13 / 32.0, 0.0, 13 / 32.0, 19 / 32.0, 1.0, 19 / 32.0)
    }
}
