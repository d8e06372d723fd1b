/*
 * Base for decorative blocks whose only state is a horizontal facing, chosen at placement so the
 * block faces whoever placed it. The facing lives in the state container built here and is stored
 * in two meta bits. Material, sound and preset come from the BlockSpec in the constructor.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockHorizontal
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * A prop that faces the player horizontally when placed.
 */
abstract class HorizontalPropBlock(spec: BlockSpec) : BlockHorizontal(spec.preset.material) {

    protected val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * Unlike the fire-like and lantern blocks, a SOLID layer here keeps the parent's default layer
     * rather than switching to cutout.
     */
    @Suppress("DEPRECATION")
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) super.func_180664_k() else layer.mcLayer

    override fun func_180661_e(): BlockStateContainer = BlockStateContainer(this, field_185512_D)

    /**
     * Only the low two bits are read, so any meta maps to a facing. Meta 6 gives 6 and 3 = 2, the
     * same facing as meta 2.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta and 3))

    override fun func_176201_c(state: IBlockState): Int = state.func_177229_b(field_185512_D).func_176736_b()

    /**
     * The placer's horizontal facing is reversed, so the prop faces back toward the player who
     * placed it.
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
    ): IBlockState = func_176223_P().func_177226_a(field_185512_D, placer.func_174811_aO().func_176734_d())
}
