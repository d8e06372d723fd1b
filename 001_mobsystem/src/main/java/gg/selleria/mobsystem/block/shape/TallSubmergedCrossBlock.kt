/*
 * A two-block-tall submerged plant that adds a HALF axis beside the inherited LEVEL, with LOWER as
 * the default half. Only HALF goes into metadata, as bit 0; LEVEL is not stored, so a state
 * rebuilt from meta takes its LEVEL from the default state.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import kotlin.jvm.JvmField
import net.minecraft.block.BlockDoublePlant
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyEnum
import net.minecraft.block.state.IBlockState

/**
 * Two-tall submerged plant under the shared base. Added axis: [HALF] (LOWER/UPPER, meta bit 0) plus
 * the inherited [LEVEL].
 */
class TallSubmergedCrossBlock(spec: BlockSpec) : SubmergedPlantBlock(spec) {

    init {
        // The superclass init runs first and has already set LEVEL to 0 on the default state, so
        // this keeps that value and only adds HALF.
        func_180632_j(func_176223_P().func_177226_a(HALF, BlockDoublePlant.EnumBlockHalf.LOWER))
    }

    override fun submergedProperties(): Array<IProperty<*>> = arrayOf(HALF)

    /**
     * Only bit 0 counts: for example, meta 3 gives 3 and 1 = 1, so UPPER, and meta 2 gives LOWER.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(
            HALF,
            if (meta and 1 == 0) BlockDoublePlant.EnumBlockHalf.LOWER
            else BlockDoublePlant.EnumBlockHalf.UPPER
        )

    /**
     * Reverses the meta read; LEVEL is dropped.
     */
    override fun func_176201_c(state: IBlockState): Int =
        if (state.func_177229_b(HALF) == BlockDoublePlant.EnumBlockHalf.UPPER) 1 else 0

    companion object {
        @JvmField
        val HALF: PropertyEnum<BlockDoublePlant.EnumBlockHalf> =
            PropertyEnum.func_177709_a("half", BlockDoublePlant.EnumBlockHalf::class.java)
    }
}
