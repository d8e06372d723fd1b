/*
 * Builds a two-half door from the spec's material, sound and preset. What it drops and what
 * picking it returns come from the settable doorItem, which is read each time rather than fixed at
 * construction.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer

import java.util.Random

import net.minecraft.block.BlockDoor
import net.minecraft.block.state.IBlockState
import net.minecraft.init.Items
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World

/**
 * Two-block door (lower and upper halves); only the lower half drops [doorItem].
 */
class DoorBlock(spec: BlockSpec) : BlockDoor(spec.preset.material) {

    /** Item dropped by the lower half and returned when the door is picked; air when unset. */
    var doorItem: Item? = null

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * A SOLID spec keeps the parent door's own layer, and any other layer replaces it with
     * mcLayer.
     */
    override fun func_180664_k(): BlockRenderLayer =
        if (layer == RenderLayer.SOLID) super.func_180664_k() else layer.mcLayer

    /**
     * The name is the translation key plus ".name", looked up through the deprecated I18n, hence
     * the suppression.
     */
    @Suppress("DEPRECATION")
    override fun func_149732_F(): String = I18n.func_74838_a(func_149739_a() + ".name")

    override fun func_180660_a(state: IBlockState, rand: Random, fortune: Int): Item {
        // The upper half drops nothing, so breaking a door yields one item, from the lower half
        // only.
        return if (state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.UPPER) Items.field_190931_a else (doorItem ?: Items.field_190931_a)
    }

    override fun func_185473_a(world: World, pos: BlockPos, state: IBlockState): ItemStack {
        // Picking either half returns doorItem, because the half is not checked here.
        return ItemStack(doorItem ?: Items.field_190931_a)
    }

}
