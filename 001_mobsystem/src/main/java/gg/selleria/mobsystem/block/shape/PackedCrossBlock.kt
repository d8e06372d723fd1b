/*
 * Defines a plant-style block whose states hold every variant of one group. Per-state values
 * (material, sound, hardness, explosion resistance, light, map colour) come from that variant's
 * spec through one shared PackedVariants. The variants come from PackedVariantStaging, which must
 * hold a group before the block is built because the superclass constructor argument already reads
 * it. Meta numbers, dropped and picked stacks and creative entries all use the variant's slot, so
 * one slot number ties a state to an item damage.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockBush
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
 * Non-collidable plant block carrying the whole group. Use for crossed quads.
 */
class PackedCrossBlock : BlockBush(PackedVariantStaging.require().group.first.preset.material) {

    /**
     * Read from the same staging the superclass constructor used; every per-state lookup below
     * goes through it.
     */
    private val variants: PackedVariants = PackedVariantStaging.require()
    /**
     * May be null; the render-layer override then falls back to the superclass layer.
     */
    private val layer = variants.group.renderLayer

    init {
        // The block-wide sound is the group's first spec; getSoundType answers per state.
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        variants.applyHarvestLevels(this)
    }

    /**
     * Reads the property from the staging rather than from variants, so it does not depend on this
     * class's fields already being set when it runs.
     */
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, PackedVariantStaging.require().property)

    /**
     * Builds a state by setting the variant property to the name nameFromMeta gives for the meta;
     * func_176201_c maps back through slotOf.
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

    /** Any non-solid group layer is used as is; otherwise the vanilla bush layer applies. */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer != null && layer != RenderLayer.SOLID) layer.mcLayer else super.func_180664_k()

    /** Stays placeable on any ground. */
    override fun func_185514_i(state: IBlockState): Boolean = true

    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType =
        variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float =
        variants.specOf(state).preset.hardness

    /**
     * Looks the state up in the world at pos, since no state is passed in, then asks the variants
     * for its resistance.
     */
    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float =
        variants.resistanceOf(world.func_180495_p(pos))

    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor =
        variants.mapColorOf(state)

    /**
     * The slot is used here as well as for meta, pick stack and creative entries, so all four
     * agree for a given state.
     */
    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)

    override fun func_180643_i(state: IBlockState): ItemStack =
        ItemStack(this, 1, variants.slotOf(state))

    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // Adds one stack per slot, with the slot as damage, in the group's slot order; the tab is
        // not checked.
        for (slot in variants.group.slots) items.add(ItemStack(this, 1, slot))
    }
}
