/*
 * Stairs block shared by all members of a packed group, which can be constructed only inside
 * PackedVariantStaging.build; the staged variants supply the base model state and the variant
 * property. Meta packs the vanilla half and facing bits together with the member slot through
 * group.packing. Most per-state values, such as material, sound, hardness and light, come from the
 * member's spec through PackedVariants.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockStairs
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
 * Stairs shared by every member of a packed group; the member is chosen by the group's variant property
 * and carried in meta together with the vanilla half/facing bits.
 */
internal class PackedStairsBlock : BlockStairs(PackedVariantStaging.require().group.first.preset.modelBlock.func_176223_P()) {

    private val variants = PackedVariantStaging.require()
    private val layer = variants.group.renderLayer

    /**
     * Runs after both fields are set, which it needs: applyHarvestLevels decodes metas 0 to 15
     * through func_176203_a, and that reads variants.property.
     */
    init {
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        variants.applyHarvestLevels(this)
    }

    // Runs from the superclass constructor, before `variants` is assigned, so the property comes from staging.
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, field_176309_a, field_176308_b, field_176310_M, PackedVariantStaging.require().property)

    // Meta layout mirrors vanilla BlockStairs (bit 2 = top half, low two bits = facing); the group packing adds the material slot.
    override fun func_176203_a(meta: Int): IBlockState =
        func_176223_P().func_177226_a(field_176308_b, if (meta and 4 > 0) BlockStairs.EnumHalf.TOP else BlockStairs.EnumHalf.BOTTOM)
            .func_177226_a(field_176309_a, EnumFacing.func_82600_a(5 - (meta and 3)))
            .func_177226_a(variants.property, variants.nameFromMeta(meta))

    override fun func_176201_c(state: IBlockState): Int {
        // This encoding undoes the decode: TOP with facing index 2 gives 4 or (5 - 2) = 7 before
        // packing. On decode, meta and 3 is 0..3, so the facing index is always 2..5.
        val half = if (state.func_177229_b(field_176308_b) == BlockStairs.EnumHalf.TOP) 4 else 0
        val facing = 5 - state.func_177229_b(field_176309_a).func_176745_a()
        return variants.group.packing.meta(half or facing, variants.slotOf(state))
    }

    /**
     * The item meta is passed on as the slot, while half and facing come from the superclass
     * placement state.
     */
    override fun getStateForPlacement(world: World, pos: BlockPos, facing: EnumFacing, hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase, hand: EnumHand): IBlockState =
        variants.placedState(super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer, hand), meta)

    /**
     * A null or SOLID group layer falls back to the superclass layer.
     */
    override fun func_180664_k(): BlockRenderLayer = layer?.takeIf { it != RenderLayer.SOLID }?.mcLayer ?: super.func_180664_k()

    /**
     * When a slot has no member, specOf returns the group's first spec, so these lookups use the
     * first member's values.
     */
    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType = variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float = variants.specOf(state).preset.hardness

    /**
     * Reads the state from the world at pos rather than taking one as an argument.
     */
    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float = variants.resistanceOf(world.func_180495_p(pos))

    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor = variants.mapColorOf(state)

    /**
     * The slot also serves as item meta, so stacks made here and in the creative list place back
     * as the same member through getStateForPlacement.
     */
    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)

    override fun func_180643_i(state: IBlockState): ItemStack = ItemStack(this, 1, variants.slotOf(state))

    /**
     * Adds one stack for each entry of group.slots, in that order.
     */
    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        variants.group.slots.forEach { items.add(ItemStack(this, 1, it)) }
    }
}
