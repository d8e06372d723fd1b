/*
 * Builds a rotatable pillar block whose variants all come from one PackedVariants bundle taken
 * from PackedVariantStaging during construction. Axis and variant slot share one metadata number
 * through the meta encode/decode pair. Placement takes the axis from the inherited pillar logic,
 * and placedState then adds the variant. Material, sound, hardness, blast resistance, light and
 * map colour are looked up per state from that state's spec.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockRotatedPillar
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
 * A packed pillar: one block holding several bundled variants.
 * The pillar's axis is stored in meta bits 2-3 (X = 4, Z = 8, Y = 0) and
 * the variant slot in the remaining bits.
 */
class PackedPillarBlock : BlockRotatedPillar(PackedVariantStaging.require().group.first.preset.material) {

    /**
     * Later per-state lookups use this cached bundle. The superclass argument and createBlockState
     * call require() themselves because they run before this field is assigned.
     */
    private val variants: PackedVariants = PackedVariantStaging.require()
    private val layer: RenderLayer? = variants.group.renderLayer

    init {
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        variants.applyHarvestLevels(this)
    }

    /**
     * The Block constructor calls this before variants exists, so the property is read from
     * staging directly. The container holds only the axis and the variant property.
     */
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, BlockRotatedPillar.field_176298_M, PackedVariantStaging.require().property)

    override fun func_176203_a(meta: Int): IBlockState {
        // Meta 13 (0b1101) masks to 0b1100, which matches neither case, so it decodes as axis Y.
        val axis: EnumFacing.Axis = when (meta and 0b1100) {
            0b0100 -> EnumFacing.Axis.X
            0b1000 -> EnumFacing.Axis.Z
            else -> EnumFacing.Axis.Y
        }
        val state = func_176223_P().func_177226_a(BlockRotatedPillar.field_176298_M, axis)
        return state.func_177226_a(variants.property, variants.nameFromMeta(meta))
    }

    override fun func_176201_c(state: IBlockState): Int {
        val axis = state.func_177229_b(BlockRotatedPillar.field_176298_M) as EnumFacing.Axis?
        val axisBits = when (axis) {
            EnumFacing.Axis.X -> 0b0100
            EnumFacing.Axis.Z -> 0b1000
            else -> 0
        }
        // Axis Z with slot 3 packs to 8 or 3 = 11. The slot must stay below 4, or it spills into
        // the axis bits.
        return axisBits or variants.slotOf(state)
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
        // The axis comes from the pillar's own placement; the variant is applied on top.
        val state = super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer, hand)
        // placedState receives the axis-bearing state from super together with the incoming meta.
        return variants.placedState(state, meta)
    }

    /**
     * A null layer or SOLID falls back to the inherited layer. Any other RenderLayer is mapped
     * through mcLayer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer != null && layer != RenderLayer.SOLID) layer.mcLayer else super.func_180664_k()

    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType =
        variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float =
        variants.specOf(state).preset.hardness

    /**
     * Reads the state currently at pos. A spec resistance of 10 becomes 6 after the 3/5 scaling in
     * resistanceOf.
     */
    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float =
        variants.resistanceOf(world.func_180495_p(pos))

    /**
     * Per-state light overrides the block-wide level set in init from the first variant.
     */
    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor =
        variants.mapColorOf(state)

    /**
     * The dropped item's metadata equals the slot, matching the silk-touch drop and the
     * creative-tab stacks below.
     */
    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)

    override fun func_180643_i(state: IBlockState): ItemStack = ItemStack(this, 1, variants.slotOf(state))

    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        // Adds one stack per slot in group order and ignores which tab is asked for.
        for (slot in variants.group.slots) items.add(ItemStack(this, 1, slot))
    }
}
