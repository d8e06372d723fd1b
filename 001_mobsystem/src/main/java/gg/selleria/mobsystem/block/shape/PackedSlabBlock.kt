/*
 * Provides the shared base for the single and double packed slab blocks, with variants drawn from
 * one PackedVariants bundle fetched from PackedVariantStaging during construction. The init block,
 * createBlockState and the meta encode/decode pair must agree on which properties exist.
 * Item-facing hooks map stack metadata back to variant names. Per-state queries, blast resistance
 * and drops read the state's spec, as the packed pillar does.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockSlab
import net.minecraft.block.SoundType
import net.minecraft.block.material.MapColor
import net.minecraft.block.material.Material
import net.minecraft.block.properties.IProperty
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityLivingBase
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.EnumFacing
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.Explosion
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * A packed slab holding several bundled variants. Single and double forms
 * share this class and differ by [func_176552_j]; only the single form has
 * the half property, stored in meta bit 3.
 *
 * Everything variant-specific — meta, material, blast resistance, drops,
 * the item — routes through [variants].
 */
abstract class PackedSlabBlock : BlockSlab(PackedVariantStaging.require().group.first.preset.material) {

    /**
     * Later lookups use this cached bundle. The superclass argument and createBlockState fetch it
     * from staging themselves because they run before this field is assigned.
     */
    internal val variants: PackedVariants = PackedVariantStaging.require()
    private val layer: RenderLayer? = variants.group.renderLayer

    init {
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        // The double form's container has no HALF, and withProperty on an absent property throws,
        // so HALF is set only for the single form.
        var start: IBlockState = field_176227_L.func_177621_b()
        // Only the single slab carries the half property.
        if (!func_176552_j()) {
            start = start.func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM)
        }
        // The default variant is the group's first, the same spec whose sound, hardness and
        // resistance were just applied.
        func_180632_j(start.func_177226_a(variants.property, variants.group.first.nameId))
        variants.applyHarvestLevels(this)
    }

    override fun func_180661_e(): BlockStateContainer {
        val props = PackedVariantStaging.require().property
        // This runs from the Block constructor before variants exists, hence require(). Leaving
        // HALF out for the double form is why every HALF access below is guarded.
        return if (func_176552_j()) BlockStateContainer(this, props)
        else BlockStateContainer(this, BlockSlab.field_176554_a, props)
    }

    override fun func_176203_a(meta: Int): IBlockState {
        var state = func_176223_P()
            .func_177226_a(variants.property, variants.nameFromMeta(meta))
        // Meta 10 on a single slab gives TOP plus whatever variant nameFromMeta maps 10 to. A
        // double slab ignores bit 8 entirely.
        if (!func_176552_j()) state = state.func_177226_a(
            BlockSlab.field_176554_a,
            if ((meta and 8) == 0) BlockSlab.EnumBlockHalf.BOTTOM else BlockSlab.EnumBlockHalf.TOP
        )
        return state
    }

    override fun func_176201_c(state: IBlockState): Int {
        // The && short-circuits before HALF is read on a double slab. A single top slab in slot 2
        // encodes as 8 or 2 = 10, so slots must stay below 8.
        val top = !func_176552_j() && state.func_177229_b(BlockSlab.field_176554_a) == BlockSlab.EnumBlockHalf.TOP
        return (if (top) 8 else 0) or variants.slotOf(state)
    }

    override fun getStateForPlacement(
        world: World,
        pos: BlockPos,
        facing: EnumFacing,
        hitX: Float,
        hitY: Float,
        hitZ: Float,
        meta: Int,
        placer: EntityLivingBase,
        hand: EnumHand
    ): IBlockState {
        // For a single slab, the inherited logic picks TOP or BOTTOM from the clicked face and hit
        // height. placedState then applies the variant from meta.
        val state = super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer, hand)
        return variants.placedState(state, meta)
    }

    override fun func_176551_l(): IProperty<*> = variants.property

    /**
     * Returns the nameId for the stack's metadata, the kind of value stored under the variant
     * property, so a held stack can be compared with a placed slab's variant.
     */
    override fun func_185674_a(stack: ItemStack): Comparable<*> =
        variants.group.specOf(stack.func_77960_j()).nameId

    /**
     * Masking with 7 drops the half bit, so meta 9 and meta 1 share the key of slot 1's variant.
     */
    override fun func_150002_b(meta: Int): String =
        "tile.borealis_expedition." + variants.group.specOf(meta and 7).nameId

    override fun func_180664_k(): BlockRenderLayer =
        if (layer != null && layer != RenderLayer.SOLID) layer.mcLayer else super.func_180664_k()

    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType =
        variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float =
        variants.specOf(state).preset.hardness

    /**
     * Reads the state at pos. A spec resistance of 5 becomes 3 after resistanceOf's 3/5 scaling.
     */
    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float =
        variants.resistanceOf(world.func_180495_p(pos))

    /**
     * Per-state light overrides the block-wide level set from the first variant in init.
     */
    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor =
        variants.mapColorOf(state)

    /**
     * Drops carry only the slot, so top and bottom halves of one variant drop identical stacks.
     */
    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)
}
