/*
 * A horizontally facing lectern whose state also records whether it holds a book, packed as
 * metadata bit 4 alongside the parent's bits. That flag decides whether a TileLectern is attached.
 * The block is 14/16 high, and only its bottom face is solid.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.tileentity.TileLectern

import kotlin.jvm.JvmField

import net.minecraft.block.BlockHorizontal
import net.minecraft.block.properties.PropertyBool
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

class LecternBlock(spec: BlockSpec) : HorizontalPropBlock(spec) {

    companion object {
        /**
         * Every state must register this property in the container below, since setting a property
         * the container lacks throws.
         */
        @JvmField
        val HAS_BOOK: PropertyBool = PropertyBool.func_177716_a("has_book")

        /**
         * Full footprint, 0.875 tall, which is 14 of 16 pixels.
         */
        private val LECTERN_AABB = AxisAlignedBB(
            0.0, 0.0, 0.0,
            1.0, 0.875, 1.0
        )
    }

    /**
     * The default state faces north with no book; the block is not full and has light opacity 0.
     */
    init {
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.NORTH)
            .func_177226_a(HAS_BOOK, false))
        field_149787_q = false
        func_149713_g(0)
    }

    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, BlockHorizontal.field_185512_D, HAS_BOOK)

    // Bit 4 of the metadata stores whether a book is present.
    override fun func_176203_a(meta: Int): IBlockState =
        super.func_176203_a(meta).func_177226_a(HAS_BOOK, meta and 4 != 0)

    /**
     * This inverts the decode above. For example, a parent meta of 2 with a book gives 2 or 4,
     * which is 6.
     */
    override fun func_176201_c(state: IBlockState): Int {
        val base = super.func_176201_c(state)
        val hasBook = state.func_177229_b(HAS_BOOK)
        return base or (if (hasBook) 4 else 0)
    }

    /**
     * Only book-holding states carry a tile entity; createTileEntity matches this and returns null
     * for empty lecterns.
     */
    override fun hasTileEntity(state: IBlockState): Boolean =
        state.func_177229_b(HAS_BOOK)

    override fun createTileEntity(world: World, state: IBlockState): TileEntity? =
        if (state.func_177229_b(HAS_BOOK)) TileLectern() else null

    override fun func_185496_a(
        state: IBlockState,
        source: IBlockAccess,
        pos: BlockPos
    ): AxisAlignedBB = LECTERN_AABB

    override fun func_149662_c(state: IBlockState): Boolean = false

    override fun func_149686_d(state: IBlockState): Boolean = false

    override fun func_193383_a(
        world: IBlockAccess,
        state: IBlockState,
        pos: BlockPos,
        face: EnumFacing
    ): BlockFaceShape {
        // Only the underside counts as a solid face to neighbours; every other side reports
        // UNDEFINED.
        if (face == EnumFacing.DOWN) return BlockFaceShape.SOLID
        return BlockFaceShape.UNDEFINED
    }
}
