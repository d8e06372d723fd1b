package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import kotlin.jvm.JvmField
import net.minecraft.block.BlockBush
import net.minecraft.block.BlockLiquid
import net.minecraft.block.material.Material
import net.minecraft.block.properties.IProperty
import net.minecraft.block.properties.PropertyBool
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.BlockFaceShape
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.init.Blocks
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * Base for submerged aquatic plants: a non-opaque `BlockBush` with the vanilla [LEVEL] axis plus any
 * axes a subclass adds through [submergedProperties]. Waterlogged states report WATER as their
 * material and also render in the [BlockRenderLayer.TRANSLUCENT] layer; the plant itself renders in
 * [plantLayer].
 */
abstract class SubmergedPlantBlock(spec: BlockSpec) : BlockBush(Material.field_151586_h) {

    /** The render layer of the plant model; never SOLID or TRANSLUCENT. */
    private val plantLayer: BlockRenderLayer

    init {
        // SOLID and TRANSLUCENT both map to CUTOUT, so plantLayer is never TRANSLUCENT and stays
        // apart from the water drawn in that layer.
        plantLayer = when (spec.renderLayer) {
            // A plant is never SOLID; CUTOUT is its proper layer.
            RenderLayer.SOLID, RenderLayer.TRANSLUCENT -> BlockRenderLayer.CUTOUT
            else -> spec.renderLayer.mcLayer
        }
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
        func_149675_a(false)
        field_149787_q = false
        func_149713_g(0)
        // Default state starts at LEVEL 0; subclass init blocks run after this one and build on
        // it, so they keep LEVEL 0.
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(LEVEL, 0))
    }

    /** Subclass adds its own shape axes (e.g. TALL's HALF). [LEVEL] is always added. */
    protected open fun submergedProperties(): Array<IProperty<*>> = emptyArray()

    override fun func_149688_o(state: IBlockState): Material =
        if (isWaterlogged(state)) Material.field_151586_h else Material.field_151585_k

    /**
     * Final so LEVEL is always present; subclasses add axes only through submergedProperties. This
     * runs from the superclass constructor, before subclass fields are set.
     */
    final override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, LEVEL, *submergedProperties())

    /** Whether this state holds water; always true for the base class. */
    open fun isWaterlogged(state: IBlockState): Boolean = true

    /**
     * While [fluidPass] is active, waterlogged states render as LIQUID and resolve to vanilla water as
     * their actual state; otherwise the plant's own MODEL renders.
     */
    override fun func_149645_b(state: IBlockState): EnumBlockRenderType =
        if (drawsWater(state)) EnumBlockRenderType.LIQUID else EnumBlockRenderType.MODEL

    /**
     * During the fluid pass a waterlogged cell reads as vanilla water's default state, not the
     * plant's own state.
     */
    override fun func_176221_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): IBlockState =
        if (drawsWater(state)) Blocks.field_150355_j.func_176223_P() else state

    /**
     * A waterlogged state draws in two layers: the plant in plantLayer and the water in
     * TRANSLUCENT. A dry state draws only in plantLayer.
     */
    override fun canRenderInLayer(state: IBlockState, layer: BlockRenderLayer): Boolean =
        layer == plantLayer ||
            (layer == BlockRenderLayer.TRANSLUCENT && isWaterlogged(state))

    /**
     * Waterlogged states take water's light opacity; dry states block no light.
     */
    override fun func_149717_k(state: IBlockState): Int =
        if (isWaterlogged(state)) Blocks.field_150355_j.func_176223_P().func_185891_c() else 0

    /**
     * The base keeps nothing in meta: every meta loads as the default state and every state saves
     * as 0, so LEVEL always reloads as 0.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P()
    override fun func_176201_c(state: IBlockState): Int = 0

    override fun func_180664_k(): BlockRenderLayer = plantLayer

    override fun func_185514_i(state: IBlockState): Boolean = true

    // Placeable wherever the current block can be replaced.
    override fun func_176196_c(world: World, pos: BlockPos): Boolean =
        world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)

    override fun func_149662_c(state: IBlockState): Boolean = false
    override fun func_149686_d(state: IBlockState): Boolean = false

    override fun func_193383_a(world: IBlockAccess, state: IBlockState, pos: BlockPos, face: EnumFacing): BlockFaceShape =
        BlockFaceShape.UNDEFINED

    /**
     * Needs both: a dry state never swaps to liquid, even during the fluid pass.
     */
    private fun drawsWater(state: IBlockState): Boolean =
        isWaterlogged(state) && fluidPass()

    /**
     * fluidPass is one static switch shared by every instance of every subclass.
     */
    companion object {
        /** Vanilla water fill-amount (0–7). */
        @JvmField
        val LEVEL: PropertyInteger = BlockLiquid.field_176367_b

        /** true = the plant sits in water; false = dry plant. */
        @JvmField
        val WATERLOGGED: PropertyBool = PropertyBool.func_177716_a("waterlogged")

        /** Whether waterlogged plants currently render as liquid; false by default. */
        @JvmStatic
        var fluidPass: () -> Boolean = { false }
    }
}
