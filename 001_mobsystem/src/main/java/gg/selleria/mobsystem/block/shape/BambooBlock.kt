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
        setSoundType(spec.preset.soundType)
        applyPreset(spec)
        defaultState = blockState.baseState
            .withProperty(AGE, 0)
            .withProperty(LEAVES, BambooLeaves.NONE)
        fullBlock = false
        lightOpacity = 0
    }

    override fun getBlockLayer(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) BlockRenderLayer.CUTOUT else layer.mcLayer
    override fun createBlockState(): BlockStateContainer = BlockStateContainer(this, AGE, LEAVES)

    /**
     * Meta layout: bits 0-1 hold the leaves ordinal, bit 2 the age, and higher bits are ignored.
     * Leaves value 3 has no enum entry and is clamped to LARGE (ordinal 2).
     */
    override fun getStateFromMeta(meta: Int): IBlockState {
        val age = meta shr 2 and 1
        val leaves = BambooLeaves.values()[(meta and 3).coerceAtMost(BambooLeaves.LARGE.ordinal)]
        return defaultState.withProperty(AGE, age).withProperty(LEAVES, leaves)
    }

    /**
     * Inverse of getStateFromMeta. Example: age 1 with LARGE leaves gives 2 or (1 shl 2) = 6, and
     * the largest value is 6.
     */
    override fun getMetaFromState(state: IBlockState): Int =
        state.getValue(LEAVES).ordinal or (state.getValue(AGE).toInt() shl 2)

    /**
     * The XZ offset shifts the model per position, so both boxes below apply the same offset to
     * stay on the drawn stalk.
     */
    override fun getOffsetType(): EnumOffsetType = EnumOffsetType.XZ
    override fun getBoundingBox(state: IBlockState, source: IBlockAccess, pos: BlockPos): AxisAlignedBB {
        // LARGE leaves widen the outline from 6/16 to 10/16 of a block; NONE and SMALL share the
        // narrow box.
        val aabb = if (state.getValue(LEAVES) == BambooLeaves.LARGE) LARGE_AABB else SMALL_AABB
        return aabb.offset(state.getOffset(source, pos))
    }
    override fun getCollisionBoundingBox(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB =
        STALK_AABB.offset(state.getOffset(world, pos))
    override fun isOpaqueCube(state: IBlockState): Boolean = false
    override fun isFullCube(state: IBlockState): Boolean = false

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getBlockFaceShape(
        world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing,
    ): BlockFaceShape = BlockFaceShape.UNDEFINED

    companion object {
        @JvmField val AGE: PropertyInteger = PropertyInteger.create("age", 0, 1)
        @JvmField val LEAVES: PropertyEnum<BambooLeaves> =
            PropertyEnum.create("leaves", BambooLeaves::class.java)

        private val SMALL_AABB = AxisAlignedBB(5 / 16.0, 0.0, 5 / 16.0, 11 / 16.0, 1.0, 11 / 16.0)
        private val LARGE_AABB = AxisAlignedBB(3 / 16.0, 0.0, 3 / 16.0, 13 / 16.0, 1.0, 13 / 16.0)
        /**
         * Collision is a centred stalk 6/32 (3/16) wide, narrower than either outline box.
         */
        private val STALK_AABB = AxisAlignedBB(13 / 32.0, 0.0, 13 / 32.0, 19 / 32.0, 1.0, 19 / 32.0)
    }
}
