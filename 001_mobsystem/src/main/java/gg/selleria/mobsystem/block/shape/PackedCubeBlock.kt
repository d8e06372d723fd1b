/*
 * Defines a full cube whose states hold every variant of one group, taking the group from
 * PackedVariantStaging. The staging must be set before construction because the superclass
 * constructor argument reads it. Opacity and render layer are fixed per group: only a SOLID group
 * is opaque. Per-state values are looked up from the variant spec through PackedVariants. Meta,
 * stacks and creative entries all use the variant slot.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.block.SoundType
import net.minecraft.block.material.MapColor
import net.minecraft.block.material.Material
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.NonNullList
import net.minecraft.util.math.BlockPos
import net.minecraft.world.Explosion
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * Full cube carrying every variant of one group. One class serves every
 * cube-shaped group (solid and translucent alike): differences are entirely
 * spec-driven.
 */
class PackedCubeBlock : Block(PackedVariantStaging.require().group.first.preset.material) {

    /**
     * Shared source for every per-state lookup; taken from the same staging as the superclass
     * material.
     */
    private val variants: PackedVariants = PackedVariantStaging.require()
    /**
     * Nullable; the render-layer override falls back to SOLID when it is null.
     */
    private val layer = variants.group.renderLayer
    /**
     * False when the layer is null or any non-solid layer, so such cubes are treated as
     * see-through.
     */
    private val opaque = variants.group.renderLayer == RenderLayer.SOLID

    init {
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        variants.applyHarvestLevels(this)

        // Both opacity settings follow opaque: 255 for a solid group, 0 otherwise.
        field_149787_q = opaque
        func_149713_g(if (opaque) 255 else 0)
    }

    /**
     * Uses the staging, not the variants field, so it does not rely on this class's fields being
     * initialised when it runs.
     */
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, PackedVariantStaging.require().property)

    /**
     * Sets the variant property to the name nameFromMeta returns for meta; func_176201_c goes the
     * other way through slotOf.
     */
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(variants.property, variants.nameFromMeta(meta))

    override fun func_176201_c(state: IBlockState): Int = variants.slotOf(state)

    /** Applies the variant selected by the placement meta to the placed state. */
    override fun getStateForPlacement(
        world: World, pos: BlockPos, facing: EnumFacing,
        hitX: Float, hitY: Float, hitZ: Float,
        meta: Int, placer: EntityLivingBase, hand: EnumHand,
    ): IBlockState =
        variants.placedState(super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer, hand), meta)

    /** The group's own layer, falling back to solid. */
    override fun func_180664_k(): BlockRenderLayer = layer?.mcLayer ?: BlockRenderLayer.SOLID

    /**
     * Same flag as the constructor's opacity, so the opacity settings and this answer cannot
     * disagree.
     */
    override fun func_149662_c(state: IBlockState): Boolean = opaque

    override fun func_149686_d(state: IBlockState): Boolean = true

    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType =
        variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float =
        variants.specOf(state).preset.hardness

    /**
     * The state is read from the world at pos, since none is passed in, and its resistance comes
     * from the variants.
     */
    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float =
        variants.resistanceOf(world.func_180495_p(pos))

    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor =
        variants.mapColorOf(state)

    /**
     * Returns the slot, the same number the pick stack and creative entries use as damage.
     */
    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)

    /** The stack for a state, with the variant slot as its damage. */
    override fun func_180643_i(state: IBlockState): ItemStack =
        ItemStack(this, 1, variants.slotOf(state))

    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // Adds one stack per group slot, in the group's order; the tab argument is ignored.
        for (slot in variants.group.slots) items.add(ItemStack(this, 1, slot))
    }
}
