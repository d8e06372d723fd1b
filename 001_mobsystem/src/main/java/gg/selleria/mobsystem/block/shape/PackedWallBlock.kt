/*
 * Wall block shared by all members of a packed group, which can be constructed only inside
 * PackedVariantStaging.build so that the superclass constructor can build the state container with
 * the staged variant property. Meta holds only the member slot, and the wall arm properties are
 * not stored in it. Most per-state values come from the member's spec through PackedVariants, and
 * init sets harvest levels once the fields exist.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer

import net.minecraft.block.BlockWall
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
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.Explosion
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/**
 * Wall shared by every member of a packed group; the member is chosen by the group's variant property.
 */
internal class PackedWallBlock : BlockWall(PackedVariantStaging.require().group.first.preset.modelBlock) {

    /**
     * Throws when the block is built outside PackedVariantStaging.build, because require then
     * finds no staged variants.
     */
    private val variants = PackedVariantStaging.require()
    private val layer = variants.group.renderLayer

    /**
     * Must come after the field initialisers, because applyHarvestLevels calls func_176203_a,
     * which reads variants.
     */
    init {
        func_149672_a(variants.group.first.preset.soundType)
        applyGroupDefaults(variants.group)
        variants.applyHarvestLevels(this)
    }

    // Runs from the superclass constructor, before `variants` is assigned, so the property comes from staging.
    override fun func_180661_e(): BlockStateContainer =
        BlockStateContainer(this, field_176256_a, field_176254_b, field_176257_M, field_176259_O, field_176258_N, field_176255_P, PackedVariantStaging.require().property)

    // Wall arms come from the neighbours, so meta only carries the material slot.
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P().func_177226_a(variants.property, variants.nameFromMeta(meta))

    /**
     * Returns the slot itself as meta, so slot 3 gives meta 3; the stairs differ, since they also
     * pack half and facing through group.packing.
     */
    override fun func_176201_c(state: IBlockState): Int = variants.slotOf(state)

    /**
     * The item meta becomes the slot, and the other properties come from the superclass placement
     * state.
     */
    override fun getStateForPlacement(world: World, pos: BlockPos, facing: EnumFacing, hitX: Float, hitY: Float, hitZ: Float, meta: Int, placer: EntityLivingBase, hand: EnumHand): IBlockState =
        variants.placedState(super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer, hand), meta)

    /**
     * A null or SOLID layer falls back to the superclass layer.
     */
    override fun func_180664_k(): BlockRenderLayer = layer?.takeIf { it != RenderLayer.SOLID }?.mcLayer ?: super.func_180664_k()

    /**
     * When a slot has no member, it resolves to the group's first spec.
     */
    override fun func_149688_o(state: IBlockState): Material = variants.specOf(state).preset.material

    override fun getSoundType(state: IBlockState, world: World, pos: BlockPos, entity: Entity?): SoundType = variants.specOf(state).preset.soundType

    override fun func_176195_g(state: IBlockState, world: World, pos: BlockPos): Float = variants.specOf(state).preset.hardness

    override fun getExplosionResistance(world: World, pos: BlockPos, exploder: Entity?, explosion: Explosion): Float = variants.resistanceOf(world.func_180495_p(pos))

    override fun func_149750_m(state: IBlockState): Int = variants.specOf(state).light

    override fun func_180659_g(state: IBlockState, world: IBlockAccess, pos: BlockPos): MapColor = variants.mapColorOf(state)

    override fun func_180651_a(state: IBlockState): Int = variants.slotOf(state)

    override fun func_180643_i(state: IBlockState): ItemStack = ItemStack(this, 1, variants.slotOf(state))

    /**
     * The name is the translation of the block's key plus ".name", and the suppression covers the
     * deprecated I18n.
     */
    @Suppress("DEPRECATION")
    override fun func_149732_F(): String = I18n.func_74838_a("${func_149739_a()}.name")

    /**
     * Lists one stack for each slot in group.slots, with meta equal to the slot.
     */
    override fun func_149666_a(tab: CreativeTabs, items: NonNullList<ItemStack>) {
        variants.group.slots.forEach { items.add(ItemStack(this, 1, it)) }
    }
}
